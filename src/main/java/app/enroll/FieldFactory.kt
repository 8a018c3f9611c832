package app.enroll

import android.app.AlertDialog
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics4.AppUtils
import app.config2.AppDataStore
import app.picker.PasswordInputView
import app.picker.SelectorView
import app.picker.SuffixDialogFragment
import app.picker.TitleDialogFragment
import app.style.TextStyler
import app.ui.screen.EnrollPageInterface
import app.user.model.ConfigData
import app.user.model.EnrollUserData
import app.user.model.GenderOption
import app.user.model.ResidenceCity
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput
import org.json.JSONObject

/**
 * The inputs of the enrolment pages, as the asset www/registerPageFields.json lists them page by
 * page ({dataKey, label, type, mandatory}): text inputs, pickers (title and suffix through their
 * dialogs, gender and residence city from lists), and the password with its confirmation. Each
 * input carries its data key as its tag; values are kept across pages.
 */
class FieldFactory(private val context: Context, private val page: EnrollPageInterface) {

    private class Field(val dataKey: String, val label: String, val type: String, val mandatory: Boolean)

    private val pages: List<List<Field>> = readPages()
    private val inputs = LinkedHashMap<String, View>()
    private val values = EnrollUserData()
    private var configData: ConfigData? = null
    private var cities: List<ResidenceCity> = emptyList()

    val pageCount: Int
        get() = pages.size

    private fun readPages(): List<List<Field>> {
        val pages = JSONObject(AppUtils.readAssetAsString(context, "www/registerPageFields.json")).getJSONArray("pages")
        return (0 until pages.length()).map { index ->
            val fields = pages.getJSONObject(index).getJSONArray("fields")
            (0 until fields.length()).map { fields.getJSONObject(it) }
                .map { Field(it.getString("dataKey"), it.optString("label"), it.optString("type", "TEXT"), it.optBoolean("mandatory")) }
        }
    }

    private fun currentFields() = pages[(page.dataSource.currentPage - 1).coerceIn(0, pages.size - 1)]

    /** Builds the inputs of the page shown, with the values already given. */
    fun initFields() {
        inputs.clear()
        page.registerViewToInject.removeAllViews()
        for (field in currentFields()) {
            val input: View = when (field.type) {
                "PASSWORD" -> PasswordInputView(context)
                "TITLE", "SUFFIX", "GENDER", "RESIDENCE_CITY" -> SelectorView(context).apply {
                    selectorTitle.text = AppDataStore.getLabel(field.label)
                    selectorView.setOnClickListener { choose(field.dataKey) }
                }
                else -> TextInput(context, null).apply {
                    textInputLabel.text = AppDataStore.getLabel(field.label)
                    TextStyler.applyTextStyle(textInputLabel, "inputTextTitle", context)
                }
            }
            input.tag = field.dataKey
            inputs[field.dataKey] = input
            page.registerViewToInject.addView(input)
        }
        setFieldText(values)
    }

    /** Shows the given values in the page's inputs. */
    fun setFieldText(data: EnrollUserData?) {
        data?.values?.forEach { (key, value) -> if (key != "PASSWORD") show(key, value) }
    }

    fun setConfigData(configData: ConfigData) {
        this.configData = configData
    }

    /** Takes the values known of the member (a social sign-in's) into the form. */
    fun populateFields(data: EnrollUserData) {
        data.values.forEach { (key, value) -> values.put(key, value) }
        setFieldText(data)
    }

    /** The gender input shows the configuration's first choice until the member picks one. */
    fun setUpGenderRadio() {
        val genders = configData?.genders?.filterIsInstance<GenderOption>() ?: return
        if (values.get("GENDER").isEmpty() && genders.isNotEmpty()) show("GENDER", genders[0].name ?: "")
    }

    /** The mandatory inputs of the page shown must hold a value (the password must keep its rule). */
    fun verifyFields(callback: (Boolean) -> Unit) {
        var filled = true
        for (field in currentFields()) {
            val input = inputs[field.dataKey]
            if (input is PasswordInputView) {
                filled = input.validatePasswords(text(input.passwordInput), text(input.confirmPasswordInput)) && filled
            } else if (field.mandatory && value(field.dataKey).isEmpty()) {
                (input as? TextInput)?.setError(AppDataStore.getLabel("tx_merciapps_loyalty_fill_mandatory_fields"))
                filled = false
            }
        }
        callback(filled)
    }

    /** The values of the page shown, added to the member's data. */
    fun collectPersonalDetails(data: EnrollUserData) {
        for (field in currentFields()) {
            if (field.type != "PASSWORD") {
                values.put(field.dataKey, value(field.dataKey))
                data.put(field.dataKey, value(field.dataKey))
            }
        }
    }

    fun setInputDimmed(name: String?, dimmed: Boolean) {
        inputs[name]?.apply {
            alpha = if (dimmed) 0.4f else 1f
            isEnabled = !dimmed
        }
    }

    fun setResidenceCities(cities: List<ResidenceCity>) {
        this.cities = cities
    }

    /** The password of the password page. */
    fun password(): String = (inputs.values.firstOrNull { it is PasswordInputView } as? PasswordInputView)
        ?.let { text(it.passwordInput) } ?: ""

    /** A title or suffix chosen in its dialog (the request code names which). */
    fun onSelection(requestCode: Int, index: Int) {
        val config = configData ?: return
        when (requestCode) {
            TITLE_REQUEST -> config.titles?.getOrNull(index)?.let { choose("TITLE", it.name ?: "") }
            SUFFIX_REQUEST -> config.suffixes?.getOrNull(index)?.let { choose("SUFFIX", it.name ?: "") }
        }
    }

    private fun choose(dataKey: String, value: String) {
        values.put(dataKey, value)
        show(dataKey, value)
    }

    private fun choose(dataKey: String) {
        val config = configData ?: return
        val fragment = page as Fragment
        when (dataKey) {
            "TITLE" -> TitleDialogFragment.Companion.newInstance(config.titles ?: ArrayList(), -1, page.navigator).also {
                @Suppress("DEPRECATION")
                it.setTargetFragment(fragment, TITLE_REQUEST)
                it.show(fragment.parentFragmentManager, "item_dialog")
            }
            "SUFFIX" -> SuffixDialogFragment.Companion.newInstance(config.suffixes ?: ArrayList(), -1, page.navigator).also {
                @Suppress("DEPRECATION")
                it.setTargetFragment(fragment, SUFFIX_REQUEST)
                it.show(fragment.parentFragmentManager, "item_dialog")
            }
            "GENDER" -> pick(dataKey, config.genders?.filterIsInstance<GenderOption>()?.map { it.name ?: "" } ?: emptyList())
            "RESIDENCE_CITY" -> pick(dataKey, cities.map { it.name ?: "" })
        }
    }

    private fun pick(dataKey: String, names: List<String>) {
        if (names.isEmpty()) return
        AlertDialog.Builder(context).setItems(names.toTypedArray()) { _, which -> choose(dataKey, names[which]) }.show()
    }

    private fun show(dataKey: String, value: String) {
        when (val input = inputs[dataKey]) {
            is TextInput -> input.textInputEditText.setText(value)
            is SelectorView -> input.selectorView.fieldSelectorText.text = value
        }
    }

    private fun value(dataKey: String): String = when (val input = inputs[dataKey]) {
        is TextInput -> text(input)
        is SelectorView -> input.selectorView.fieldSelectorText.text.toString().trim()
        else -> values.get(dataKey)
    }

    private fun text(input: TextInput) = input.textInputEditText.text.toString().trim()

    companion object {
        const val TITLE_REQUEST = 301
        const val SUFFIX_REQUEST = 302
    }
}
