/*
 * Drives the upcoming-trips screen by reacting to the view model's callbacks and handling every
 * trip card action. The view model's callbacks switch between the trip list, the empty state and
 * an error toast, and the list adapter is built with this presenter as its action listener. Card
 * actions become fragment navigation events posted on the EventBus: web views, the boarding pass
 * screens or the trip detail. Context and fragment are held weakly, so most actions do nothing
 * once the context is gone. setup() must run first because it creates the boarding pass worker
 * that check-in needs.
 */
package dorrovik

import analytics.CheckinAnalytics
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.booking2.Trip
import com.google.gson.reflect.TypeToken
import app.analytics4.AnalyticsKey
import app.analytics4.AppUtils
import app.analytics4.executeAsync
import app.config2.AppDataStore
import eventbus.EventBus
import events.CardActionEvent
import events.FragmentNavigationEvent
import app.flight.BoardingPass
import app.flight.FlightId
import app.sharing.instagram.InstagramStoryFragment
import java.lang.ref.WeakReference
import app.locale.LocaleProvider
import org.json.JSONArray
import prefs.AppPreferences
import share.ShareIntentHelper
import app.cabin.ColorUtilKt.parseThemeColor
import toast.ToastUtils
import app.trip3.TripActionListener
import app.trip3.TripButtonType
import trip.list.TripListAdapter
import tripmapper.TripMapper
import app.bravaren.BravaRenService
import trips.TripEvents
import app.trips.TripFragmentNames
import upcoming.BoardingPassDBWorker
import upcoming.UpcomingTripView
import util.AddTripHelper
import app.util.StringUtils
import app.util.ContextUtilsKt.getDrawable
import webrequest.AddServicesRequest
import requests.CheckinRequests
import app.flight.request.FlightRequest
import webrequest.SelfReaccomodationRequest
import app.zalrevel.TripFeature
import worker.BoardingPassDBWorkerImpl

/**
 * Acts as the TripActionListener for the TripListAdapter it creates in displayTripList. Each
 * button callback ends in handleActionButtonClick or handleTripButtonRebind.
 */
internal open class UpcomingTripPresenter(
    context: Context,
    fragment: Fragment,
    private val upcomingTripFragmentInterface: UpcomingTripView,
    private val activity: AppCompatActivity
) : TripActionListener {

    /**
     * Weak so the presenter does not keep the screen alive; every use calls get() and skips its
     * work when it returns null.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)
    /**
     * Used for the Instagram story dialog and for reaching the activity once boarding passes are
     * parsed.
     */
    private val fragmentRef: WeakReference<Fragment> = WeakReference(fragment)
    /**
     * Only assigned in createBoardingPassWorker; if a check-in reaches handleBoardingPassRequest
     * before setup(), Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var boardingPassDBWorker: BoardingPassDBWorker

    /**
     * Order matters only for the worker: it must exist before any check-in tap can fetch boarding
     * passes. Each step is open, so a subclass can replace one without the others.
     */
    open fun setup() {
        createBoardingPassWorker()
        bindCallbacks()
        setupRefresh()
    }

    /**
     * Open so a subclass can supply a different BoardingPassDBWorker.
     */
    open fun createBoardingPassWorker() {
        boardingPassDBWorker = BoardingPassDBWorkerImpl()
    }

    /**
     * Wires four view model signals: non-empty shows the list, the flag toggles the empty view
     * (true shows it), images refresh the adapter, and empty shows a toast.
     */
    open fun bindCallbacks() {
        upcomingTripFragmentInterface.upcomingTripViewModel.let { viewModel ->
            viewModel.setNonEmptyCallback { displayTripList() }
            viewModel.setFlagCallback { toggleEmptyView(it) }
            viewModel.setImagesCallback { updateAdapter(it) }
            viewModel.setEmptyCallback { displayTripListNotFoundError() }
        }
    }

    open fun setupRefresh() {
        upcomingTripFragmentInterface.swipeRefreshLayout.apply {
            // Pull-to-refresh goes through refreshTrips, which stops the spinner at once.
            setOnRefreshListener {
                refreshTrips()
            }

            // The spinner colour comes from the theme entry "pageRefreshIcon" rather than a
            // resource.
            val accentColor = parseThemeColor("pageRefreshIcon")
            setColorSchemeColors(accentColor)
        }
    }

    private fun Int.toDrawable(): Drawable? {
        // Resolves the drawable through the empty view's own context, so it works even when
        // contextRef has been cleared.
        val context = upcomingTripFragmentInterface.upcomingTripEmptyView.context
        return getDrawable(context, this)
    }

    /**
     * Shows the login row only when login is enabled, the user is logged out and the My Trips
     * login button flag is on. Otherwise the row's visibility is left as it was, not hidden here.
     */
    private fun showLoginButton() {
        val store = AppDataStore
        val loginEnabled = StringUtils.toBoolean(
            store.getParameter("enableLogin"))
        val userLoggedOut = !LocaleProvider.isUserLoggedIn()

        if (loginEnabled && userLoggedOut) {
            val showLoginButton = StringUtils.toBoolean(
                store.getParameter("enableLoginButtonMyTrips"))
            if (showLoginButton) {
                upcomingTripFragmentInterface.upcomingTripEmptyView.apply {
                    emptyViewLoginLayout.visibility = View.VISIBLE
                    emptyViewOrText.text = store.getLabel("tx_merciapps_or_text")
                    emptyViewLoginButton.text = store.getLabel("tx_merciapps_login_to_retrieve_booking")
                    emptyViewLoginButton.contentDescription = "login to retrieve your booking"
                    emptyViewLoginButton.setOnClickListener(::onLoginClick)
                }
            }
        }
    }

    /**
     * Checks for the Instagram package by asking for its package info; NameNotFoundException means
     * it is not installed. A null package manager yields true.
     */
    private fun isInstagramInstalled(packageManager: PackageManager?): Boolean {
        return packageManager?.let {
            try {
                it.getPackageInfo("com.instagram.android", 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        } ?: true
    }

    private fun onAddTripClick(view: View) {
        // One package name opens My Trips through TripEvents; every other app asks the view model
        // to add a trip. Both need a live context.
        contextRef.get()?.let {
            if (it.packageName == "example.carrier.inbound") {
                TripEvents.openMyTrips(it)
            } else {
                upcomingTripFragmentInterface.upcomingTripViewModel.requestAddTrip()
            }
        }
        // Records the flow source even when the context is gone and nothing opened.
        AppPreferences.getPreferences().edit {
            putString("FLOW_SOURCE", "AddTripButton")
        }
    }

    private fun onLoginClick(view: View) {
        // Opens the profile with the constructor's activity; the context check only guards against
        // a torn-down screen.
        if (contextRef.get() != null) {
            upcomingTripFragmentInterface.upcomingTripViewModel.openProfile(activity)
        }
    }

    private fun refreshTrips() {
        // The spinner is cleared right after refreshAll is asked for, not when new data arrives.
        upcomingTripFragmentInterface.upcomingTripAdapter?.refreshAll()
        upcomingTripFragmentInterface.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Hides the list, fills the empty view's texts, icon and add-trip button, then lets
     * showLoginButton add the login row if its flags allow.
     */
    fun showEmptyView() {
        upcomingTripFragmentInterface.upcomingTripRecyclerView.visibility = View.GONE
        upcomingTripFragmentInterface.upcomingTripEmptyView.visibility = View.VISIBLE

        val store = AppDataStore

        upcomingTripFragmentInterface.upcomingTripEmptyView.apply {
            emptyHeadingText.text = store.getLabel("tx_merciapps_no_trips_avail")
            emptyContentText.text = store.getLabel("tx_merciapps_add_trips_msg")
            emptyIcon.setImageDrawable(R.drawable.icn_empty_trip.toDrawable())

            emptyViewButton.visibility = View.VISIBLE
            emptyViewButton.text = store.getLabel("tx_merciapps_add_trip")
            emptyViewButton.contentDescription = "add_trip"
            emptyViewButton.setOnClickListener(::onAddTripClick)
        }

        showLoginButton()
    }

    fun showTripList() {
        upcomingTripFragmentInterface.upcomingTripEmptyView.visibility = View.GONE
        upcomingTripFragmentInterface.upcomingTripRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Called through the view model's flag callback: true means there are no trips to show.
     */
    internal fun toggleEmptyView(show: Boolean) {
        if (show) {
            showEmptyView()
        } else {
            showTripList()
        }
    }

    /**
     * Passes the view model's image map straight to the adapter; the adapter is null before
     * displayTripList first runs, and then nothing happens.
     */
    open fun updateAdapter(imagesMap: Map<Int, String>) {
        upcomingTripFragmentInterface.upcomingTripAdapter?.refreshImages(imagesMap)
    }

    override fun onTripButtonClicked(tripObject: Trip, tripButtonType: TripButtonType, actionCode: Int) {
        handleActionButtonClick(tripObject, tripButtonType, actionCode)
    }

    /**
     * Binding a button runs the same handler as a click, with actionCode left at its default 0.
     * For refund, or for share and view-details buttons with redirect on, a
     * self-reaccommodation-eligible trip therefore opens that flow.
     */
    override fun onTripButtonBound(tripObject: Trip, tripButtonType: TripButtonType) {
        handleActionButtonClick(tripObject, tripButtonType)
    }

    /**
     * The new index is passed as the action code, so index 0 on an eligible trip starts
     * self-reaccommodation and any other index opens the upcoming trip.
     */
    override fun onTripIndexChanged(tripObject: Trip, index: Int) {
        handleTripButtonRebind(tripObject, index)
    }

    override fun onTripButtonDisplayed(tripObject: Trip, tripButtonType: TripButtonType, actionCode: Int) {
        handleActionButtonClick(tripObject, tripButtonType, actionCode)
    }

    override fun onTripSelected(tripObject: Trip) {
        // The package manager is taken from the weak context and may be null, which
        // isInstagramInstalled treats as installed.
        val packageManager = contextRef.get()?.packageManager
        val sharingEnabled = StringUtils.toBoolean(
            AppDataStore.getParameter("enableSharingOnInstagram"))
        if (sharingEnabled && isInstagramInstalled(packageManager)) {
            fragmentRef.get()?.let { fragment ->
                contextRef.get()?.let {
                    // The story dialog targets the fragment with request code 9 and is shown
                    // through the fragment's parent manager. If the fragment or context is gone,
                    // nothing is shared.
                    val story = InstagramStoryFragment.FACTORY.create(activity, tripObject)
                    story.setTargetFragment(fragment, 9)
                    story.show(fragment.parentFragmentManager, "tag")
                }
            }
        } else {
            // Wraps the trip's JSON in an outer array. For allTripJson "[{...}]" the shared
            // content is built from [[{...}]]. JSONArray(String) throws JSONException if
            // allTripJson is not array text.
            val idsArray = JSONArray().apply {
                put(JSONArray(tripObject.allTripJson))
            }
            val textIntent = ShareIntentHelper.buildShareContent(idsArray)
            ShareIntentHelper.shareContent(activity, textIntent)
            contextRef.get()?.let {
                // The share analytics event is sent only when the context is still alive, after
                // the share intent has started.
                TripEvents.sendShareTripEvent(it, "MyTrips", AnalyticsKey.TRIP_PAGE.label)
            }
        }
    }

    override fun onTripDismissed(tripObject: Trip) {
        // Starts a BravaRenService refresh for the dismissed trip.
        contextRef.get()?.let {
            BravaRenService.startRefresh(it, tripObject)
        }
    }

    override fun onTripButtonAction(tripObject: Trip, tripButtonType: TripButtonType, actionCode: Int) {
        handleActionButtonClick(tripObject, tripButtonType, actionCode)
    }

    /**
     * Dispatches on the button type. Refund, and share or view-details with redirect on, go
     * through handleTripButtonRebind, whose outcome depends on actionCode being 0. Callers that
     * pass no code get 0.
     */
    private fun handleActionButtonClick(tripObject: Trip, tripButtonType: TripButtonType, actionCode: Int = 0) {
        when (tripButtonType) {
            is TripButtonType.CancelButtonType -> selfReaccommodate(tripObject)
            is TripButtonType.RefundButtonType -> handleTripButtonRebind(tripObject, actionCode)
            is TripButtonType.ShareButtonType -> {
                // The whole branch is skipped without a context. The redirect parameter falls back
                // to false, so by default share opens the trip detail.
                contextRef.get()?.let {
                    val store = AppDataStore
                    val redirectToConf =
                        StringUtils.toBooleanOrDefault(
                            store.getParameter("tripRedirecToConfPage"),
                            false
                    )
                    if (redirectToConf) {
                        handleTripButtonRebind(tripObject, actionCode)
                    } else {
                        showTripDetail(tripObject)
                    }
                }
            }
            is TripButtonType.CheckInButtonType -> handleCheckin(tripObject)
            is TripButtonType.RebookButtonType -> openCheckinFlow(tripObject)
            is TripButtonType.TicketButtonType -> openUpgradeTrip(tripObject)
            is TripButtonType.FlightDataButtonType -> showFlightStatus(tripButtonType)
            is TripButtonType.ViewDetailsButtonType -> {
                // Same redirect parameter as the share branch. When it is off, this button opens
                // the add-services web view instead of trip detail.
                contextRef.get()?.let {
                    val store = AppDataStore
                    val redirectToConf =
                        StringUtils.toBooleanOrDefault(
                            store.getParameter("tripRedirecToConfPage"),
                            false
                        )
                    if (redirectToConf) {
                        handleTripButtonRebind(tripObject, actionCode)
                    }
                    else {
                        openAddServiceWebView(tripObject)
                    }
                }
            }
        }
    }

    private fun showFlightStatus(button: TripButtonType.FlightDataButtonType) {
        button.flightData.let {
            // departure station, flight number, departure time
            val (departureStation, flightNumber, actualDeparture) = it
            val store = AppDataStore
            openFlightStatusWebView(departureStation, flightNumber, actualDeparture,
                store.getLabel("tx_merci_text_flight_status"))
        }
    }

    /**
     * With the flag on, the check-in web view opens and a check-in click is tracked. With it off,
     * stored boarding passes are fetched instead and no analytics is sent.
     */
    private fun handleCheckin(tripObject: Trip) {
        val store = AppDataStore
        val tripCardEligibleToDisplayBP =
            StringUtils.toBoolean(store.getParameter("tripCardCheckinEligibleShowBP"))
        if (tripCardEligibleToDisplayBP) {
            openCheckinWebView(tripObject, store.getLabel("tx_merci_checkin_bptitle"))
            contextRef.get()?.let {
                val connectivityManager =
                    contextRef.get()
                        ?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                CheckinAnalytics.trackCheckinClick(
                    it,
                    connectivityManager,
                    "",
                    "TripCard",
                    AnalyticsKey.TRIP_PAGE.label
                )
            }

        } else {
            handleBoardingPassRequest(tripObject)
        }
    }

    private fun handleBoardingPassRequest(tripData: Trip) {
        // Progress is shown here and hidden in loadBoardingPasses on every outcome that parses or
        // fails to get data.
        upcomingTripFragmentInterface.upcomingTripViewModel.showProgress()
        // The worker calls back with the raw JSON string and the same trip through
        // handleBoardingPassList.
        boardingPassDBWorker.fetchBoardingPasses(::handleBoardingPassList, tripData)
    }

    /**
     * Always opens the check-in web view, ignoring the flag that handleCheckin reads, then tracks
     * the click the same way.
     */
    private fun openCheckinFlow(trip: Trip) {
        val store = AppDataStore
        val checkinTitle = store.getLabel("tx_merciapps_mytrip_checkin")
        openCheckinWebView(trip, checkinTitle)
        contextRef.get()?.let {
            val connectivityManager =
                contextRef.get()
                    ?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            CheckinAnalytics.trackCheckinClick(
                it,
                connectivityManager,
                "",
                "TripCard",
                AnalyticsKey.TRIP_PAGE.label
            )
        }
    }

    private fun openCheckinWebView(tripObject: Trip, title: String) {
        // The check-in type picks how the request is built. REFX and AICUSTOM send a URL plus
        // parameters; SSCI builds a URL with the current language and no parameters. Any other
        // value leaves the bundle empty, yet the navigation event is still posted.
        val checkinType = AppDataStore.getParameter("checkinType")
        var bundle = Bundle()

        when(checkinType) {
            "REFX", "AICUSTOM" -> {
                val (requestUrl, requestParameter) =
                    CheckinRequests.boardingRequest(TripMapper.toCheckinRequest(tripObject))

                bundle = bundleOf(
                    Pair("WV_TITLE", title),
                    Pair("WV_REQ_URL", requestUrl),
                    Pair("WV_TYPE", "REFX"),
                    Pair(
                        "WV_SOURCE",
                        TripFeature.CHECK_IN.code
                    ),
                    Pair("WV_REQ_PARAMS", requestParameter)
                )
            }
            "SSCI" -> {
                val requestUrl = CheckinRequests.buildCheckinRequest(
                    TripMapper.toCheckinRequest(tripObject),
                    LocaleProvider.getLanguage()
                )

                bundle = bundleOf(
                    Pair("WV_TITLE", title),
                    Pair("WV_REQ_URL", requestUrl),
                    Pair("WV_TYPE", "SSCI"),
                    Pair(
                        "WV_SOURCE",
                        TripFeature.CHECK_IN.code
                    )
                )
            }
        }

       // The context must be an AppCompatActivity; anything else makes the cast throw
       // ClassCastException.
       contextRef.get()?.let {
          EventBus.getInstance().post(
               FragmentNavigationEvent(
                   "TRIP_PAGE",
                   "WEB_VIEW",
                   WeakReference(it as AppCompatActivity),
                   bundle
               )
           )
       }
    }

    private fun openUpgradeTrip(tripData: Trip) {
        // Uses the trip's own upgrade URL with a fixed English title and no WV_SOURCE entry,
        // unlike the other web views.
        val upgradeUrl = tripData.upgradeUrl
        val bundle = bundleOf(
            Pair("WV_REQ_URL", upgradeUrl),
            Pair("WV_TYPE", "REFX"),
            Pair("WV_TITLE", "Upgrade Trip")
        )
        contextRef.get()?.let {
            EventBus.getInstance().post(
                FragmentNavigationEvent(
                    "TRIP_PAGE",
                    "WEB_VIEW",
                    WeakReference(it as AppCompatActivity),
                    bundle
                )
            )
        }
    }

    private fun selfReaccommodate(trip: Trip) {
        // Opens the web view first, then posts an add-trip event marked as self-reaccommodation
        // through addTripFromPnr.
        openSelfReaccomodationWebView(trip)
        contextRef.get()?.let {
            val connectivityManager =
                it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            addTripFromPnr(
                connectivityManager,
                "self reaccomodation",
                "TripcardClick",
                true,
                AnalyticsKey.TRIP_PAGE.label
            )
        }
    }

    private fun openSelfReaccomodationWebView(tripData: Trip) {
        // A missing PNR or last name becomes an empty string, so the request is still built and
        // the web view still opens.
        val pnr: String = tripData.pnr ?: ""
        val lastName: String = tripData.lastName ?: ""
        val (requestUrl, requestParameters) =
            SelfReaccomodationRequest.build(pnr, lastName)

        // The request parameter map is turned into a query string for WV_REQ_PARAMS.
        val bundle = bundleOf(
            Pair("WV_REQ_URL", requestUrl),
            Pair("WV_TYPE", "REFX"),
            Pair(
                "WV_SOURCE",
                TripFeature.SELF_REACCOMODATION.code
            ),
            Pair(
                "WV_REQ_PARAMS",
                AppUtils.mapToQueryString(requestParameters)
            )
        )

        contextRef.get()?.let {
            EventBus.getInstance().post(
                    FragmentNavigationEvent(
                        "TRIP_PAGE",
                        "WEB_VIEW",
                        WeakReference(it as AppCompatActivity),
                        bundle
                    )
            )
        }
    }

    private fun handleTripButtonRebind(tripObject: Trip, actionCode: Int) {
        // Self-reaccommodation is chosen only for action code 0 on an eligible trip. Otherwise
        // pnr.toString() and lastName.toString() turn a null into the text "null" before it
        // reaches the view model.
        if(actionCode == 0 && tripObject.isSelfReaccomodationEligible) {
            selfReaccommodate(tripObject)
        } else {
            upcomingTripFragmentInterface.upcomingTripViewModel.openUpcomingTrip(
                tripObject.pnr.toString(),
                tripObject.lastName.toString())
        }
    }

    private fun openAddServiceWebView(tripObject: Trip) {
        val lastName: String = tripObject.lastName ?: ""
        val pnr: String = tripObject.pnr ?: ""
        val store = AppDataStore
        // The title comes from the add-service label; null fields were already turned into empty
        // strings.
        val title = store.getLabel("tx_merci_text_add_service")
        openAddServicesWebView(lastName, pnr, title)
    }

    private fun openAddServicesWebView(lastName: String, pnr: String, title: String) {
        // Needs a live context both to build the request and as the activity for navigation;
        // without it nothing happens.
        contextRef.get()?.let {
            val (requestUrl, requestParameters) =
                AddServicesRequest.build(it, lastName, pnr)

            val bundle = bundleOf(
                Pair("WV_TITLE", title),
                Pair("WV_REQ_URL", requestUrl),
                Pair("WV_TYPE", "DX"),
                Pair(
                    "WV_SOURCE",
                    TripFeature.ADD_SERVICES.code
                ),
                Pair(
                    "WV_REQ_PARAMS",
                    AppUtils.mapToQueryString(requestParameters)
                )
            )
           EventBus.getInstance().post(
               FragmentNavigationEvent(
                   "TRIP_PAGE",
                   "WEB_VIEW",
                   WeakReference(it as AppCompatActivity),
                   bundle
               )
           )
        }
    }

    private fun openFlightStatusWebView(departureStation: String, flightNumber: String, actualDeparture: Long, title: String) {
        contextRef.get()?.let {
            // The request takes flight number, departure time and station in that order, not the
            // order they came in from flightData.
            val (requestUrl, requestParameters) =
                FlightRequest.buildFlightStatusRequest(
                it,
                flightNumber,
                actualDeparture,
                departureStation
            )

            val bundle = bundleOf(
                Pair("WV_TITLE", title),
                Pair("WV_REQ_URL", requestUrl),
                Pair("WV_TYPE", "DX"),
                Pair(
                    "WV_SOURCE",
                    TripFeature.FLIGHT_STATUS.code
                ),
                Pair(
                    "WV_REQ_PARAMS",
                    AppUtils.mapToQueryString(requestParameters)
                )
            )

            EventBus.getInstance().post(
                FragmentNavigationEvent(
                    "TRIP_PAGE",
                    "WEB_VIEW",
                    WeakReference(it as AppCompatActivity),
                    bundle
                )
            )
        }
    }

    private fun showTripDetail(tripObject: Trip) {
        // Unlike handleTripButtonRebind this calls openTrip, and null fields become the text
        // "null".
        upcomingTripFragmentInterface.upcomingTripViewModel.openTrip(
            tripObject.pnr.toString(),
            tripObject.lastName.toString())
    }

    private fun addTripFromPnr(
        connectivityManager: ConnectivityManager,
        triggerPoint: String,
        triggerType: String,
        isSelfReAccModeled: Boolean,
        pageName: String
    ) {
        // Returns before loading anything when the context is gone. The lambda keeps a strong
        // reference to the context until loadEliteLevels calls it back.
        val context = contextRef.get() ?: return
        AddTripHelper.loadEliteLevels { eliteLevelLists ->
            val properties = AddTripHelper.buildAddTripData(
                context, eliteLevelLists, connectivityManager,
                triggerPoint = triggerPoint,
                triggerType = triggerType,
                isSelfReAccModeled = isSelfReAccModeled,
                pageName = pageName
            )
            // Embedded mode is set before the CardActionEvent is posted so the add-trip handler
            // receives it.
            properties.setEmbeddedMode(true)
            EventBus.getInstance().post(
                CardActionEvent(
                    "ADD_TRIP", properties
                )
            )
        }
    }

    private fun loadBoardingPasses(boardingPassDetailsJsonString: String?, tripData: Trip) {
        // A null or empty string only hides the progress shown in handleBoardingPassRequest.
        if (boardingPassDetailsJsonString == null || boardingPassDetailsJsonString.isEmpty()) {
           upcomingTripFragmentInterface.upcomingTripViewModel.hideProgress()
        } else {
            executeAsync(
                {
                    // Gson parses the string as a list of FlightId through a TypeToken, so the
                    // generic element type is kept. Progress is hidden in the callback whatever
                    // the result.
                    AppUtils.getGson().fromJson<ArrayList<FlightId>?>(
                        boardingPassDetailsJsonString,
                        object : TypeToken<ArrayList<FlightId>>() {}
                            .type
                    )
                }
            ) { boardingPasslist ->
                upcomingTripFragmentInterface.upcomingTripViewModel.hideProgress()
                // A null parse result ends here with nothing opened.
                boardingPasslist?.let { flights ->
                    val boardingPasses = TripMapper.toBoardingPasses(tripData, flights)
                    fragmentRef.get()?.let {
                        var bundle: Bundle
                        // Exactly one flight and no extra passengers (null counts as 0) opens the
                        // single pass details screen with every mapped pass. Two flights, or one
                        // flight with two extra passengers, reach the last branch.
                        if (tripData.flightList.size == 1 && (tripData.extraPaxCount ?: 0) == 0) {
                            bundle = bundleOf(
                                Pair("boardingPassData", boardingPasses)
                            )

                            EventBus.getInstance().post(
                                FragmentNavigationEvent(
                                    "TRIP_PAGE",
                                    "BOARDING_PASS_DETAILS",
                                    WeakReference(it.requireActivity() as AppCompatActivity),
                                    bundle
                                )
                            )
                        }
                        else if (tripData.flightList.size <= 1 && (tripData.extraPaxCount ?: 0) < 1) {
                            // Reached when the trip has no flights, or one flight with a
                            // negative extra passenger count. It returns from the async callback
                            // only, after progress was already hidden, so nothing opens.
                            return@executeAsync
                        }
                        else {
                            // The intermediate screen gets only this trip's passengers, filtered
                            // by filterFlightsForTrip, plus a flag to show a back control.
                            bundle = bundleOf(
                                Pair(
                                    "boardingPassIntermediateData",
                                    filterFlightsForTrip(
                                        tripData,
                                        flights
                                    )
                                )
                            )
                            bundle.putBoolean("DISPLAY_BACK", true)
                            EventBus.getInstance().post(
                                FragmentNavigationEvent(
                                    "TRIP_PAGE",
                                    "BOARDINGPASS",
                                    WeakReference(it.requireActivity() as AppCompatActivity),
                                    bundle
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    // Keeps only the boarding passes that belong to this trip's passengers
    fun filterFlightsForTrip(
        tripData: Trip,
        flights: ArrayList<FlightId>
    ): ArrayList<FlightId> {
        // Flights are kept in input order; a flight left with no passengers is dropped.
        val filteredList = ArrayList<FlightId>()

        for (flight in flights) {
            // Removals are collected and applied after the loop, because removing from paxIDs
            // while iterating it would throw ConcurrentModificationException.
            val toRemove = ArrayList<BoardingPass>()

            for (pass in flight.paxIDs) {
                // A pass is kept only if its last name matches the trip's, ignoring case, and its
                // pax id is in the trip's list or the booking type is "M". Example: trip "Lee"
                // with pax ids [1, 2]; pass (LEE, 3) is removed unless the type is "M", and pass
                // (Kim, 1) is always removed.
                val notMatchingTrip = !pass.lastName.equals(
                    tripData.lastName, true
                )
                val notMatchingPax: Boolean = !tripData.paxIds.contains(
                    pass.paxId
                ) && tripData.bookingType != "M"

                if (notMatchingTrip || notMatchingPax) {
                    toRemove.add(pass)
                }
            }

            for (pass in toRemove) {
                // Modifies the caller's FlightId objects in place, so the input list's flights
                // lose these passengers too.
                flight.paxIDs.remove(pass)
            }

            if (flight.paxIDs.size != 0) {
                filteredList.add(flight)
            }
        }

        return filteredList
    }

    /**
     * Matches the callback shape the worker expects and forwards to loadBoardingPasses.
     */
    private fun handleBoardingPassList(boardingPassDetailsJsonString: String?, tripData: Trip) {
        loadBoardingPasses(boardingPassDetailsJsonString, tripData
        )
    }

    internal fun displayTripList() {
        contextRef.get()?.let {
            // The first call builds the adapter with this presenter as listener. Later calls reuse
            // it, swap the trips and redraw everything.
            if (upcomingTripFragmentInterface.upcomingTripAdapter == null) {
                val tripList = upcomingTripFragmentInterface.upcomingTripViewModel.getTrips()
                upcomingTripFragmentInterface.upcomingTripAdapter =
                    TripListAdapter(
                        tripList,
                        it,
                        this,
                        TripFragmentNames.INSTANCE.upcomingTripFragment
                    )
            } else {
                upcomingTripFragmentInterface.upcomingTripAdapter
                    ?.setTrips(upcomingTripFragmentInterface.upcomingTripViewModel.getTrips())
                upcomingTripFragmentInterface.upcomingTripAdapter?.notifyDataSetChanged()
            }

            // A new layout manager and the adapter are set on each call, then destination images
            // are requested for the current trips.
            upcomingTripFragmentInterface.upcomingTripRecyclerView.layoutManager = LinearLayoutManager(it)
            upcomingTripFragmentInterface.upcomingTripRecyclerView.adapter =
                upcomingTripFragmentInterface.upcomingTripAdapter
            upcomingTripFragmentInterface.upcomingTripAdapter?.requestDestinationImages()
        }
    }

    internal fun displayTripListNotFoundError() {
        // Reached through the view model's empty callback; shows a toast only and leaves list
        // visibility unchanged.
        contextRef.get()?.let {
            ToastUtils.createToast(
                it,
                AppDataStore.getLabel("tx_merciapps_no_galdelix")
            ).show()
        }
    }

    /**
     * Restarts view model listening and closes any open delete dialog on the adapter.
     */
    open fun resetTripList() {
        upcomingTripFragmentInterface.upcomingTripViewModel.startListening()
        upcomingTripFragmentInterface.upcomingTripAdapter?.dismissDeleteDialog()
    }

    /**
     * Only stops view model listening; resetTripList turns it back on.
     */
    open fun requestBravaRen() {
        upcomingTripFragmentInterface.upcomingTripViewModel.stopListening()
    }
}
