/*
 * Shows a check-in form whose identification options, extra fields and limits all come from
 * AppDataStore parameters. It validates what the user types, submits it through CheckinService,
 * and then posts an EventBus navigation event that opens a web view. onCreateView inflates the
 * binding and captures the context. onViewCreated then sets labels, creates the service,
 * configures the inputs and length rules, and builds the identification map and dropdowns. The
 * check-in button only gets a click listener once the service calls updateCheckinUI. Several
 * fields carry state across calls: identificationFormMap, selectedIdentificationType,
 * frequentFlyerOptions and recLocConfig.
 */
package checkin

import app.analytics4.AnalyticsKey
import app.analytics4.PageName
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.callbacks.DialogCallbacks
import app.checkin.CheckinObject
import com.dalrotia.mdp.uikit.autocomplete.AutoCompleteDialog
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import config.PnrLengthRange
import databinding.CheckinBinding
import app.config2.AppDataStore
import eventbus.EventBus
import app.zalrevel.TripFeature
import helpers.CheckinUtils
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.regex.Pattern
import app.locale.LocaleProvider
import logging.Logger
import events.FragmentNavigationEvent
import org.json.JSONArray
import org.json.JSONException
import prefs.AppPreferences
import requests.CheckinRequests
import app.ids.LayoutIds as Drawables
import service.CheckinService
import app.style.TextStyler
import app.text.TextStyles
import toast.ToastUtils
import app.session.ScreenTracker
import app.util.StringUtils
import app.util.formatDate
import app.util.ContextUtilsKt.getDrawable
import app.util.ContextUtilsKt.isNetworkConnected
import analytics.CheckinAnalytics
import webview.WebViewArgs

/**
 * The fragment is also its own DialogCallbacks target, with empty bodies. The callbacks passed to
 * create receive onDialogCreated and onDialogReady with the tag CHECKIN_FRAGMENT.
 */
class CheckinFragment : Fragment(), DialogCallbacks {

    /**
     * This is null before onCreateView and after onDestroyView. The get extension applies !! to
     * it, so code that uses binding.get must run while the view exists; asynchronous callbacks use
     * binding?. instead.
     */
    private var binding: CheckinBinding? = null
    /**
     * onCreateView sets this from the DISPLAY_BACK argument, and configureInputs shows the back
     * icon only when it is true.
     */
    private var displayBackButton = false
    /**
     * Only create assigns this. An instance built through the no-argument constructor keeps null
     * here, and the ?. calls in onCreate and onViewCreated then do nothing.
     */
    private var fragmentCallbacks: DialogCallbacks? = null
    /**
     * onViewCreated assigns this. onResume, onPause, onStop and every field validator or selection
     * callback read it, so they depend on that assignment having happened.
     */
    private lateinit var checkinService: CheckinService
    /**
     * initPnrConfig fills this, and validateRecLoc checks the booking reference length against its
     * lengths list.
     */
    private lateinit var recLocConfig: PnrLengthRange
    /**
     * Maps an identification form id to the list of extra field ids that form must validate. It is
     * reset to an empty HashMap in onViewCreated, then filled by configureIdentification and read
     * by validateIdentification.
     */
    private lateinit var identificationFormMap: MutableMap<String, List<String>>
    /**
     * Assigned only when getContext returns non-null in onCreateView. All later uses (adapters,
     * toasts, analytics, navigation) assume that assignment happened.
     */
    private lateinit var safeContext: Context
    /**
     * onViewCreated assigns this from the binding before configureInputs runs, which styles it and
     * may attach the back icon.
     */
    lateinit var pageHeader: PageHeader

    // Constants for identification keys
    private val DeptID = "DD"
    /**
     * These two-letter ids are the values stored in identificationFormMap lists;
     * validateIdentificationList matches on SN, DD and BP.
     */
    private val LastNameID = "SN"
    private val FirstNameID = "FN"
    private val BoardingPointID = "BP"
    private val RecLocID = "RL"
    private val ETicketID = "ET"
    private val FrequentFlyerID = "FF"
    /**
     * initPnrConfig falls back to this length when the pnrCharLength configuration yields 0.
     */
    private val DefaultRecLocLength = 6

    // Checkin types
    private val CheckinType = "SSCI"
    /**
     * bindCheckinButton compares these values and CheckinType above with the checkinType
     * parameter. SSCI opens openCheckinWebView, while REFX or AICUSTOM opens openBoardingWebView.
     * Each opener also passes its own constant as the web view type.
     */
    private val BoardingPassPrintType = "REFX"
    private val CustomWebUrl = "AICUSTOM"

    // Identification codes
    val RECLOC_CODE = "BOOKINGREF"
    /**
     * The *_CODE values are what selectedIdentificationType is compared with and what the dropdown
     * hands to setIdentificationKey.
     */
    val ETICKET_CODE = "TICKET"
    val FREQUENT_FLYER_CODE = "FF"

    // Parameter keys
    val RECLOC_PARAM_CODE = "REC_LOC"
    /**
     * The *_PARAM_CODE values are the tokens read from the ssciIdcForms parameter, and they are
     * what frequentFlyerOptions stores per dropdown position.
     */
    val ETICKET_PARAM_CODE = "E_TKT"
    val FREQUENT_FLYER_PARAM_CODE = "FF_NUM"

    /**
     * Fallback date pattern for the departure date spinner, used when ssciDDateRequestFormat is
     * empty.
     */
    private val DateFormatCode = "dd MMM yyyy"
    /**
     * Request code given to the airport dialog as target code. onActivityResult only parses
     * results that carry this code.
     */
    private val AirportRequestCode = 101

    /**
     * Maps each idcDropdown position to the REC_LOC, E_TKT or FF_NUM code shown there.
     * buildIdcLabels fills it, and the dropdown's selection callback reads it.
     */
    val frequentFlyerOptions = HashMap<Int, String>()

    companion object {
        // This is the only place fragmentCallbacks is set, so it has to be called before the
        // fragment is added for the created and ready notifications to reach the caller.
        fun create(callbacks: DialogCallbacks): CheckinFragment {
            return CheckinFragment().apply {
                fragmentCallbacks = callbacks
            }
        }
    }

    // Extension property for binding access
    private val CheckinBinding?.get: CheckinBinding
        get() = this!!

    // Universal text watcher for field validation
    inner class UniversalTextWatcher(private val view: View) : TextWatcher {
        /**
         * Only afterTextChanged reacts to edits; the other two TextWatcher hooks are empty.
         */
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        /**
         * Blank text is skipped, so emptying a field through clearInputs raises no errors. The
         * captured view is compared by identity with the binding's edit texts to choose the
         * validator. The Boolean result is dropped; only the error shown on the field matters
         * here.
         */
        override fun afterTextChanged(s: Editable) {
            if (!s.isBlank()) {
                binding.get.apply {
                    when (view) {
                        bookingReference.textInputEditText -> validateRecLoc()
                        eticketNumber.textInputEditText -> validateTicketNumber()
                        frequentFlyerNumber.textInputEditText -> validateFrequentFlyer()
                        lastName.textInputEditText -> validateLastName()
                        firstName.textInputEditText -> validateFirstName()
                    }
                }
            }
        }
    }

    /**
     * Resets the error state and underline colour on all five fields, but empties the text only
     * for booking reference, e-ticket and frequent flyer; both name fields keep their text. It
     * runs after a valid submission and in onViewStateRestored.
     */
    private fun clearInputs() {
        binding.get.apply {
            bookingReference.clearError()
            bookingReference.textInputEditText.text.clear()
            bookingReference.underline.setBackgroundColor(TextStyles.colorFromName("inputTextLine"))

            eticketNumber.clearError()
            eticketNumber.textInputEditText.text.clear()
            eticketNumber.underline.setBackgroundColor(TextStyles.colorFromName("inputTextLine"))

            frequentFlyerNumber.clearError()
            frequentFlyerNumber.textInputEditText.text.clear()
            frequentFlyerNumber.underline.setBackgroundColor(TextStyles.colorFromName("inputTextLine"))

            lastName.clearError()
            lastName.underline.setBackgroundColor(TextStyles.colorFromName("inputTextLine"))
            firstName.clearError()
            firstName.underline.setBackgroundColor(TextStyles.colorFromName("inputTextLine"))
        }
    }

    /**
     * Only the colon-format branch of configureIdentification calls this. contains is a substring
     * test on the raw ssciAdditionalIdc value, so FN or SN anywhere in it reveals the field. Each
     * call adds one more watcher to the edit text.
     */
    private fun showNameFields() {
        binding.get.apply {
            if (AppDataStore.getParameter("ssciAdditionalIdc").contains(FirstNameID)) {
                firstName.visibility = View.VISIBLE
                val editText = firstName.textInputEditText
                editText.hint = AppDataStore.getLabel("tx_merciapps_placeholder_lastname")
                editText.addTextChangedListener(UniversalTextWatcher(editText))
            }

            if (AppDataStore.getParameter("ssciAdditionalIdc").contains(LastNameID)) {
                lastName.visibility = View.VISIBLE
                val editText = lastName.textInputEditText
                editText.hint = AppDataStore.getLabel("tx_merciapps_placeholder_lastname")
                editText.addTextChangedListener(UniversalTextWatcher(editText))
            }
        }
    }

    /**
     * Starts from the pairs in ssciFqtvAirlineList, then lays the fetched freqFlyerRestList
     * entries over them, so a fetched value replaces a configured one with the same code. For
     * example, "AA:Alpha" plus [["AA"," Alpha Air "]] gives AA to "Alpha Air". callback is only
     * invoked when the fetched object is non-null.
     */
    private fun loadFrequentFlyerMap(callback: (Map<String, String>?) -> Unit) {
        val rawParams = AppDataStore.getParameter("ssciFqtvAirlineList")
        val savedParameters = parseAirlineMap(rawParams)

        try {
            AppDataStore.fetchGlobalList("freqFlyerRestList") { `object` ->
                if (`object` != null) {
                    // The fetched object is re-parsed from its string form. Every element must
                    // itself be a JSON array, and getJSONArray throws JSONException otherwise.
                    val jsonArray = JSONArray(`object`.toString())
                    val arrayLength = jsonArray.length()

                    for (i in 0 until arrayLength) {
                        val items = jsonArray.getJSONArray(i)
                        if (items.length() >= 2) {
                            // The predicate strips leading and trailing characters up to and
                            // including space, so control characters at either end go too.
                            val key = items.getString(0).trim { it <= ' ' }
                            val value = items.getString(1).trim { it <= ' ' }
                            savedParameters[key] = value
                        }
                    }
                    callback(savedParameters)
                }
            }
        } catch (e: JSONException) {
            Logger.d(e)
        }
    }

    /**
     * Turns "A1:Alpha,B2:Beta" into {A1=Alpha, B2=Beta}. An item is kept only if it splits into
     * exactly two parts with a non-empty code. "C3:" drops its trailing empty part and leaves one
     * part, "A:B:C" gives three parts, so both are skipped. An empty raw string yields an empty
     * map.
     */
    private fun parseAirlineMap(raw: String): HashMap<String, String> {
        val map = HashMap<String, String>()
        for (item in raw.split(",").dropLastWhile { it.isEmpty() }) {
            val pair = item.split(":").dropLastWhile { it.isEmpty() }
            if (pair.size == 2 && !TextUtils.isEmpty(pair[0])) {
                map[pair[0]] = pair[1]
            }
        }
        return map
    }

    /**
     * Called at the start of every dropdown selection, so only the field set belonging to the
     * newly selected form is made visible afterwards.
     */
    private fun hideOptionalFields() {
        binding.get.apply {
            airlineLabel.visibility = View.GONE
            airlineSpinner.visibility = View.GONE
            bookingReference.visibility = View.GONE
            eticketNumber.visibility = View.GONE
            frequentFlyerNumber.visibility = View.GONE

            val recLocEditText = bookingReference.textInputEditText
            recLocEditText.removeTextChangedListener(UniversalTextWatcher(recLocEditText))

            val eTicketEditText = eticketNumber.textInputEditText
            eTicketEditText.removeTextChangedListener(UniversalTextWatcher(eTicketEditText))

            val ffEditText = frequentFlyerNumber.textInputEditText
            ffEditText.removeTextChangedListener(UniversalTextWatcher(ffEditText))
        }
    }

    /**
     * Reads ssciAdditionalIdc in one of three formats. Empty gives RL with [SN] only. A comma list
     * without colons uses LNAME, DDATE and BPOINT tokens, which also reveal their fields. A colon
     * format uses semicolon-separated FORM:ID,ID entries. Forms with no entry later validate as
     * having no extra fields.
     */
    private fun configureIdentification() {
        var key: String

        val initialString = AppDataStore.getParameter("ssciAdditionalIdc")

        if (TextUtils.isEmpty(initialString)) {
            // In the empty case only the booking reference form requires the last name, and this
            // branch changes no field visibility.
            key = LastNameID
            val keys: MutableList<String> = ArrayList()
            keys.add(key)
            identificationFormMap[RecLocID] = keys
        } else {
            if (!initialString.contains(":")) {
                // Tokens other than LNAME, DDATE and BPOINT fall through the when and are ignored.
                // A repeated token adds its id twice and repeats its setup.
                val parameterArray = initialString.split(",").dropLastWhile { it.isEmpty() }

                val keys: MutableList<String> = ArrayList()

                for (parameter in parameterArray) {
                    when (parameter) {
                        "LNAME" -> {
                            keys.add(LastNameID)
                            binding.get.lastName.visibility = View.VISIBLE
                            binding.get.lastName.textInputEditText.hint =
                                AppDataStore.getLabel("tx_merciapps_placeholder_lastname")
                            binding.get.lastName.textInputEditText.addTextChangedListener(
                                UniversalTextWatcher(binding.get.lastName.textInputEditText)
                            )
                        }
                        "DDATE" -> {
                            keys.add(DeptID)
                            // Building the date spinner here means the spinner's adapter and
                            // listener exist only when DDATE is configured.
                            setupDepartureDateSpinner()
                            binding.get.apply {
                                depDateLabel.visibility = View.VISIBLE
                                depDateSpinner.visibility = View.VISIBLE
                                depDateView.visibility = View.VISIBLE
                            }
                        }
                        "BPOINT" -> {
                            keys.add(BoardingPointID)
                            // The airport list is fetched asynchronously, so the boarding point
                            // click listener appears only after the fetch returns a non-null
                            // object.
                            setupBoardingPoints()
                            binding.get.apply {
                                boardingPointLabel.visibility = View.VISIBLE
                                boardingPoint.visibility = View.VISIBLE
                                boardingPointView.visibility = View.VISIBLE
                            }
                        }
                    }
                }

                // Every form gets all recognised tokens, so "DDATE,LNAME" maps RL, ET and FF to
                // [DD, SN].
                identificationFormMap[RecLocID] = keys
                identificationFormMap[ETicketID] = keys
                identificationFormMap[FrequentFlyerID] = keys
            } else {
                val separator = ";"
                // Example: "RL:SN,DD;ET:SN" gives RL with [SN, DD] and ET with [SN]. Nothing is
                // stored for FF.
                val identificationIds = initialString.split(separator).dropLastWhile { it.isEmpty() }

                // In this format name fields are revealed by scanning the raw string for FN or SN,
                // not by parsing the entries.
                showNameFields()

                if (identificationIds.isNotEmpty()) {
                    val splitEntries = ":"
                    for (idEntry in identificationIds) {
                        if (idEntry.contains(splitEntries)) {
                            // Only parts[0] and parts[1] are used, so "RL:SN:X" stores RL with
                            // [SN]. Keys other than RL, ET and FF are stored but never read by
                            // validateIdentification.
                            val parts = idEntry.split(splitEntries).dropLastWhile { it.isEmpty() }

                            if (parts.size >= 2) {
                                key = parts[0]
                                val values = parts[1]

                                val valueSeparator = ","
                                val token = values.split(valueSeparator).dropLastWhile { it.isEmpty() }

                                // A later entry with the same key replaces the earlier list.
                                val elements: List<String> = ArrayList(token.toList())
                                identificationFormMap[key] = elements
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Candidate codes are ssciOperatedByAirline followed by ssciGrpAirline. Only codes found in
     * the frequent flyer map become spinner entries, and the index advances only on a match so
     * positions line up with the adapter. For example, "AA" and "BB,CC" with a map holding AA and
     * CC gives position 0 for AA and 1 for CC.
     */
    private fun loadAirlines(airlineByPosition: MutableMap<Int, String>) {
        val entries = ArrayList<String>()
        val operatedBy = AppDataStore.getParameter("ssciOperatedByAirline")
        val groupAirline = AppDataStore.getParameter("ssciGrpAirline")
        val joinedAirlines = "$operatedBy,$groupAirline"
        loadFrequentFlyerMap { map ->
            if (map != null) {
                val codes = joinedAirlines.split(",").dropLastWhile { it.isEmpty() }
                var index = 0
                for (code in codes) {
                    if (map.containsKey(code)) {
                        entries.add(map[code]!!)
                        airlineByPosition[index++] = code
                    }
                }
            }
            // The adapter is set inside the asynchronous callback through binding?., so a view
            // destroyed before the fetch returns is skipped.
            binding?.airlineSpinner?.adapter = createAirlineAdapter(entries, safeContext)
        }
    }

    /**
     * A plain string spinner adapter; it serves both the airline spinner and the departure date
     * spinner.
     */
    private fun createAirlineAdapter(list: ArrayList<String>, context: Context): ArrayAdapter<String> {
        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, list)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        return adapter
    }

    /**
     * Begins one day before today and yields maxDays + 2 entries. With maxDepartureDays 3,
     * positions 0 to 4 run from yesterday to today + 3. Each stored timestamp keeps the current
     * time of day, because the Calendar is never reset to midnight.
     */
    private fun buildDepartureDates(map: MutableMap<Int, Long>): ArrayList<String> {
        val maxDays = StringUtils.toIntOrZero(AppDataStore.getParameter("maxDepartureDays"))
        val dates = ArrayList<String>()
        var dateFormat = AppDataStore.getParameter("ssciDDateRequestFormat")

        if (dateFormat.isEmpty()) {
            dateFormat = DateFormatCode
        }

        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, -1)

        for (days in 0 until (maxDays + 2)) {
            val date = calendar.time
            val formattedDate = formatDate(date, dateFormat)

            dates.add(formattedDate)
            map[days] = calendar.timeInMillis
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        return dates
    }

    /**
     * Only REC_LOC, E_TKT and FF_NUM get positions, numbered consecutively. "E_TKT,XYZ,REC_LOC"
     * gives position 0 for E_TKT and 1 for REC_LOC, with the labels in the same order.
     */
    private fun buildIdcLabels(map: MutableMap<Int, String>): ArrayList<String> {
        val options = ArrayList<String>()
        var index = 0

        val identificationKeysString = AppDataStore.getParameter("ssciIdcForms")
        val identificationKeys = identificationKeysString.split(",").dropLastWhile { it.isEmpty() }

        for (identificationKey in identificationKeys) {
            when (identificationKey) {
                RECLOC_PARAM_CODE -> {
                    map[index] = RECLOC_PARAM_CODE
                    options.add(AppDataStore.getLabel("tx_merci_checkin_bookingref"))
                    index++
                }
                ETICKET_PARAM_CODE -> {
                    map[index] = ETICKET_PARAM_CODE
                    options.add(AppDataStore.getLabel("tx_merci_text_ticketnumber"))
                    index++
                }
                FREQUENT_FLYER_PARAM_CODE -> {
                    map[index] = FREQUENT_FLYER_PARAM_CODE
                    options.add(AppDataStore.getLabel("tx_merciapps_lbl_frequent_flyer"))
                    index++
                }
            }
        }

        return options
    }

    /**
     * CheckinUtils.configure fills config from pnrCharLength. If the length stays 0, the accepted
     * lengths become [6], which validateRecLoc later checks against.
     */
    private fun initPnrConfig() {
        val config = PnrLengthRange(0, ArrayList())
        val lengthData = AppDataStore.getParameter("pnrCharLength")
        CheckinUtils.configure(config, lengthData)

        if (config.length == 0) {
            config.length = DefaultRecLocLength
            config.lengths.add(DefaultRecLocLength)
        }

        recLocConfig = config
    }

    /**
     * The dialog is built once from the fetched airport data and reused on every click. Because
     * the fragment is its target with AirportRequestCode, the pick arrives in onActivityResult.
     */
    private fun setupBoardingPoints() {
        AppDataStore.fetchGlobalList("airportList") { `object` ->
            if (`object` != null) {
                val data = `object`.toString()
                val airportDialog = AutoCompleteDialog.create(
                    data,
                    null,
                    "airport_codes",
                    AppDataStore.getLabel("tx_ssci_select_boardpoint"),
                    AppDataStore.getLabel("tx_merci_search_here"),
                    "",
                    "",
                    false,
                    false,
                    false,
                    false
                )

                binding?.boardingPoint?.setOnClickListener {
                    airportDialog.setTargetFragment(this@CheckinFragment, AirportRequestCode)
                    airportDialog.show(parentFragmentManager, "airport_list")
                }
            }
        }
    }

    /**
     * Fills every visible text from AppDataStore labels and gives each edit text a fixed content
     * description.
     */
    private fun setLabels() {
        binding.get.apply {
            checkinHeader.pageHeaderText.text = AppDataStore.getLabel("tx_merciapps_mytrip_checkin")
            bookingReference.textInputLabel.text = AppDataStore.getLabel("tx_merci_checkin_bookingref")
            bookingReference.textInputEditText.contentDescription = "checkin_bookingref"

            lastName.textInputLabel.text = AppDataStore.getLabel("tx_merci_text_home_lastname")
            lastName.textInputEditText.contentDescription = "text_home_lastname"

            firstName.textInputLabel.text = AppDataStore.getLabel("tx_ssci_first_name")
            firstName.textInputEditText.contentDescription = "first_name"

            eticketNumber.textInputLabel.text = AppDataStore.getLabel("tx_merci_text_ticketnumber")
            eticketNumber.textInputEditText.contentDescription = "text_ticketnumber"

            frequentFlyerNumber.textInputLabel.text = AppDataStore.getLabel("tx_merciapps_lbl_frequent_flyer")
            frequentFlyerNumber.textInputEditText.contentDescription = "lbl_frequent_flyer"

            airlineLabel.text = AppDataStore.getLabel("tx_merciapps_airline")
            boardingPointLabel.text = AppDataStore.getLabel("tx_ssci_boarding_point")
            boardingPoint.text = AppDataStore.getLabel("tx_ssci_select_boardpoint")
            depDateLabel.text = AppDataStore.getLabel("tx_merciapps_label_dept_date")
            checkInButton.text = AppDataStore.getLabel("tx_ssci_tovrw_check_in")

            bookingReference.underline.setBackgroundColor(TextStyles.colorFromName("inputtextLine"))
            lastName.underline.setBackgroundColor(TextStyles.colorFromName("inputtextLine"))
            firstName.underline.setBackgroundColor(TextStyles.colorFromName("inputtextLine"))
            eticketNumber.underline.setBackgroundColor(TextStyles.colorFromName("inputtextLine"))
            frequentFlyerNumber.underline.setBackgroundColor(TextStyles.colorFromName("inputtextLine"))
        }
    }

    /**
     * Each identifier field gets three filters in order. The alphanumeric check can reject an
     * inserted chunk, AllCaps then upper-cases it, and the length limit truncates it. A configured
     * length of 0 makes LengthFilter reject every character.
     */
    private fun configureInputs() {
        binding.get.apply {
            if (displayBackButton) {
                pageHeader.pageHeaderIcon.visibility = View.VISIBLE
                // The back icon is shown and wired only when DISPLAY_BACK was true; otherwise the
                // header keeps its default icon state.
                pageHeader.pageHeaderIcon.setImageDrawable(getDrawable(safeContext, Drawables.backIcon))
                pageHeader.pageHeaderIcon.setOnClickListener { onHeaderIconClick(it) }
            }

            TextStyler.applyTextStyle(pageHeader.pageHeaderText, "headerText", context)
            TextStyler.applyTextStyle(airlineLabel, "inputTextTitle", context)

            val LEN_RECLOC = StringUtils.toIntOrZero(AppDataStore.getParameter("recLocLength"))
            val LEN_ETICKET = StringUtils.toIntOrZero(AppDataStore.getParameter("eTicketLength"))
            val LEN_FF = StringUtils.toIntOrZero(AppDataStore.getParameter("ssciFQTVLength"))

            bookingReference.textInputEditText.apply {
                filters = arrayOf<InputFilter>(
                    createAlphanumericFilter(),
                    InputFilter.AllCaps(),
                    InputFilter.LengthFilter(LEN_RECLOC)
                )
                maxLines = 1
                inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or
                        InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                TextStyler.applyTextStyle(this, "inputText", context)
            }

            eticketNumber.textInputEditText.apply {
                filters = arrayOf<InputFilter>(
                    createAlphanumericFilter(),
                    InputFilter.AllCaps(),
                    InputFilter.LengthFilter(LEN_ETICKET)
                )
                maxLines = 1
                inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or
                        InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_FLAG_DECIMAL or
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                TextStyler.applyTextStyle(this, "inputText", context)
            }

            frequentFlyerNumber.textInputEditText.apply {
                filters = arrayOf<InputFilter>(
                    createAlphanumericFilter(),
                    InputFilter.AllCaps(),
                    InputFilter.LengthFilter(LEN_FF)
                )
                maxLines = 1
                inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or
                        InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                TextStyler.applyTextStyle(this, "inputText", context)
            }

            lastName.textInputEditText.apply {
                // The last name gets only upper-casing here, so any character can be typed;
                // validateLastName rejects disallowed characters afterwards.
                this.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
                maxLines = 1
                inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or
                        InputType.TYPE_CLASS_TEXT
            }

            firstName.textInputEditText.apply {
                // The first name filter allows whitespace as well as letters and digits.
                // validateFirstName then rejects digits and anything outside its pattern.
                filters = arrayOf<InputFilter>(
                    createNameFilter(),
                    InputFilter.AllCaps()
                )
                maxLines = 1
                inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or
                        InputType.TYPE_CLASS_TEXT
            }
        }
    }

    /**
     * Delegates to the host activity's back handling, and does nothing when the fragment is
     * detached and activity is null.
     */
    private fun onHeaderIconClick(view: View) {
        activity?.onBackPressed()
    }

    /**
     * boardingRequest returns a pair whose first item is the URL and second the request
     * parameters. When the URL fails isValidUrl, nothing is opened.
     */
    private fun openBoardingWebView(checkin: CheckinObject) {
        val requestInfo = CheckinRequests.boardingRequest(checkin)
        if (CheckinUtils.isValidUrl(requestInfo.first)) {
            val args = WebViewArgs(
                AppDataStore.getLabel("tx_merciapps_mytrip_checkin"),
                requestInfo.first,
                requestInfo.second,
                BoardingPassPrintType
            )
            launchWebView(args)
        }
    }

    /**
     * The validity check applies to the checkinWebUrl parameter, and the URL built with the
     * current locale is passed on as it is. Because params is empty, launchWebView leaves out
     * WV_REQ_PARAMS.
     */
    private fun openCheckinWebView(checkin: CheckinObject) {
        val url = CheckinRequests.buildCheckinRequest(checkin, LocaleProvider.getLocale())
        if (CheckinUtils.isValidUrl(AppDataStore.getParameter("checkinWebUrl"))) {
            val args = WebViewArgs(
                AppDataStore.getLabel("tx_merciapps_mytrip_checkin"),
                url,
                "",
                CheckinType
            )
            launchWebView(args)
        }
    }

    /**
     * Packs the web view arguments into a Bundle and posts a CHECKIN to WEB_VIEW navigation event
     * for whatever EventBus subscriber handles it. safeContext must be an AppCompatActivity, or
     * the cast throws ClassCastException. The WeakReference does not keep that activity from being
     * garbage collected.
     */
    private fun launchWebView(args: WebViewArgs) {
        val payload = bundleOf(
            "WV_TITLE" to args.title,
            "WV_REQ_URL" to args.url,
            "WV_TYPE" to args.type,
            "WV_SOURCE" to TripFeature.CHECK_IN.code
        )

        // Request parameters are included only when non-empty, so a receiver sees no WV_REQ_PARAMS
        // key for the plain check-in flow.
        if (args.params.isNotEmpty()) {
            payload.putString("WV_REQ_PARAMS", args.params)
        }

        EventBus.getInstance().post(
            FragmentNavigationEvent(
                "CHECKIN",
                "WEB_VIEW",
                WeakReference(safeContext as AppCompatActivity),
                payload
            )
        )
    }

    /**
     * airlineByPosition starts empty and is filled later by the asynchronous loadAirlines, so a
     * selection made before that finishes finds no code and sets nothing. A Spinner reports
     * position 0 once its adapter is set, so the first airline is usually sent without user
     * action.
     */
    private fun setupAirlineSelection() {
        val airlineByPosition = HashMap<Int, String>()
        loadAirlines(airlineByPosition)

        binding.get.airlineSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {}

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Moving focus to the root view takes it off any edit text while the spinner
                // changes.
                getView()?.requestFocus()
                val airlineCode = airlineByPosition[position]
                if (airlineCode != null) {
                    checkinService.setAirline(airlineCode)
                }
            }
        }
    }

    /**
     * The dates list and dateMap come from the same loop, so every adapter position has a
     * timestamp and the !! below holds. The default selection 0 reports yesterday's date to the
     * service.
     */
    private fun setupDepartureDateSpinner() {
        val dateMap = HashMap<Int, Long>()
        val dates = buildDepartureDates(dateMap)

        binding.get.depDateSpinner.adapter = createAirlineAdapter(dates, safeContext)
        binding.get.depDateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>) {}

            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                requireView().requestFocus()
                val timestamp = dateMap[position]
                checkinService.setDepartureDate(timestamp!!)
            }
        }
    }

    /**
     * Each selection hides every optional field, reveals the chosen form's fields, and tells the
     * service the matching identification code. A watcher is added on every selection, so choosing
     * the same form again attaches another one.
     */
    private fun setupIdcForms() {
        val labels = buildIdcLabels(frequentFlyerOptions)

        binding.get.idcDropdown.setLabels(labels, 0) { _, position ->
            hideOptionalFields()

            val code = frequentFlyerOptions[position]

            when (code) {
                RECLOC_PARAM_CODE -> {
                    binding.get.bookingReference.visibility = View.VISIBLE
                    val editText = binding.get.bookingReference.textInputEditText
                    editText.hint = AppDataStore.getLabel("tx_merci_checkin_reclocph")
                    editText.addTextChangedListener(UniversalTextWatcher(editText))
                    checkinService.setIdentificationKey(RECLOC_CODE)
                }
                FREQUENT_FLYER_PARAM_CODE -> {
                    binding.get.frequentFlyerNumber.visibility = View.VISIBLE
                    binding.get.airlineSpinner.visibility = View.VISIBLE
                    binding.get.airlineLabel.visibility = View.VISIBLE

                    val editText = binding.get.frequentFlyerNumber.textInputEditText
                    editText.hint = AppDataStore.getLabel("tx_merci_checkin_FFLocPH")
                    editText.addTextChangedListener(UniversalTextWatcher(editText))
                    checkinService.setIdentificationKey(FREQUENT_FLYER_CODE)
                }
                ETICKET_PARAM_CODE -> {
                    binding.get.eticketNumber.visibility = View.VISIBLE
                    val editText = binding.get.eticketNumber.textInputEditText
                    editText.hint = AppDataStore.getLabel("tx_merci_checkin_ETicketLocPH")
                    editText.addTextChangedListener(UniversalTextWatcher(editText))
                    checkinService.setIdentificationKey(ETICKET_CODE)
                }
            }
        }
    }

    /**
     * Writes the values into the CheckinObject and passes the same values to
     * CheckinService.submit. Identifiers that do not belong to the chosen form arrive as null.
     */
    private fun submitCheckin(
        checkinOb: CheckinObject,
        lastname: String,
        firstname: String,
        eTicket: String?,
        bookingRef: String?,
        freqFlyerNo: String?,
        form: Map<String, List<String>>?
    ) {
        checkinOb.apply {
            lastName = lastname
            firstName = firstname
            eTicketNumber = eTicket
            this.bookingRef = bookingRef
            freqFlyerNumber = freqFlyerNo
            this.identificationFormMap = form
        }

        checkinService.submit(lastname, firstname, eTicket, bookingRef, freqFlyerNo, form)
    }

    /**
     * Runs as the service listener. It takes the identification type from the reported object,
     * rebinds the button to that object, and refills the last name with the value
     * bindCheckinButton saved under CHECKIN_LAST_NAME.
     */
    private fun updateCheckinUI(ao: CheckinObject) {
        // First let's restore some info
        selectedIdentificationType = ao.formOfIdentification
        bindCheckinButton(ao)

        // Restore the previously used last name
        binding.get.lastName.textInputEditText.setText(AppPreferences.prefs.getString("CHECKIN_LAST_NAME", ""))
    }

    // Member variable to store selected identification type
    private var selectedIdentificationType: String? = ""

    /**
     * Each call replaces the previous click listener, so a click always works on the most recently
     * reported CheckinObject.
     */
    private fun bindCheckinButton(ao: CheckinObject) {
        binding.get.checkInButton.setOnClickListener {
            // Offline, the click only shows a toast; the analytics call after the if still runs on
            // every click.
            val hasInternet = isNetworkConnected(safeContext)

            if (!hasInternet) {
                ToastUtils.makeText(
                    safeContext,
                    AppDataStore.getLabel("tx_merciapps_no_internet"),
                    Toast.LENGTH_LONG,
                    false
                ).show()
            } else {
                var firstName = ""
                val lastName = binding.get.lastName.textInputEditText.text.toString()
                val additionalIdc = AppDataStore.getParameter("ssciAdditionalIdc")

                // The first name is read only when ssciAdditionalIdc contains FN. Otherwise an
                // empty string is submitted.
                if (additionalIdc.contains(FirstNameID)) {
                    firstName = binding.get.firstName.textInputEditText.text.toString()
                }

                // Save the last name for future use
                AppPreferences.prefs.edit().apply {
                    // The last name is stored before validation, so a value that fails validation
                    // is also restored next time.
                    putString("CHECKIN_LAST_NAME", lastName)
                    apply()
                }

                // A failed check leaves the field errors visible, submits nothing, and keeps every
                // input as typed.
                val isValid = validateIdentification()
                // When selectedIdentificationType matches none of the three codes,
                // validateIdentification returns true and nothing is submitted, yet the clearing
                // and web view steps below still run.
                if (isValid) when (selectedIdentificationType) {
                    RECLOC_CODE -> {
                        val bookingRef = binding.get.bookingReference.textInputEditText.text.toString()
                        submitCheckin(ao, lastName, firstName, null, bookingRef, null, identificationFormMap)
                    }
                    ETICKET_CODE -> {
                        val eTicketNumber = binding.get.eticketNumber.textInputEditText.text.toString()
                        submitCheckin(ao, lastName, firstName, eTicketNumber, null, null, identificationFormMap)
                    }
                    FREQUENT_FLYER_CODE -> {
                        val frequentFlyerNo = binding.get.frequentFlyerNumber.textInputEditText.text.toString()
                        submitCheckin(ao, lastName, firstName, null, null, frequentFlyerNo, identificationFormMap)
                    }
                }

                // Submission to the service above happens only when validation passes. Validation
                // also decides whether the inputs are cleared and a web view is opened.
                val checkinType = AppDataStore.getParameter("checkinType")

                // Any checkinType other than SSCI, REFX or AICUSTOM only clears the inputs.
                if (isValid) {
                    clearInputs()

                    if (checkinType == CheckinType) {
                        openCheckinWebView(ao)
                    } else if (checkinType == BoardingPassPrintType || checkinType == CustomWebUrl) {
                        openBoardingWebView(ao)
                    }
                }
            }

            // Tracked on every click, including offline and invalid ones, with an empty type when
            // selectedIdentificationType is null.
            CheckinAnalytics.trackCheckinClick(
                safeContext,
                safeContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
                selectedIdentificationType ?: "",
                "Manual",
                AnalyticsKey.CHECK_IN.label
            )
        }
    }

    /**
     * An empty booking reference, or a length not accepted by CheckinUtils.isInvalidLength against
     * recLocConfig.lengths, shows the same error object. A JSONException from the lookup is only
     * logged, and the method still returns false.
     */
    private fun validateRecLoc(): Boolean {
        val externalRecLoc = binding.get.bookingReference.textInputEditText.text.toString()

        if (TextUtils.isEmpty(externalRecLoc)) {
            try {
                val error = AppDataStore.getErrorObject("2130017")
                binding.get.bookingReference.setError(error!!.message)
            } catch (e: JSONException) {
                Logger.d(e)
            }

            return false
        }

        if (CheckinUtils.isInvalidLength(externalRecLoc, recLocConfig.lengths)) {
            try {
                val error = AppDataStore.getErrorObject("2130017")
                binding.get.bookingReference.setError(error!!.message)
            } catch (e: JSONException) {
                Logger.d(e)
            }

            return false
        }

        binding.get.bookingReference.clearError()
        return true
    }

    /**
     * Both validators run before the results are combined, so the identifier field and the extra
     * fields all show their errors in a single click. For example, an empty booking reference and
     * an empty last name both get marked.
     */
    private fun validateIdentification(): Boolean {
        return when (selectedIdentificationType) {
            RECLOC_CODE -> {
                val identified = validateRecLoc()
                val details = validateIdentificationList(identificationFormMap[RecLocID])
                identified && details
            }
            ETICKET_CODE -> {
                val identified = validateTicketNumber()
                val details = validateIdentificationList(identificationFormMap[ETicketID])
                identified && details
            }
            FREQUENT_FLYER_CODE -> {
                val identified = validateFrequentFlyer()
                val details = validateIdentificationList(identificationFormMap[FrequentFlyerID])
                identified && details
            }
            else -> true
        }
    }

    /**
     * The ticket must have exactly the configured eTicketLength. With 13, a 12-character ticket
     * fails, and an empty field also fails unless the length is 0.
     */
    private fun validateTicketNumber(): Boolean {
        val externalTicketNumber = binding.get.eticketNumber.textInputEditText.text.toString()
        val length = StringUtils.toIntOrZero(AppDataStore.getParameter("eTicketLength"))

        if (externalTicketNumber.length != length) {
            try {
                val error = AppDataStore.getErrorObject("2130405")
                binding.get.eticketNumber.setError(error!!.message)
            } catch (e: JSONException) {
                Logger.d(e)
            }

            return false
        }

        binding.get.eticketNumber.clearError()
        return true
    }

    /**
     * Only emptiness is checked; the length is bounded solely by the input filter from
     * ssciFQTVLength.
     */
    private fun validateFrequentFlyer(): Boolean {
        val frequentFlyerNo = binding.get.frequentFlyerNumber.textInputEditText.text.toString()

        if (TextUtils.isEmpty(frequentFlyerNo)) {
            try {
                val error = AppDataStore.getErrorObject("119120")
                binding.get.frequentFlyerNumber.setError(error!!.message)
            } catch (e: JSONException) {
                Logger.d(e)
            }

            return false
        }

        binding.get.frequentFlyerNumber.clearError()
        return true
    }

    /**
     * Checks run in order: empty, shorter than 2, longer than 40, then the character pattern. Only
     * ASCII letters, apostrophe, hyphen and space pass. "J" fails on length, "ANNE2" on the
     * pattern, and "O'NEIL" passes.
     */
    private fun validateFirstName(): Boolean {
        val firstName = binding.get.firstName.textInputEditText.text.toString()

        if (TextUtils.isEmpty(firstName)) {
            try {
                val error = AppDataStore.getErrorObject("2130018")
                binding.get.firstName.setError(error!!.message)
            } catch (e: JSONException) {
                Logger.d(e)
            }

            return false
        }

        if (firstName.length < 2) {
            binding.get.firstName.setError(AppDataStore.getLabel("tx_ssci_idc_name_more_than_two_char"))
            return false
        }

        if (firstName.length > 40) {
            binding.get.firstName.setError(AppDataStore.getLabel("tx_ssci_idc_name_less_forty_char"))
            return false
        }

        val pattern = Pattern.compile("[^a-zA-Z\'\\- ]")
        if (pattern.matcher(firstName).find()) {
            binding.get.firstName.setError(AppDataStore.getLabel("tx_ssci_idc_name_no_spl"))
            return false
        }

        binding.get.firstName.clearError()
        return true
    }

    /**
     * Same order and bounds as validateFirstName, with a 40-character name passing and 41 failing.
     * The pattern also accepts dots and commas, so "ST. JOHN" passes.
     */
    private fun validateLastName(): Boolean {
        val lastName = binding.get.lastName.textInputEditText.text.toString()

        if (TextUtils.isEmpty(lastName)) {
            try {
                val error = AppDataStore.getErrorObject("2130018")
                binding.get.lastName.setError(error!!.message)
            } catch (e: JSONException) {
                Logger.d(e)
            }

            return false
        }

        if (lastName.length < 2) {
            binding.get.lastName.setError(AppDataStore.getLabel("tx_ssci_idc_name_more_than_two_char"))
            return false
        }

        if (lastName.length > 40) {
            binding.get.lastName.setError(AppDataStore.getLabel("tx_ssci_idc_name_less_forty_char"))
            return false
        }

        val pattern = Pattern.compile("[^a-zA-Z\'\\.\\,\\'\\- ]")
        if (pattern.matcher(lastName).find()) {
            binding.get.lastName.setError(AppDataStore.getLabel("tx_ssci_idc_name_no_spl"))
            return false
        }

        binding.get.lastName.clearError()
        return true
    }

    /**
     * A null list, meaning the form has no entry, validates as true. Once a check fails, the &&
     * skips later validateLastName calls. Ids other than SN, DD and BP, such as FN, are ignored.
     */
    private fun validateIdentificationList(identificationTypes: List<String>?): Boolean {
        var result = true

        identificationTypes?.let { types ->
            for (identificationType in types) {
                when (identificationType) {
                    // Only the last name is validated; departure date and boarding point are not
                    LastNameID -> result = result && validateLastName()
                    DeptID -> {}
                    BoardingPointID -> {}
                }
            }
        }

        return result
    }

    /**
     * If any character of the inserted chunk is not a letter or digit, the whole chunk is dropped
     * by returning "", and returning null keeps the input unchanged. Pasting "AB-12" therefore
     * inserts nothing. isLetterOrDigit follows Unicode, so non-Latin letters pass.
     */
    private fun createAlphanumericFilter(): InputFilter {
        return InputFilter { source, start, end, dest, dstart, dend ->
            for (i in start until end) {
                if (!source[i].isLetterOrDigit()) {
                    return@InputFilter ""
                }
            }
            null
        }
    }

    /**
     * Works like createAlphanumericFilter but also accepts whitespace, so "ANNE MARIE" can be
     * typed while "ANNE-MARIE" pasted in one go is dropped.
     */
    private fun createNameFilter(): InputFilter {
        return InputFilter { source, start, end, dest, dstart, dend ->
            for (i in start until end) {
                if (!source[i].isWhitespace() && !source[i].isLetterOrDigit()) {
                    return@InputFilter ""
                }
            }
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Notifies the creator as soon as the fragment is created, before any view exists.
        fragmentCallbacks?.onDialogCreated("CHECKIN_FRAGMENT")
    }

    /**
     * A picked airport arrives as "CODE#NAME,...". The code goes to the service and the first
     * comma segment of the name is shown, so "ABC#Alpha City,Country" sets ABC and displays "Alpha
     * City". Missing data turns into the string "null", which has no '#' and is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // here if the result is from the airport picker
        if (resultCode == Activity.RESULT_OK && requestCode == AirportRequestCode) {
            val airportResponse = data?.extras?.get("airport").toString()
            val results = airportResponse.split("#")

            if (results.size > 1) {
                checkinService.setAirport(results[0])
                val airport = results[1].split(",".toRegex()).dropLastWhile { it.isEmpty() }[0]
                binding.get.boardingPoint.setText(airport)
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * safeContext is set here before any other lifecycle method uses it. The DISPLAY_BACK flag
     * defaults to false when there are no arguments.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = getContext()
        if (ctx != null) {
            safeContext = ctx
        }

        val arguments = getArguments()
        displayBackButton = if (arguments != null) {
            arguments.getBoolean("DISPLAY_BACK")
        } else {
            false
        }

        binding = CheckinBinding.inflate(inflater, container, false)
        return binding.get.root
    }

    /**
     * Dropping the binding here is why asynchronous callbacks that can arrive later use binding?.
     * instead of binding.get.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Re-registers updateCheckinUI each time the fragment resumes, because onPause releases the
     * service's listeners.
     */
    override fun onResume() {
        super.onResume()
        ScreenTracker.trackScreen(PageName.CHECKIN_PAGE.label, javaClass.simpleName)
        checkinService.setCheckinListener(::updateCheckinUI)
    }

    /**
     * Updates are paused and listeners released while the fragment is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        // onResume registers the listener again.
        checkinService.pauseUpdates()
        checkinService.releaseListeners()
    }

    /**
     * Stops the service's updates once the fragment is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        checkinService.stopUpdates()
    }

    /**
     * Order matters here. pageHeader must be set before configureInputs styles it, the service
     * must exist before any selection callback fires, and identificationFormMap must be created
     * before configureIdentification fills it. onDialogReady is sent last, after the whole form is
     * built.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageHeader = binding.get.checkinHeader

        setLabels()

        // Refresh the form whenever the check-in service reports a check-in object
        checkinService = CheckinService().apply {
            setCheckinListener(::updateCheckinUI)
        }

        configureInputs()
        initPnrConfig()

        identificationFormMap = HashMap()
        setupIdcForms()
        configureIdentification()
        setupAirlineSelection()

        fragmentCallbacks?.onDialogReady("CHECKIN_FRAGMENT")
    }

    /**
     * Runs after onViewCreated, so any restored identifier text, errors and underline colours are
     * reset. Restored name text survives because clearInputs leaves it.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        clearInputs()
    }

    // Callbacks
    override fun onDialogCreated(tag: String) {}

    /**
     * Both DialogCallbacks methods do nothing when this fragment is itself the callback target.
     */
    override fun onDialogReady(tag: String) {}
}
