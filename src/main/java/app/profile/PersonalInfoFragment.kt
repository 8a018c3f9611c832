/*
 * Shows a read-only page of the user's personal details, taken from a ProfileData parcelable
 * stored in the fragment arguments under "PROFILE_DATA". onCreateView must run first: it sets
 * localContext, fills dataKeys from the registration field config asset, reads the profile and
 * inflates the binding. onViewCreated then fills each label from AppDataStore and each value from
 * the profile, falling back to "-", and shows the middle name and suffix rows only when their keys
 * appear in dataKeys. Once every row is set, the optional listener is told the page is ready.
 */
package app.profile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.analytics4.PageName
import app.analytics4.AppUtils.readAssetAsString
import app.binding.PersonalInfoBinding
import app.callbacks.DialogCallbacks
import app.config2.AppDataStore
import app.dates.DateFormatter
import app.ids.LayoutIds as Icons
import app.model2.ProfileData
import app.session.ScreenTracker
import app.style.applyBackgroundStyle
import app.style.applyTextStyle
import app.util.loadDrawable
import org.json.JSONObject

class PersonalInfoFragment : Fragment() {

    /**
     * Set only in onCreateView, and only when the fragment has a context; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var localContext: Context
    private var profileData: ProfileData? = null
    private var listener: DialogCallbacks? = null
    private var binding: PersonalInfoBinding? = null

    /**
     * Filled by loadFieldKeys and never cleared, so a second onCreateView call appends the keys
     * again; the contains() checks in onViewCreated give the same result either way.
     */
    private val dataKeys = ArrayList<String>()

    /**
     * Hands back navigation to the host activity; if the fragment is detached, activity is null
     * and nothing happens.
     */
    private fun navigateBack() {
        activity?.onBackPressed()
    }

    companion object {
        /**
         * No arguments bundle is set here, so PROFILE_DATA has to be put into arguments
         * separately; without it profileData stays null and the value rows show the "-"
         * placeholder.
         */
        fun newInstance(listener: DialogCallbacks?): PersonalInfoFragment {
            // The listener is held only in a field, not in arguments. A fragment recreated by the
            // system has a null listener, and onDialogReady is then skipped.
            return PersonalInfoFragment().also { it.listener = listener }
        }
    }

    // Collects the "dataKey" of every field on every registration page
    private fun loadFieldKeys() {
        // A null result adds no keys, so the MIDDLE_NAME and SUFFIX rows both end up GONE.
        val jsonStr = readAssetAsString(localContext, "www/registerPageFields.json")
        if (jsonStr != null) {
            // The JSON is parsed once for the check and again for the read. Without a "pages" key
            // nothing is collected, while malformed JSON throws a JSONException that is not caught
            // here.
            if (JSONObject(jsonStr).has("pages")) {
                // The pages are walked with a 1-based range and read at index - 1: for 3 pages,
                // indexes 1, 2 and 3 read entries 0, 1 and 2. An empty array gives the empty range
                // 1..0.
                val pages = JSONObject(jsonStr).getJSONArray("pages")
                (1..pages.length()).forEach { index ->
                    val fields = pages.getJSONObject(index - 1)
                        .getJSONArray("fields")
                    for (i in 0 until fields.length()) {
                        // Each field must be a JSONObject that has a "dataKey", or the cast or get
                        // throws. toString stores any value type as text, and duplicate keys are
                        // kept.
                        val key = (fields.get(i) as JSONObject).get("dataKey").toString()
                        dataKeys.add(key)
                    }
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        context?.let {
            localContext = it
        }
        // Must run after localContext is assigned, because loadFieldKeys reads the asset through
        // it.
        loadFieldKeys()
        // Returns null when the key is absent, which sends every value row to its fallback.
        profileData = arguments?.getParcelable("PROFILE_DATA")

        binding = PersonalInfoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        ScreenTracker.trackScreen(
            PageName.PERSONAL_INFO_PAGE.label,
            PersonalInfoFragment::class.java.simpleName
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreateView having inflated the binding; the !! throws otherwise.
        with(binding!!) {

            applyBackgroundStyle(mainLayout, "pageBg")
            // setting page header
            pageHeader.pageHeaderText.apply {
                text = AppDataStore.getLabel("tx_merciapps_personal_information")
                applyTextStyle(
                    this,
                    "headerText",
                    context
                )
            }
            pageHeader.pageHeaderIcon.apply {
                // setTintList(null) on the next line clears any tint, so the back icon keeps the
                // colours of its own drawable.
                setImageDrawable(loadDrawable(localContext, Icons.back))
                drawable.setTintList(null)
                setOnClickListener { navigateBack() }
            }

            titleLabel.apply {
                text = AppDataStore.getLabel("tx_merciapps_txt_title")
                applyTextStyle(
                    this,
                    "inputTextTitle",
                    localContext
                )
            }
            titleValue.apply {
                // The safe calls give null when profileData or title is null, and null is not
                // false, so "-" is shown. An empty title gives true and also shows "-". Only a
                // title such as "Mr" gives false and is shown as is. The same rule applies to
                // every value row below except the date of birth.
                text = if (profileData?.title?.isNullOrEmpty() == false) profileData?.title else "-"
                applyTextStyle(
                    this,
                    "inputText",
                    localContext
                )
            }

            firstNameLabel.apply {
                text = AppDataStore.getLabel("tx_ssci_first_name")
                applyTextStyle(
                    this,
                    "inputTextTitle",
                    localContext
                )
            }
            firstNameValue.apply {
                text = if (profileData?.firstName?.isNullOrEmpty() == false) profileData?.firstName else "-"
                applyTextStyle(
                    this,
                    "inputText",
                    localContext
                )
            }

            //  setting MIDDLE_NAME field
            if (dataKeys.contains("MIDDLE_NAME")) {
                // Both rows are set VISIBLE explicitly, so the result does not depend on the
                // visibility declared in the layout.
                middleNameValue.visibility = View.VISIBLE
                middleNameLabel.visibility = View.VISIBLE
                middleNameLabel.apply {
                    text = AppDataStore.getLabel("tx_merciapps_middle_name")
                    applyTextStyle(
                        this,
                        "inputTextTitle",
                        localContext
                    )
                }
                middleNameValue.apply {
                    text =
                        if (profileData?.middleName?.isNullOrEmpty() == false) profileData?.middleName else "-"
                    applyTextStyle(
                        this,
                        "inputText",
                        localContext
                    )
                }
            } else {
                // GONE removes both views from the layout, so they take up no space, unlike
                // INVISIBLE.
                middleNameValue.visibility = View.GONE
                middleNameLabel.visibility = View.GONE
            }

            lastNameLabel.apply {
                // The label is trimmed, so surrounding whitespace in the stored text is not shown.
                text = AppDataStore.getLabel("tx_merci_text_home_lastname").trim()
                applyTextStyle(
                    this,
                    "inputTextTitle",
                    localContext
                )
            }
            lastNameValue.apply {
                text = if (profileData?.lastName?.isNullOrEmpty() == false) profileData?.lastName else "-"
                applyTextStyle(
                    this,
                    "inputText",
                    localContext
                )
            }

            // setting SUFFIX field
            if (dataKeys.contains("SUFFIX")) {
                suffixValue.visibility = View.VISIBLE
                suffixLabel.visibility = View.VISIBLE
                suffixLabel.apply {
                    text = AppDataStore.getLabel("tx_merciapps_lbl_suffix").trim()
                    applyTextStyle(
                        this,
                        "inputTextTitle",
                        localContext
                    )
                }
                suffixValue.apply {
                    text = if (profileData?.suffix?.isNullOrEmpty() == false) profileData?.suffix else "-"
                    applyTextStyle(
                        this,
                        "inputText",
                        localContext
                    )
                }
            } else {
                suffixValue.visibility = View.GONE
                suffixLabel.visibility = View.GONE
            }

            dobLabel.apply {
                text = AppDataStore.getLabel("tx_merciapps_lbl_dob")
                applyTextStyle(
                    this,
                    "inputTextTitle",
                    localContext
                )
            }
            dobValue.apply {
                // Here the "-" placeholder is also passed through DateFormatter. An empty dateOfBirth
                // is not replaced by "-".
                text = DateFormatter.format(profileData?.dateOfBirth ?: "-")
                applyTextStyle(
                    this,
                    "inputText",
                    localContext
                )
            }

            genderLabel.apply {
                text = AppDataStore.getLabel("tx_merciapps_gender")
                applyTextStyle(
                    this,
                    "inputTextTitle",
                    localContext
                )
            }
            genderValue.apply {
                text =
                    if (profileData?.gender?.isNullOrEmpty() == false) profileData?.gender else "-"
                applyTextStyle(
                    this,
                    "inputText",
                    localContext
                )
            }

            nationalityLabel.apply {
                text = AppDataStore.getLabel("tx_merci_text_Nationality")
                applyTextStyle(
                    this,
                    "inputTextTitle",
                    localContext
                )
            }
            nationalityValue.apply {
                text =
                    if (profileData?.nationality?.isNullOrEmpty() == false) profileData?.nationality else "-"
                applyTextStyle(
                    this,
                    "inputText",
                    localContext
                )
            }

            emailLabel.apply {
                text = AppDataStore.getLabel("tx_merci_text_booking_email")
                applyTextStyle(
                    this,
                    "inputTextTitle",
                    localContext
                )
            }
            emailValue.apply {
                text = if (profileData?.email?.isNullOrEmpty() == false) profileData?.email else "-"
                applyTextStyle(
                    this,
                    "inputText",
                    localContext
                )
            }

            ffProgrammeLabel.apply {
                text = AppDataStore.getLabel("tx_merciapps_txt_ff_programme")
                applyTextStyle(
                    this,
                    "inputTextTitle",
                    localContext
                )
            }
            ffProgrammeValue.apply {
                text = if (profileData?.ffProgramme?.isNullOrEmpty() == false) profileData?.ffProgramme else "-"
                applyTextStyle(
                    this,
                    "inputText",
                    localContext
                )
            }

            ffNumberLabel.apply {
                text = AppDataStore.getLabel("tx_merciapps_ff_number")
                applyTextStyle(
                    this,
                    "inputTextTitle",
                    localContext
                )
            }
            ffNumberValue.apply {
                text =
                    if (profileData?.ffNumber?.isNullOrEmpty() == false) profileData?.ffNumber else "-"
                applyTextStyle(
                    this,
                    "inputText",
                    localContext
                )
            }

        }
        // Called only after all rows are filled; a listener lost when the fragment was recreated
        // means no call is made.
        listener?.onDialogReady("PERSONAL_INFORMATION")
    }

}
