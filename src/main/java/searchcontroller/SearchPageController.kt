/*
 * Runs the flight search page: it wires the page's views to a SearchPagePresenter and redraws the
 * page from each search the presenter hands to its search-data callback (bind). User changes go to
 * the presenter either as single values or as edited deep copies of the last bound search, so the
 * page shows a change only once the presenter hands a search back. Airport, calendar, cabin and
 * miles pickers are dialog fragments targeted at the page fragment; their answers come back
 * through onActivityResult by the companion's request codes, with pendingLeg telling which
 * multi-city leg they were for. The host calls onCreate first and then onResume, onPause and
 * onStop with its own lifecycle. Registration with the presenter, the miles field and EventBus
 * happens only once the reference data is loaded and the page is visible, and onPause undoes it.
 */
package searchcontroller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics4.AppUtils
import app.booking.MilesAndCashItem
import app.booking.MultiCitySegment
import app.booking.PaxObject
import app.booking.PaymentObject
import app.booking.SearchData
import app.booking.SearchPageRes
import app.calendar.CalendarDialogFragment
import app.callbacks.DialogCallbacks
import app.cabin.CabinDialogFragment
import app.config2.AppDataStore
import app.event.BookingEvent
import app.loading.LoadingDialog
import app.locale.LocaleProvider
import app.miles2.MilesCashDialog
import app.multicity.MultiCityAdapter
import app.multicity.MultiCityUtilsKt
import app.search.PaxLabelFormatter
import app.search.SearchManagement
import app.search2.MilesFieldPresenter
import app.search2.SearchPagePresenter
import app.state.SearchSource
import app.store.DatabaseAccess
import app.sylato.RedeemMilesPresenter
import app.ui.tripview.TripDetailsView
import app.util.StringUtils
import app.zalrevel.TripFeature
import com.dalrotia.mdp.uikit.autocomplete.AutoCompleteDialog
import com.dalrotia.mdp.uikit.counterview.CounterView
import com.google.gson.reflect.TypeToken
import eventbus.EventBus
import events.FragmentNavigationEvent
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import model.DealData
import org.json.JSONObject
import recentsearch.RecentSearchDialog
import searchcache.SearchResultCache

/**
 * The handlers of the search page: it joins the page's views ([TripDetailsView]) to the search
 * presenter and the store's search data, to the airport list, the dates calendar, the passenger
 * counters, the cabin sheet, the miles-and-cash options, the multi-city legs and the recent
 * searches, and starts the search (SearchFlowHandler through the presenter). The booking page it
 * opens is the web page of the BookingEvent the search posts; a search that opens it is kept as a
 * recent search.
 */
class SearchPageController(
    private val context: Context,
    private val callbacks: DialogCallbacks,
    private val page: TripDetailsView
) {
    /**
     * The page must also be a Fragment, or this cast throws at construction; the fragment targets
     * and hosts every dialog opened here and gives the activity for web navigation.
     */
    private val fragment = page as Fragment
    private val presenter = SearchPagePresenter()
    private val milesField = MilesFieldPresenter(page)
    private val redeemMiles = RedeemMilesPresenter(context, page)
    /**
     * Read once at construction; when it is not true the miles header stays hidden and the miles
     * field is never subscribed.
     */
    private val payWithMiles = StringUtils.toBoolean(AppDataStore.getParameter("enablePayWithMiles"))
    /** The miles toggle of the page (award flow "toggle"), or else the miles field with its balance. */
    private val milesToggle = AppDataStore.getParameter("awardFlowUIType") == "toggle"
    /**
     * Labels and parameters read once; the trip tabs, the airport placeholder texts and
     * recentSearchCount all come from here.
     */
    private val resources: SearchPageRes = SearchResultCache().createSearchPageRes()
    /**
     * The last search handed to bind; null until the first one, so every handler that needs it
     * returns early before then.
     */
    private var searchData: SearchData? = null
    /**
     * Created on the first bind and kept; later binds only feed it the changed legs.
     */
    private var multiCityAdapter: MultiCityAdapter? = null
    /** The multi-city leg the open airport list or calendar is for; -1 for the route. */
    private var pendingLeg = -1
    /**
     * Registration needs both referenceDataLoaded and visible; the load callback and onResume can
     * come in either order, and whichever comes last registers.
     */
    private var referenceDataLoaded = false
    private var visible = false
    private var registered = false
    /**
     * True until the first bind after creation or resetInitialLoad; that bind scrolls the form to
     * its top.
     */
    private var initialLoad = true
    /** The trip type whose tab is selected; the first tab is selected at first. */
    private var shownTripType = resources.tripTypeList.firstOrNull()?.type ?: ""

    /**
     * Must run before onResume: it sets the listeners, the presenter's callbacks and the views
     * that registration and every later bind rely on.
     */
    fun onCreate(arguments: Bundle?) {
        page.setSearchListener(presenter)
        page.setLoader(LoadingDialog(context))
        presenter.setCurrentFlow(SearchSource.NoSearchSource())
        // Arguments reach the presenter before its callbacks are set here.
        arguments?.let { readArguments(it) }
        presenter.setSearchDataCallback { bind(it) }
        presenter.setBooleanCallback { loading ->
            if (loading) page.loader?.show(AppDataStore.getLabel("tx_merciapps_loading_availability")) else page.loader?.dismiss()
        }
        setupViews()
        // The page starts once the search reference data (airports, cabins, passenger types) is read.
        SearchManagement.INSTANCE.load(context) {
            referenceDataLoaded = true
            if (visible) register()
        }
    }

    /**
     * Registers only after the reference data has been read; otherwise the load callback registers
     * later.
     */
    fun onResume() {
        visible = true
        if (referenceDataLoaded) register()
    }

    /**
     * Undoes register under the same conditions (the miles field only when it was subscribed);
     * nothing happens when registration never took place.
     */
    fun onPause() {
        visible = false
        if (registered) {
            registered = false
            presenter.unregister()
            if (payWithMiles && !milesToggle) milesField.unsubscribe()
            EventBus.getInstance().unregister(this)
        }
    }

    /**
     * Dismisses a loader still showing for a search in progress.
     */
    fun onStop() {
        page.loader?.dismiss()
    }

    /** The next search data shown puts the form back at its top. */
    fun resetInitialLoad() {
        initialLoad = true
    }

    /** Results of the airport list, the calendar and the cabin sheet. */
    fun onActivityResult(resultCode: Int, requestCode: Int, data: Intent) {
        // A cancelled picker changes nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            DEPARTURE_REQUEST, ARRIVAL_REQUEST -> {
                // The picked value is cut at its first '#', so "AAA#xyz" gives "AAA"; a missing
                // extra ends handling.
                val code = (data.getStringExtra(AutoCompleteDialog.RESULT_EXTRA) ?: return).split("#")[0]
                // pendingLeg is -1 for the route and the leg's index for a multi-city leg; 0 and 1
                // mark the departure and arrival side.
                if (requestCode == DEPARTURE_REQUEST) presenter.updateDeparture(code, 0, pendingLeg)
                else presenter.updateArrival(code, 1, pendingLeg)
            }
            DATES_REQUEST -> {
                // A leg takes only a departure date (return 0); for the route a missing TO_DATE
                // falls back to the departure date.
                val from = data.getLongExtra("FROM_DATE", 0L)
                if (pendingLeg >= 0) presenter.postDateRange(from, 0L, pendingLeg)
                else presenter.postDateRange(from, data.getLongExtra("TO_DATE", from), -1)
            }
            CABIN_REQUEST -> {
                // The cabin choice is applied for the selected trip type on a copy, so the bound
                // search is not changed in place.
                val search = searchData?.deepCopy() ?: return
                search.cabinData.setSelectionByType(data.getIntExtra("selection_key", 0), search.tripData.selectedTrip.type)
                presenter.postSearchDataUpdate(search)
            }
            MILES_CASH_REQUEST -> {
                // The extra is an index into paymentOptions; when it is absent (-1) getOrNull
                // gives null and handling ends.
                val option = paymentOptions().getOrNull(data.getIntExtra("miles_cash_selection_key", -1)) ?: return
                // Any option whose type is not CASH counts as a miles payment, which needs a
                // logged-in member.
                val miles = option.getString("type") != "CASH"
                if (miles && !LocaleProvider.isLoggedIn()) {
                    redeemMiles.showLoginRequired()
                    return
                }
                presenter.postPaymentSelection(miles, LocaleProvider.getCountryCode(), PaymentObject(option.getString("name"), option.getString("type")))
            }
        }
    }

    /** The booking page a search posts: its address and query open as a web page. */
    fun onEvent(event: BookingEvent) {
        // Nothing opens when the fragment is detached or its activity is not an AppCompatActivity.
        val activity = fragment.activity as? AppCompatActivity ?: return
        val bundle = bundleOf(
            "WV_TITLE" to event.title,
            "WV_REQ_URL" to event.url,
            "WV_TYPE" to event.flowType,
            "WV_REQ_PARAMS" to event.params,
            "WV_SOURCE" to TripFeature.SEARCH.code
        )
        // The activity travels as a WeakReference, so the navigation event does not keep it alive.
        EventBus.getInstance().post(FragmentNavigationEvent("BOOKFLIGHT", "WEB_VIEW", WeakReference(activity), bundle))
    }

    /**
     * The flag is set before anything else, so a second call from onResume or the load callback
     * does nothing.
     */
    private fun register() {
        if (registered) return
        registered = true
        // This registration is what lets onEvent receive the BookingEvent the search posts.
        EventBus.getInstance().register(this)
        presenter.register()
        if (payWithMiles && !milesToggle) milesField.subscribe()
    }

    /** A search the page is opened with: a recent search, a miles or chat search, or a deal. */
    @Suppress("DEPRECATION")
    private fun readArguments(arguments: Bundle) {
        // Each present argument goes to the presenter; a bundle may carry more than one.
        arguments.getParcelable<SearchData>("searchData")?.let { presenter.setRecentSearchData(it) }
        arguments.getParcelable<SearchData>("sylaToData")?.let { presenter.setSylaToData(it) }
        arguments.getParcelable<SearchData>("chatSearchData")?.let { presenter.setChatSearchData(it) }
        (arguments.getSerializable("customDealData") as? DealData)?.let { presenter.setDealObject(it) }
    }

    /**
     * Runs once from onCreate; the click handlers set here read searchData, so they do nothing
     * before the first bind.
     */
    private fun setupViews() {
        page.pageHeader.pageHeaderText.text = AppDataStore.getLabel("tx_merci_text_booking_cal_bookingFlow")
        page.pageHeader.pageHeaderIcon1.apply {
            setImageResource(android.R.drawable.ic_menu_recent_history)
            visibility = View.VISIBLE
            contentDescription = AppDataStore.getLabel("tx_merci_recent_srch")
            setOnClickListener { openRecentSearches() }
        }
        // Each tab knows its place, as the search's trip types do, so a copy of the search keeps the choice.
        page.tabView.setup(ArrayList(resources.tripTypeList.mapIndexed { index, tab -> tab.copy().apply { setIndex(index) } }))
        page.tabView.onTabSelected = { presenter.postTabView(it) }
        page.navigator.setOnDepartureSelected { _, _ -> openAirports(DEPARTURE_REQUEST, -1) }
        page.navigator.setOnArrivalSelected { _, _ -> openAirports(ARRIVAL_REQUEST, -1) }
        // A swap posts the bound destination as the new departure and the bound origin as the new
        // arrival.
        page.navigator.setOnViewsSwapped {
            searchData?.airportData?.let { presenter.postDepartureArrival(it.destination, it.origin) }
        }
        page.dateSelector.setOnClickListener { openCalendar(-1) }
        page.titleText.text = AppDataStore.getLabel("tx_merciapps_travel_companion")
        page.fieldSelector.setOnClickListener { openPassengers() }
        page.subtitleText.text = AppDataStore.getLabel("tx_merciapps_select_class")
        page.secondaryFieldSelector.setOnClickListener { openCabins() }
        // showCabinClass, displaySearchFlexDates and enablePayWithMiles each hide their block
        // unless the parameter reads as true.
        page.contentLayout.visibility = if (StringUtils.toBoolean(AppDataStore.getParameter("showCabinClass"))) View.VISIBLE else View.GONE
        page.tripController.setOnAddFlightButtonClicked { addLeg() }
        page.bottomFrame.visibility = if (StringUtils.toBoolean(AppDataStore.getParameter("displaySearchFlexDates"))) View.VISIBLE else View.GONE
        page.contentFrame.visibility = View.GONE
        page.footerLayout.visibility = View.GONE
        page.headerLayout.visibility = if (payWithMiles) View.VISIBLE else View.GONE
        // Toggle mode: a switch drives onMilesToggled. Field mode: a selector opens the
        // miles-and-cash options, showing at first no chosen option.
        if (milesToggle) {
            redeemMiles.enableToggleMode()
            page.milesFieldSelector.toggleRedeemMiles.setOnCheckedChangeListener { _, checked -> onMilesToggled(checked) }
        } else {
            showMilesField("")
            page.milesFieldSelector.setOnClickListener { openMilesAndCash() }
        }
        page.actionButton.text = AppDataStore.getLabel("tx_merci_search_here")
        page.actionButton.setOnClickListener { search() }
    }

    /**
     * Paying with miles needs a logged-in member whose balance reaches the site's minimum; the
     * balance is refreshed while the toggle is on, and the search is then an award search.
     */
    private fun onMilesToggled(checked: Boolean) {
        // A refused switch-on returns before the search is touched.
        if (checked && !LocaleProvider.isLoggedIn()) {
            redeemMiles.showLoginRequired()
            return
        }
        if (checked && redeemMiles.isBelowMinimumMiles()) {
            redeemMiles.showRestrictedMessage()
            redeemMiles.endMilesLoading()
            return
        }
        if (checked) redeemMiles.beginMilesLoading() else redeemMiles.endMilesLoading()
        val search = searchData?.deepCopy() ?: return
        // Posts only when the flag really changes.
        if (search.isPayWithMilesChecked != checked) {
            search.isPayWithMilesChecked = checked
            presenter.postSearchDataUpdate(search)
        }
    }

    /** Shows the store's search data on the page. */
    private fun bind(search: SearchData) {
        // Kept first, so handlers triggered while binding already see the new search.
        searchData = search
        val tripType = search.tripData.selectedTrip.type
        showTripType(tripType)
        val multiCity = tripType == "M"
        (page.navigator as View).visibility = if (multiCity) View.GONE else View.VISIBLE
        (page.tripController as View).visibility = if (multiCity) View.VISIBLE else View.GONE
        page.dateSelector.visibility = if (multiCity) View.GONE else View.VISIBLE
        // An empty code shows the page's placeholder code and text; a code missing from
        // airportNames shows an empty city.
        val names = SearchManagement.INSTANCE.airportNames
        val origin = search.airportData.origin
        val destination = search.airportData.destination
        page.navigator.departureAirportCode.text = origin.ifEmpty { resources.depCode }
        page.navigator.departureAirportCity.text = if (origin.isEmpty()) resources.depDesc else names[origin] ?: ""
        page.navigator.arrivalAirportCode.text = destination.ifEmpty { resources.arrCode }
        page.navigator.arrivalAirportCity.text = if (destination.isEmpty()) resources.arrDesc else names[destination] ?: ""
        bindDates(search, tripType)
        // Only types with at least one traveller are listed, e.g. counts 2, 0, 1 give "2 Adult, 1
        // Infant" for those names.
        page.fieldSelector.fieldSelectorText.text = search.paxData.paxList.filter { it.count > 0 }.joinToString(", ") { "${it.count} ${it.name}" }
        page.secondaryFieldSelector.fieldSelectorText.text = search.cabinData.selectedCabin.name
        // In toggle mode the field shows no option text.
        if (!milesToggle) showMilesField(search.paymentMethodData.selectedPaymentObject.name)
        bindLegs(search)
        if (initialLoad) {
            initialLoad = false
            page.scrollView.scrollTo(0, 0)
        }
    }

    /** Selects the trip type's tab when another one shows (a search can start on its last trip type). */
    private fun showTripType(tripType: String) {
        // shownTripType is set before the click, so a rebind with the same type does not click
        // again.
        if (tripType == shownTripType) return
        shownTripType = tripType
        val index = page.tabView.tabList.indexOfFirst { it.type == tripType }
        // The tab strip is taken as the tab layout's first child; without such a view group, or
        // for a type not among the tabs, nothing is clicked.
        val strip = page.tabView.tabLayout.getChildAt(0) as? ViewGroup ?: return
        if (index >= 0 && index < strip.childCount) strip.getChildAt(index).performClick()
    }

    private fun bindDates(search: SearchData, tripType: String) {
        val dates = page.dateSelector
        val departure = search.calendarData.departureDate
        // A departure date of 0 shows the select-date prompt instead of dates.
        if (departure == 0L) {
            dates.showSelectDatePrompt(tripType)
            return
        }
        dates.showDates(tripType)
        dates.depDateView.text = format("dd", departure)
        dates.depMonthYearView.text = format("MMM yyyy", departure)
        dates.depDayView.text = format("EEE", departure)
        // Only a round trip shows a return date; other types hide those fields.
        if (tripType == "R") {
            val arrival = search.calendarData.returnDate
            dates.arrDateView.text = format("dd", arrival)
            dates.arrMonthYearView.text = format("MMM yyyy", arrival)
            dates.arrDayView.text = format("EEE", arrival)
        } else {
            dates.hideArrivalFields()
        }
    }

    private fun bindLegs(search: SearchData) {
        // A copy, so the adapter does not hold the search's own list.
        val legs = ArrayList(search.multiCityList)
        val adapter = multiCityAdapter
        if (adapter == null) {
            // The handlers open the pickers with the leg's position, so their results land on that
            // leg.
            val created = MultiCityAdapter(
                legs,
                { _, position -> openAirports(ARRIVAL_REQUEST, position) },
                { _, position -> openAirports(DEPARTURE_REQUEST, position) },
                { position -> removeLeg(position) },
                { _, position -> openCalendar(position) }
            )
            multiCityAdapter = created
            page.tripController.multiCityRecyclerView.layoutManager = LinearLayoutManager(context)
            page.tripController.multiCityRecyclerView.adapter = created
        } else {
            // A leg added or removed goes through the adapter, which offers delete only above two legs.
            if (MultiCityUtilsKt.isMultiCityListGrown(adapter.multiCityList, legs)) adapter.addFlight(legs.last())
            else if (MultiCityUtilsKt.isMultiCityListShrunk(adapter.multiCityList, legs)) adapter.removeFlight(search.multiCityListUpdatedPosition)
            adapter.updateList(legs, -1)
        }
    }

    private fun openAirports(requestCode: Int, leg: Int) {
        // Recorded before the dialog shows, because onActivityResult reads it when the choice
        // returns.
        pendingLeg = leg
        val dialog = AutoCompleteDialog.create(
            SearchManagement.INSTANCE.airportListJson, null, "airport_codes",
            AppDataStore.getLabel(if (requestCode == DEPARTURE_REQUEST) "tx_merciapps_departure" else "tx_merciapps_arrival"),
            AppDataStore.getLabel("tx_merciapps_select"), "", "", false, false, false, false
        )
        @Suppress("DEPRECATION")
        dialog.setTargetFragment(fragment, requestCode)
        dialog.show(fragment.parentFragmentManager, "airport_codes")
    }

    /** The calendar of the route's dates, or of one leg's date (a one-way choice, with the leg's low fares). */
    private fun openCalendar(leg: Int) {
        // No calendar opens before the first bind.
        val search = searchData ?: return
        pendingLeg = leg
        // A leg is always picked as a one-way date with no return; the route uses its selected
        // type and passes the return date only for "R".
        val tripType = if (leg >= 0) "O" else search.tripData.selectedTrip.type
        val legRoute = search.multiCityList.getOrNull(leg)
        // For a leg, the calendar opens on its stored date, or 0 when it has none.
        val departure = if (leg >= 0) legDate(legRoute) else search.calendarData.departureDate
        val calendar = CalendarDialogFragment.Companion(null).newInstance(
            AppDataStore.getLabel("tx_merci_text_booking_cal_bookingFlow"), departure,
            if (tripType == "R") search.calendarData.returnDate else 0L, tripType, null, null, callbacks, null, false,
            TimeZone.getDefault().id, legRoute?.departureCodeHint ?: search.airportData.origin,
            legRoute?.arrivalCodeHint ?: search.airportData.destination,
            AppDataStore.getParameter("defaultCFF"), "", false
        )
        @Suppress("DEPRECATION")
        calendar.setTargetFragment(fragment, DATES_REQUEST)
        calendar.show(fragment.parentFragmentManager, "calendar_dialog")
    }

    private fun openCabins() {
        val search = searchData ?: return
        val cabins = search.cabinData
        // Multi-city uses its own selection unless multiCityFP is set; every other case uses the
        // default selection.
        val selection = if (search.tripData.selectedTrip.type == "M" && !cabins.multiCityFP) cabins.multiCitySelection else cabins.defaultSelection
        val sheet = CabinDialogFragment.Companion(null).newInstance(cabins.cabinList, search.paxData.paxList, selection, callbacks)
        @Suppress("DEPRECATION")
        sheet.setTargetFragment(fragment, CABIN_REQUEST)
        sheet.show(fragment.parentFragmentManager, "cabin_dialog")
    }

    /** The miles field: the chosen payment option (the miles label before a choice) and the member's balance. */
    private fun showMilesField(option: String) {
        // The balance is read from the MILES preference each time, "0" when absent; with no option
        // and 1200 miles the field reads the miles label followed by " (1200)".
        page.milesFieldSelector.fieldSelectorText.text = option.ifEmpty { AppDataStore.getLabel("tx_merci_miles") } + " (" +
            (prefs.AppPreferences.preferences.getString("MILES", "0") ?: "0") + ")"
    }

    /** The payment options of the search reference data (searchmanagement's paymentMethod). */
    private fun paymentOptions(): List<JSONObject> {
        // Without an options array the list is empty, so the miles-and-cash dialog lists nothing
        // and any result is dropped.
        val options = SearchManagement.INSTANCE.paymentMethod.optJSONArray("options") ?: return emptyList()
        return (0 until options.length()).map { options.getJSONObject(it) }
    }

    /**
     * The miles-and-cash options, the chosen one marked; an option is restricted in the cabins
     * it lists as restricted.
     */
    private fun openMilesAndCash() {
        val search = searchData ?: return
        val options = paymentOptions()
        val cabin = search.cabinData.selectedCabin.code
        val items = ArrayList(options.map { option ->
            val restricted = option.optJSONArray("restrictedCabins")
            // An option is restricted when its restrictedCabins list holds the code of the
            // selected cabin.
            MilesAndCashItem(option.getString("name"), restricted != null && (0 until restricted.length()).any { restricted.getString(it) == cabin })
        })
        // The chosen option is matched by type; no match (-1) preselects the first.
        val selected = options.indexOfFirst { it.getString("type") == search.paymentMethodData.selectedPaymentObject.type }
        val dialog = MilesCashDialog.Companion(null).newInstance(items, maxOf(selected, 0), callbacks)
        @Suppress("DEPRECATION")
        dialog.setTargetFragment(fragment, MILES_CASH_REQUEST)
        dialog.show(fragment.parentFragmentManager, "miles_and_cash_dialog")
    }

    /**
     * A counter for each passenger type. The counters' limits: at most [MAX_PASSENGERS]
     * travellers, at least one of the first (primary) type, no more infants than adults.
     */
    private fun openPassengers() {
        val search = searchData ?: return
        // Copies, so counter changes stay in the dialog until OK; closing it otherwise leaves the
        // search untouched.
        val travellers = ArrayList(search.paxData.paxList.map { it.copy() })
        val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val counters = ArrayList<CounterView>()
        // Recomputes every row's limits after each change, since one count can lock or free
        // another row.
        fun applyLimits() {
            setPassengerLimits(travellers)
            travellers.forEachIndexed { i, pax ->
                counters[i].minusButtonView.isEnabled = !pax.disableMinus
                counters[i].plusButtonView.isEnabled = !pax.disablePlus
            }
        }
        for (pax in travellers) {
            rows.addView(TextView(context).apply { text = "${pax.name} ${pax.description}".trim() })
            val counter = CounterView(context, null)
            counter.counterTextView.text = pax.count.toString()
            counter.setCounterValue(pax.count)
            // A step in a disabled direction is undone on the counter, e.g. plus at 9 travellers
            // gives value 10, step 1, and the counter goes back to 9.
            counter.setOnCounterChange { value, step ->
                if ((step > 0 && pax.disablePlus) || (step < 0 && pax.disableMinus)) {
                    counter.setCounterValue(value - step)
                    counter.counterTextView.text = (value - step).toString()
                } else {
                    pax.count = value
                    applyLimits()
                }
            }
            counters.add(counter)
            rows.addView(counter)
        }
        applyLimits()
        AlertDialog.Builder(fragment.requireContext())
            .setView(rows)
            .setPositiveButton(AppDataStore.getLabel("tx_merci_awd_ok")) { _, _ ->
                presenter.postPaxList(travellers, ArrayList(), ArrayList())
            }
            .show()
    }

    /**
     * The first type's count serves as the adult count. E.g. counts 2, 0, 2 (third INF): total 4;
     * the first row's minus is off since 2 <= max(1, 2), the infants' plus is off since 2 >= 2; at
     * a total of 9 every plus is off.
     */
    private fun setPassengerLimits(travellers: List<PaxObject>) {
        val total = travellers.sumOf { it.count }
        val adults = travellers.firstOrNull()?.count ?: 0
        val infants = travellers.filter { it.type == "INF" }.sumOf { it.count }
        travellers.forEachIndexed { i, pax ->
            pax.disableMinus = pax.count <= (if (i == 0) maxOf(1, infants) else 0)
            pax.disablePlus = total >= MAX_PASSENGERS || (pax.type == "INF" && pax.count >= adults)
        }
    }

    /** A new empty leg at the end of the multi-city legs. */
    private fun addLeg() {
        val search = searchData?.deepCopy() ?: return
        // The new leg shows the page's placeholder airports; the recorded position lets bindLegs
        // see the list grew.
        search.multiCityList.add(MultiCitySegment(resources.depCode, resources.depDesc, resources.arrCode, resources.arrDesc, "", "", ""))
        search.multiCityListUpdatedPosition = search.multiCityList.size - 1
        presenter.postSearchDataUpdate(search)
    }

    private fun removeLeg(position: Int) {
        val search = searchData?.deepCopy() ?: return
        // A position outside the legs is ignored.
        if (position < 0 || position >= search.multiCityList.size) return
        search.multiCityList.removeAt(position)
        search.multiCityListUpdatedPosition = position
        presenter.postSearchDataUpdate(search)
    }

    /**
     * Searches the page's choice when nothing is missing: both airports and the dates of a route,
     * or the airports and date of every leg (a leg that lacks them is shown as missing).
     */
    private fun search() {
        // A copy, so the promo and corporate codes and time set below do not touch the bound
        // search.
        val search = searchData?.deepCopy() ?: return
        if (search.tripData.selectedTrip.type == "M") {
            // Any leg lacking passenger data or travel dates stops the search without a message
            // here.
            if (search.multiCityList.any { PaxLabelFormatter.isPassengerDataMissing(it) || it.travelDates.isEmpty() }) return
        } else if (search.airportData.origin.isEmpty() || search.airportData.destination.isEmpty() || search.calendarData.departureDate == 0L) {
            return
        }
        // Both codes are read from their inputs only at search time.
        search.promoCode = page.secondaryInput.textInputEditText.text.toString()
        search.corporateCode = page.textInput.textInputEditText.text.toString()
        search.searchTimeInMillis = System.currentTimeMillis()
        presenter.postSearchStart()
        // Success clears the search state and keeps the search as recent; failure only clears.
        presenter.startSearch(search, context, {
            presenter.postClearSearch()
            keepAsRecentSearch(search)
        }, { presenter.postClearSearch() })
    }

    /** Adds the search first to the recent searches (once), keeping the site's number of them. */
    private fun keepAsRecentSearch(search: SearchData) {
        // Reads, edits and writes the list in one chain. With a count of 3 and stored [A, B, C],
        // searching B gives [B, A, C] and searching D gives [D, A, B]; a count of 0 stores an
        // empty list.
        DatabaseAccess.async.getValue(RECENT_SEARCHES) { json ->
            val recent: ArrayList<SearchData> =
                if (json.isNullOrEmpty()) ArrayList() else AppUtils.getGson().fromJson(json, object : TypeToken<ArrayList<SearchData>>() {}.type)
            recent.removeAll { it.matches(search) }
            recent.add(0, search)
            while (recent.size > resources.recentSearchCount) recent.removeAt(recent.size - 1)
            // After the write, the presenter subscribes to the recent searches again to pick up
            // the new list.
            DatabaseAccess.async.putValue(RECENT_SEARCHES, AppUtils.getGson().toJson(recent)) { presenter.subscribeRecentSearch() }
        }
    }

    private fun openRecentSearches() {
        // Declared first so the pick callback can dismiss the dialog it belongs to.
        var dialog: RecentSearchDialog? = null
        dialog = RecentSearchDialog.companion.create(callbacks) { picked ->
            presenter.setRecentSearchData(picked)
            presenter.triggerSearch(false)
            dialog?.dismiss()
        }
        dialog.show(fragment.parentFragmentManager, "recent_search_dialog")
    }

    private fun legDate(leg: MultiCitySegment?): Long {
        // The first comma-separated part of travelDates, parsed as "dd MMM yyyy" in English; empty
        // text or no leg gives 0.
        val text = leg?.travelDates?.split(",")?.get(0) ?: return 0L
        return if (text.isEmpty()) 0L else SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(text)?.time ?: 0L
    }

    /**
     * Uses the device locale, so day and month names follow it, unlike the English parsing of
     * legDate.
     */
    private fun format(pattern: String, millis: Long) = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    companion object {
        // The request codes tell the picker results apart in onActivityResult.
        private const val DEPARTURE_REQUEST = 11
        private const val ARRIVAL_REQUEST = 12
        private const val DATES_REQUEST = 13
        private const val CABIN_REQUEST = 14
        private const val MILES_CASH_REQUEST = 15
        // The traveller limit enforced by setPassengerLimits across all types.
        private const val MAX_PASSENGERS = 9
        // Store key of the recent searches, kept as one JSON list of SearchData.
        private const val RECENT_SEARCHES = "recent_search_data_key"
    }
}
