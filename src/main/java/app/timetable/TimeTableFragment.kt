/*
 * Runs the time table form on screen. onViewCreated binds the views and sets their listeners. It
 * registers the presenter and attaches this page to TimeTableNavigator, which may call
 * showTimeTable right away. showTimeTable fills the tabs, the route placeholders and the default
 * dates. The airport and calendar dialogs report back through onActivityResult, keyed by request
 * code. search hands a TimeTableData to the presenter's callback, and the presenter's time table
 * callback later opens the web page through an EventBus navigation event.
 */
package app.timetable

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.booking.AirportData
import app.calendar.CalendarDialogFragment
import app.callbacks.DialogCallbacks
import app.config2.AppDataStore
import app.timetable.model.TimeTableData
import app.util.TimeUtilsKt
import app.webview.TimeTableLaunchData
import app.zalrevel.TripFeature
import com.dalrotia.mdesmdp.R
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.airportselector.AirportSelector
import com.dalrotia.mdp.uikit.autocomplete.AutoCompleteDialog
import com.dalrotia.mdp.uikit.dateselector.DateSelector
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.tabview.TabView
import eventbus.EventBus
import events.FragmentNavigationEvent
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timetable.presenter.TimeTablePresenter

/**
 * The time table page: TimeTablePresenter shows its form here (through TimeTableNavigator) once
 * the app data's airport lists are read. The user picks the trip type, the route (from the
 * airport list) and the dates; the search goes to the store, and the time table's web page opens
 * with the query TimeTableRequests builds.
 */
class TimeTableFragment : Fragment(), TimeTableNavigator.FormHost {

    /**
     * Set through newInstance; it is told that the page was created and is handed on to the
     * calendar dialog.
     */
    private var fragmentCallbacks: DialogCallbacks? = null
    private val presenter = TimeTablePresenter()
    /**
     * Null until showTimeTable runs, so pickAirport and search do nothing before the form is
     * shown.
     */
    private var resources: TimeTableResources? = null
    private var onSearch: ((TimeTableData) -> Unit)? = null
    /**
     * "R" is a round trip and "O" is one way; only "R" shows, picks and sends a return date.
     */
    private var tripType = "R"
    /**
     * Airport codes are set only from the airport dialog result or by the swap; search refuses to
     * run while either is empty.
     */
    private var origin = ""
    private var destination = ""
    /**
     * Both dates are epoch milliseconds; showTimeTable starts them at the beginning of a day.
     */
    private var beginDate = 0L
    private var endDate = 0L
    /** Set by this page's search, so a search stored earlier does not open the web page again. */
    private var searchRequested = false

    /**
     * These are bound in onViewCreated before TimeTableNavigator.attach, because attach may call
     * showTimeTable, which uses them at once.
     */
    private lateinit var tabs: TabView
    private lateinit var route: AirportSelector
    private lateinit var dates: DateSelector

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.time_table, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<PageHeader>(R.id.timeTableHeader).pageHeaderText.text = AppDataStore.getLabel("tx_merciapps_timetable_search")
        tabs = view.findViewById(R.id.timeTableTabs)
        route = view.findViewById(R.id.timeTableRoute)
        dates = view.findViewById(R.id.timeTableDates)
        route.setOnDepartureSelected { _, _ -> pickAirport(DEPARTURE_REQUEST) }
        route.setOnArrivalSelected { _, _ -> pickAirport(ARRIVAL_REQUEST) }
        route.setOnViewsSwapped {
            // Swaps the two codes: the right side is read first, then destination takes the old
            // origin. With origin "AAA" and destination "BBB", the result is "BBB" and "AAA", and
            // the presenter gets "BBB#AAA" with code 0, unlike either picker's code.
            origin = destination.also { destination = origin }
            presenter.sendAirportData("$origin#$destination", 0)
        }
        dates.setOnClickListener { pickDates() }
        view.findViewById<ActionButton>(R.id.timeTableSearch).apply {
            text = AppDataStore.getLabel("tx_merciapps_timetable_search")
            setOnClickListener { search() }
        }
        presenter.register()
        // The callback runs for any data the presenter passes it. The web page opens only when
        // this page asked for a search and that search is to be stored.
        presenter.setTimeTableCallback { data ->
            if (searchRequested && data.shouldStore()) {
                // Cleared before opening, so a later callback for stored data does not open the
                // page again.
                searchRequested = false
                presenter.showTimeTableWebView(requireContext(), data) { launchData -> openWebPage(launchData) }
            }
        }
        // Attached before subscribing, so airport lists that are read afterwards reach this page
        // directly.
        TimeTableNavigator.attach(this)
        presenter.subscribeToAirportData()
        fragmentCallbacks?.onDialogCreated("time_table_fragment")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // detach clears the navigator only if this page is still its host. The navigator keeps the
        // resources, so the next page shows the same form.
        TimeTableNavigator.detach(this)
        presenter.unregister()
    }

    override fun showTimeTable(resources: TimeTableResources, onSearch: (TimeTableData) -> Unit) {
        this.resources = resources
        this.onSearch = onSearch
        // The resources are kept, but the views are not touched when there is no view.
        if (view == null) return
        tabs.setup(resources.tabs)
        tabs.onTabSelected = { tab ->
            tripType = tab.type
            presenter.sendTabViewObject(tab)
        }
        // Starts on the first tab that is not disabled. An empty tab list gives no tab at index 0,
        // so the type falls back to "R".
        tripType = resources.tabs.getOrNull(resources.defaultIndex)?.type ?: "R"
        route.departureAirportCode.text = resources.depCode
        route.departureAirportCity.text = resources.depDesc
        route.arrivalAirportCode.text = resources.arrCode
        route.arrivalAirportCity.text = resources.arrDesc
        // DAY is 86,400,000 ms. With an offset of 1 and a range of 7, begin is tomorrow at 00:00
        // and end is 604,800,000 ms (7 days) after begin.
        beginDate = TimeUtilsKt.startOfDay(System.currentTimeMillis()).timeInMillis + resources.departureUIOffsetDate * DAY
        endDate = beginDate + resources.returnDayRange * DAY
        showDates()
    }

    private fun pickAirport(requestCode: Int) {
        val resources = resources ?: return
        val dialog = AutoCompleteDialog.create(
            resources.airportList, null, "airport_codes",
            AppDataStore.getLabel(if (requestCode == DEPARTURE_REQUEST) "tx_merciapps_departure" else "tx_merciapps_arrival"),
            AppDataStore.getLabel("tx_merciapps_select"), "", "", false, false, false, false
        )
        @Suppress("DEPRECATION")
        dialog.setTargetFragment(this, requestCode)
        dialog.show(parentFragmentManager, "airport_codes")
    }

    private fun pickDates() {
        // A one-way trip passes 0 as the end date.
        val calendar = CalendarDialogFragment.Companion(null).newInstance(
            AppDataStore.getLabel("tx_merci_text_booking_selectdate"), beginDate, if (tripType == "R") endDate else 0L,
            tripType, null, null, fragmentCallbacks, null, false, java.util.TimeZone.getDefault().id,
            origin, destination, AppDataStore.getParameter("defaultCFF"), "TimeTable", false
        )
        @Suppress("DEPRECATION")
        calendar.setTargetFragment(this, DATES_REQUEST)
        calendar.show(parentFragmentManager, "calendar_dialog")
    }

    @Deprecated("Results of the airport list and the calendar")
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null Intent returns with origin, destination and dates unchanged.
        if (data == null) return
        when (requestCode) {
            DEPARTURE_REQUEST, ARRIVAL_REQUEST -> {
                // "code#name" of the picked airport
                val picked = (data.getStringExtra(AutoCompleteDialog.RESULT_EXTRA) ?: return).split("#")
                if (requestCode == DEPARTURE_REQUEST) {
                    origin = picked[0]
                    route.departureAirportCode.text = picked[0]
                    route.departureAirportCity.text = picked.getOrElse(1) { "" }
                } else {
                    destination = picked[0]
                    route.arrivalAirportCode.text = picked[0]
                    route.arrivalAirportCity.text = picked.getOrElse(1) { "" }
                }
                // Both codes are sent, and the request code says which side changed.
                presenter.sendAirportData("$origin#$destination", requestCode)
            }
            DATES_REQUEST -> {
                // beginDate is updated first, so a missing TO_DATE falls back to the new begin
                // date, which makes a single-day range.
                beginDate = data.getLongExtra("FROM_DATE", beginDate)
                endDate = data.getLongExtra("TO_DATE", beginDate)
                showDates()
                // Sent only once the form has been shown.
                if (resources != null) presenter.sendDateRange(beginDate, endDate)
            }
        }
    }

    private fun showDates() {
        val day = SimpleDateFormat("dd", Locale.getDefault())
        val monthYear = SimpleDateFormat("MMM yyyy", Locale.getDefault())
        dates.depDateView.text = day.format(Date(beginDate))
        dates.depMonthYearView.text = monthYear.format(Date(beginDate))
        // The return views are blanked for a one-way trip.
        dates.arrDateView.text = if (tripType == "R") day.format(Date(endDate)) else ""
        dates.arrMonthYearView.text = if (tripType == "R") monthYear.format(Date(endDate)) else ""
    }

    /** The search of the chosen route and days, once both airports are picked. */
    private fun search() {
        val onSearch = onSearch ?: return
        if (origin.isEmpty() || destination.isEmpty()) return
        // Snapshots of the fields are taken, so the TimeTableData objects keep these values even
        // if the form changes later.
        val type = tripType
        val first = beginDate
        // A one-way search ends on its first day.
        val last = if (type == "R") endDate else beginDate
        val trip = object : TimeTableData.Trip {
            override fun getSearch() = object : TimeTableData.Trip.Search {
                override fun getTripType() = type
            }
        }
        val days = object : TimeTableData.Dates {
            override fun getBeginDate() = first
            override fun getEndDate() = last
        }
        // Set before onSearch, so a callback that runs synchronously still sees the request.
        searchRequested = true
        // true marks the data to be stored. tripSearchOptions and the last two values are left
        // null.
        onSearch(TimeTableData(true, AirportData(origin, destination), trip, days, null, null, null))
    }

    private fun openWebPage(launchData: TimeTableLaunchData?) {
        // Nothing opens if the page is not in an AppCompatActivity or if there is no launch data.
        val activity = activity as? AppCompatActivity ?: return
        launchData ?: return
        val bundle = bundleOf(
            "WV_TITLE" to launchData.title,
            "WV_REQ_URL" to launchData.url,
            "WV_TYPE" to launchData.type,
            "WV_REQ_PARAMS" to launchData.params,
            "WV_SOURCE" to TripFeature.TIME_TABLE.code
        )
        // The activity is held weakly, so the event does not keep it alive.
        EventBus.getInstance().post(FragmentNavigationEvent("TIMETABLE", "WEB_VIEW", WeakReference(activity), bundle))
    }

    fun setFragmentCallbacks(callbacks: DialogCallbacks?) {
        fragmentCallbacks = callbacks
    }

    companion object {
        private const val DAY = 86400000L
        /**
         * These three codes are distinct and nonzero, so the swap's code 0 never matches a picker.
         */
        private const val DEPARTURE_REQUEST = 1
        private const val ARRIVAL_REQUEST = 2
        private const val DATES_REQUEST = 3

        fun newInstance(fragmentCallbacks: DialogCallbacks): TimeTableFragment =
            TimeTableFragment().apply { setFragmentCallbacks(fragmentCallbacks) }
    }
}
