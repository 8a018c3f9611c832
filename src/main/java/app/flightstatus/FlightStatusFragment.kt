/*
 * Shows a flight-status search form with three parts: a flight-number field that accepts only
 * letters and digits, a departure-date selector, and a search button. The date comes either from
 * preset tabs or from a calendar dialog. setupViews creates the FlightStatusService and subscribes
 * updateFlightStatusUI to it, so each non-null result rebinds the date selector and the search
 * button. Date choices from the tabs, or from the calendar result in onActivityResult, are fed
 * back into loadStatus. Searching splits the typed text into a two-character airline code and a
 * flight number, builds a request, and hands it to openFlightStatusPage, which posts a navigation
 * event to a web view. The binding lives only between onCreateView and onDestroyView, and the
 * service is created in onViewCreated before onStart first uses it.
 */
package app.flightstatus

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.binding.SearchFormBinding
import com.dalrotia.mdp.reduxAppStore.models.flightStatus.FlightStatusCalendar as CalendarData
import app.zalrevel.TripFeature
import app.calendar.CalendarDialogFragment
import app.callbacks.DialogCallbacks
import app.analytics4.DateFormatter
import app.analytics4.PageName
import app.analytics4.AppUtils
import app.config2.AppDataStore
import app.dates.DateOptionsKt.dateOptions
import app.dates.DateOptionsKt.toDate
import eventbus.EventBus
import app.flight.request.FlightRequest
import app.locale.LocaleProvider
import events.FragmentNavigationEvent
import app.service.FlightStatusService
import app.session.ScreenTracker
import app.style.TextStyler
import toast.ToastUtils
import app.ui.R
import app.util.dpToPx
import app.util.fillPlaceholders
import app.util.ContextUtilsKt.getDrawable
import app.util.ContextUtilsKt.isNetworkConnected
import app.util.isTrue
import app.util.startOfDay
import com.dalrotia.mdp.reduxAppStore.models.flightStatus.FlightStatusData
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import java.util.Calendar
import java.util.Locale
import java.lang.ref.WeakReference

class FlightStatusFragment : Fragment(), DialogCallbacks {
    /**
     * Assigned in onCreateView only when a context is attached; it is then used for drawables,
     * styling, the network check and toasts, and reading it before assignment throws.
     */
    private lateinit var safeContext: Context
    /**
     * Nullable so onDestroyView can drop the view tree; getBinding asserts non-null, so any view
     * access after onDestroyView throws.
     */
    private var binding: SearchFormBinding? = null
    /**
     * Set only by create; for instances built any other way it stays null and the created and
     * ready notifications are skipped.
     */
    private var callbacks: DialogCallbacks? = null
    private var displayBack = false
    lateinit var pageHeader: PageHeader
    private lateinit var flightStatusService: FlightStatusService
    /**
     * Chosen date held as a decimal Long string; it stays empty until a tab or the calendar
     * supplies one, and onStart reloads only when it is non-empty.
     */
    private var selectedDate = ""

    companion object Factory {
        fun create(fragmentCallbacks: DialogCallbacks) = FlightStatusFragment().apply {
            this.callbacks = fragmentCallbacks
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callbacks?.onDialogCreated("FLIGHT_STATUS_FRAGMENT")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        context?.let { safeContext = it }
        // A missing arguments bundle or key leaves the back button hidden.
        displayBack = arguments?.getBoolean("DISPLAY_BACK") ?: false

        binding = SearchFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        ScreenTracker.trackScreen(
            PageName.FLIGHT_STATUS_PAGE.label,
            this.javaClass.simpleName
        )
    }

    override fun onStart() {
        super.onStart()
        // Pauses and cancels any running work first, then reloads the last chosen date, passing it
        // as both the from and to bound so a single day is requested.
        flightStatusService.pause()
        flightStatusService.cancel()
        if (selectedDate.isNotEmpty()) {
            flightStatusService.loadStatus(
                selectedDate.toLong(),
                selectedDate.toLong()
            )
        }
    }

    override fun onStop() {
        super.onStop()
        flightStatusService.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before setupViews, which configures the header icon through it.
        pageHeader = getBinding().customPageHeader
        setupViews()
        callbacks?.onDialogReady("FLIGHT_STATUS_FRAGMENT")
    }

    private fun setupViews() {
        // Back button
        if (displayBack) {
            pageHeader.getPageHeaderIcon().apply {
                visibility = View.VISIBLE
                setImageDrawable(getDrawable(safeContext, R.drawable.ic_back))
                setOnClickListener { handleBackClick(it) }
            }
        }

        setupInputFilters()

        // Calendar view
        getBinding().dateSelector.getDepDayView().setPadding(4.dpToPx().toInt(), 0, 0, 0)
        val flightStatusLayout = getBinding().flightStatusLayout
        TextStyler.applyStyle(flightStatusLayout, "pageBg")

        val departureLabel = getBinding().departureLabel
        departureLabel.text = AppDataStore.getLabel("tx_merci_text_tt_depart_date")

        getBinding().customPageHeader.getPageHeaderText().text =
            AppDataStore.getLabel("tx_merci_text_flight_status")

        TextStyler.applyTextStyle(
            getBinding().customPageHeader.getPageHeaderText(),
            "headerText",
            safeContext
        )

        getBinding().textInput.getTextInputLabel().text = AppDataStore.getLabel("tx_merciapps_flight_number")

        // The hint's placeholders are filled with the first two characters of the fifoAirline
        // parameter, or with the blank value itself.
        getBinding().textInput.getTextInputEditText().hint =
            AppDataStore.getLabel("tx_merciapps_flight_no_hint")
                .fillPlaceholders(listOf(getAirlineCode()))

        // A new service is made on every view creation and then configured below; observation is
        // registered last, after the tabs are set up.
        flightStatusService = FlightStatusService()

        // When the flag is true, the tab selector starts at index 0, and each selected tab stores
        // its value and requests that single day. Otherwise the tabs and the label are hidden, and
        // the selector's own title shows the departure-date label.
        if (AppDataStore.getParameter("flightDateRbn").isTrue()) {
            getBinding().flightStatusTabSelector.setOptions(
                dateOptions(),
                0
            ) { selectedItem, selectedIndex ->
                selectedDate = selectedItem.value
                flightStatusService.loadStatus(
                    selectedDate.toLong(),
                    selectedDate.toLong()
                )
            }
            getBinding().dateSelector.visibility = View.VISIBLE
            getBinding().departureLabel.visibility = View.VISIBLE
        } else {
            getBinding().flightStatusTabSelector.visibility = View.GONE
            getBinding().departureLabel.visibility = View.GONE
            getBinding().dateSelector.getTitleView().text = AppDataStore.getLabel("tx_merci_text_tt_depart_date")
        }

        flightStatusService.observeFlightStatus(::updateFlightStatusUI)
    }

    private fun handleBackClick(view: View) {
        activity?.onBackPressed()
    }

    private fun setupInputFilters() {
        getBinding().textInput.getTextInputEditText().apply {
            // Filters run in array order. The alphanumeric check sees the raw inserted text,
            // AllCaps then uppercases whatever passes, and the field is capped at 10 characters.
            filters = arrayOf(
                createInputFilter(),
                InputFilter.AllCaps(),
                InputFilter.LengthFilter(10)
            )
            maxLines = 1
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        }
    }

    private fun createInputFilter() = InputFilter { source, start, end, dest, dstart, dend ->
        source.filterAlphanumeric(start, end, dest, dstart, dend)
    }

    // Rejects the whole input if it contains anything other than letters or digits
    private fun CharSequence.filterAlphanumeric(
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Checks only the inserted range. Returning null keeps the insertion unchanged, while
        // returning an empty string drops all of it, so pasting "AB 12" adds nothing.
        // isLetterOrDigit accepts Unicode letters, not only ASCII.
        for (i in start until end) {
            if (!this[i].isLetterOrDigit()) return ""
        }
        return null
    }

    override fun onDialogCreated(tag: String) {}

    override fun onDialogReady(tag: String) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 3 is the one onCalendarClick passes to showDatePicker. Only FROM_DATE is
        // kept, so a later onStart reloads just that day, and any tab highlight is cleared because
        // the date now comes from the calendar.
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            data?.extras?.apply {
                flightStatusService.loadStatus(getLong("FROM_DATE"), getLong("TO_DATE"))
                selectedDate = getLong("FROM_DATE").toString()
                if (AppDataStore.getParameter("flightDateRbn").isTrue()) {
                    getBinding().flightStatusTabSelector.clearSelection()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun getBinding() = binding!!

    private fun openFlightStatusWebView(url: String, params: Map<String, String>) {
        // requireContext throws if the fragment is no longer attached when the button is tapped.
        openFlightStatusPage(requireContext(), "FLIGHT_STATUS", url, params)
    }

    private fun getAirlineCode(): String {
        val data = AppDataStore.getParameter("fifoAirline")
        // A non-blank value yields its first two characters, for example "XYZ1" gives "XY"; a
        // blank value is returned as is.
        return if (data.isNotBlank()) {
            data.substring(range = 0..1)
        } else {
            data
        }
    }

    private fun showDatePicker(
        calendarData: CalendarData,
        dialogTag: String,
        requestCode: Int
    ) {
        // Earliest selectable date is three days before today
        val cal: Calendar = Calendar.getInstance()
        // Moves back three days, then takes the start of that day, so the earliest selectable date
        // is midnight three days ago.
        cal.add(Calendar.DAY_OF_YEAR, -3)
        val calculatedDate = startOfDay(cal.timeInMillis)

        // The earliest date is that computed minimum, and the second date bound comes from
        // calendarData.returnDate; searchParams.value is cast to String and fails if it holds
        // another type.
        val status = CalendarDialogFragment.Companion(null).newInstance(
            AppDataStore.getLabel("tx_merci_text_booking_cal_bookingFlow"),
            calendarData.origin,
            calendarData.destination,
            calendarData.tripType,
            toDate(calculatedDate.timeInMillis),
            toDate(calendarData.returnDate),
            this, null, false,
            calendarData.searchParams.value as String, "", "", "", "FLIGHT_STATUS",
            true
        )
        // The target fragment and request code route the dialog's result back to onActivityResult.
        status.setTargetFragment(this, requestCode)
        status.show(
            parentFragmentManager,
            dialogTag
        )
    }

    private fun updateCalendarUI(flightStatusData: FlightStatusData) {
        val locale = Locale.getDefault()
        val dateFormatter = DateFormatter("yyyy", locale);
        val calendarData = flightStatusData.calendarData

        getBinding().dateSelector.apply {
            getDepDateView().text = calendarData.departureText
            // Builds the month name followed by the year; the year is formatted with the "yyyy"
            // pattern for LocaleProvider's locale and trimmed to at most four characters.
            getDepMonthYearView().text = String.format(
                "%s %s",
                calendarData.monthName,
                dateFormatter.formatForLanguage(
                    calendarData.date,
                    LocaleProvider.getLocale()
                )?.take(4)
            )
            getDepDayView().text = calendarData.dayText
            animateExpand(0L) { }
            // The listener captures this data; each new emission replaces it, so the calendar
            // opens with the latest origin and destination.
            setOnClickListener {
                onCalendarClick(flightStatusData, it)
            }
        }
    }

    private fun onCalendarClick(
        flightStatusData: FlightStatusData,
        view: View
    ) {
        showDatePicker(
            calendarData = flightStatusData.calendarData,
            dialogTag = "calendar",
            requestCode = 3
        )
    }

    private fun updateFlightStatusUI(flightStatusData: FlightStatusData?) {
        // A null emission is ignored, and the previous form state stays on screen.
        if (flightStatusData == null) return
        flightStatusData.let {
            updateCalendarUI(it)
            updateSearchButtonUI(it)
        }
    }

    private fun updateSearchButtonUI(flightStatusData: FlightStatusData) {
        getBinding().actionButton.setText(AppDataStore.getLabel("tx_merciapps_get_flight_info"))
        // Rebound on each emission so that the search uses the current calendarData.origin.
        getBinding().actionButton.setOnClickListener {
            onSearchClick(it, flightStatusData)
        }
    }

    private fun onSearchClick(
        it: View,
        flightStatusData: FlightStatusData
    ) {
        // When offline, a long toast is shown and no request is built.
        if (isNetworkConnected(safeContext)) {
            val fiNumber = getBinding().textInput.getTextInputEditText().text.toString()
            // At least four characters are needed. "AB123" splits into airline "AB" and flight
            // number "123", while "AB1" shows the error instead; with the 10-character cap, the
            // flight number has at most 8 characters.
            if (fiNumber.length > 3) {
                val airline = getBinding().textInput.getTextInputEditText().text
                    .toString()
                    .substring(
                        range = 0..1
                    )
                val flightNo = getBinding().textInput.getTextInputEditText().text
                    .toString()
                    .substring(
                        range = 2 until fiNumber.length
                    )
                // The returned pair holds the URL first and its parameters second, and both are
                // forwarded to the web view.
                FlightRequest
                    .buildFlightStatusRequest(
                        safeContext,
                        flightNo = flightNo,
                        origin = flightStatusData.calendarData.origin,
                        airlineCode = airline,
                    )
                    .also { pair ->
                        openFlightStatusWebView(pair.first, pair.second)
                    }
            } else {
                getBinding().textInput.setError(AppDataStore.getLabel("tx_merciapps_msg_flight_info_error"))
            }
        } else {
            ToastUtils.makeText(safeContext,
                AppDataStore.getLabel("tx_merciapps_no_internet"),
                Toast.LENGTH_LONG,
                false,
            ).show()
        }
    }
}

/** Opens the flight-status web page of url and params, from the screen named from. */
fun openFlightStatusPage(context: Context, from: String, url: String, params: Map<String, String>) {
    // The parameters are flattened into a query string under WV_REQ_PARAMS, and the title comes
    // from the same label as the form header.
    val bundle = bundleOf(
        "WV_TITLE" to AppDataStore.getLabel("tx_merci_text_flight_status"),
        "WV_REQ_URL" to url,
        "WV_TYPE" to "DX",
        "WV_SOURCE" to TripFeature.FLIGHT_STATUS.code,
        "WV_REQ_PARAMS" to AppUtils.mapToQueryString(params)
    )
    // The context must be an AppCompatActivity or the cast throws. It is wrapped in a
    // WeakReference so the posted event does not hold the activity strongly.
    EventBus.getInstance().post(
        FragmentNavigationEvent(
            from = from,
            to = "WEB_VIEW",
            activityRef = WeakReference(context as AppCompatActivity),
            bundle = bundle
        )
    )
}
