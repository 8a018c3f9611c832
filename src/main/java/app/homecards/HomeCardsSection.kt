package app.homecards

import analytics.CardActionEventBuilder
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.features.FeatureFlags
import cardbinding.FlightStatusBinder
import cardbinding.TripCardBinder
import model.CustomCard
import cardmodels.NearbyPartner
import app.homecards2.CardPageTransformer
import app.homecards2.CardPagerAdapter
import app.homecards2.CardViewPager
import app.homecards2.RecentCardAdapter
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.NearbyPartnerDataFetchService
import app.config2.AppDataStore
import customcard.CustomCardView
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.RecentSearchSection
import app.lansarix.LansaRixManager
import eventbus.EventBus
import interfaces.HomePageInterface
import app.contract.UserProfileProvider
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import app.locale.LocaleProvider
import logging.Logger
import events.FragmentNavigationEvent
import actions.LoaderDialogBinding
import org.json.JSONObject
import app.rewards.NearbyPartnerParser
import prefs.AppPreferences
import app.loyalty.UserProfileSource
import app.booking.PriceModel
import app.booking.SearchData
import app.store.DatabaseAccess
import app.style.TextStyler
import theme.ThemeColors
import toast.ToastUtils
import app.analytics4.AnalyticsKey
import app.analytics4.TrackingState
import app.booking2.FlightSegment
import app.booking2.Trip
import app.airport.AirportImageUtils
import tripcard.TripCardView
import app.bravaren.TripNavigator
import app.util.AnalyticsDataFactory
import app.util.StringUtils
import app.util.dpToPx
import app.util.ContextUtilsKt.openUrl
import viewdata.ViewData

/**
 * Presents the home page cards: upcoming trip carousel, recent searches and stacked custom cards.
 * Auto-scroll uses one Timer per section, and each run is posted to a Handler so views change on
 * that Handler's thread.
 */
open class HomeCardsSection(
    context: Context,
    fragment: Fragment,
    activity: AppCompatActivity,
    homePageInterface: HomePageInterface
) :
    HomePagePresenter(context, fragment, activity, homePageInterface) {
    // base data section
    private val context: Context = context
    private val fragment: Fragment = fragment
    private val activity: AppCompatActivity = activity
    private val homePageInterface: HomePageInterface = homePageInterface

    // home cards section
    private val airportCodesPrefKey = "AIRPORT_CODES_FOR_IMAGE"
    private val searchDataType = "SearchData"
    private val customCardDataType = "CustomCardData"
    private val mapsType = "maps"
    private val cityCodeKey = "cityCode"
    private val cityNameKey = "cityName"


    // dynamic cards section
    private val carouselType = "carousel"
    private val listType = "list"
    private val stackType = "stack"
    private var recentSearchAdapter: RecentCardAdapter? = null
    private lateinit var viewPagerForCards: CardViewPager

    private var searchDataList: ArrayList<SearchData>? = null
    private var searchDataMaps: ArrayList<LinkedHashMap<String, PriceModel>>? = null
    private var customCardsList: List<CustomCard>? = null
    private var currentCity = ""
    private val nearbyPartnerDataKey = "NEARBY_PARTNER_DATA"
    private var customCardsRunnable: Runnable? = null
    private var tripCardsRunnable: Runnable? = null

    private var tripCardTimer: Timer? = null
    private var customCardTimer: Timer? = null
    private var recentSearchTimer: Timer? = null
    private var locationRequester: UserProfileProvider = UserProfileSource()

    open fun addTripCardClickListeners(
        tripCard: TripCardView,
        trip: Trip,
        isDHPTripCard: Boolean = false
    ) {
        val nm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Built once when the listeners are attached, so every click on this card sends the same
        // analytics payload.
        val analyticsData = CardActionEventBuilder.build(
            context,
            nm,
            AnalyticsKey.HOME_PAGE.label,
            "UPCOMING_TRIP",
            "UPCOMING_TRIP",
            "CARD_CATEGORY_STANDARD",
            "ACTION_CARD",
            false
        )
        // The flow label depends on the card kind: trip-level cards pass true, segment cards use
        // the default.
        val flow =
            if (isDHPTripCard) "DHPUpcominngTripCardClick" else "DHPFlightStatusCradClick"


        tripCard.dhpTripCardMiddleContainer.setOnClickListener {
            // Self-reaccommodation trips save the trip and track an event instead of opening trip
            // details. Both containers behave the same.
            if (trip.isSelfReaccomodation) {
                TripCardBinder.saveTrip(context, trip)
                val nm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                TripCardBinder.trackEvent(context, nm, "self reaccomodation", flow)
            } else {
                openTripDetails(analyticsData, trip)
            }
        }


        tripCard.dhpTripCardBottomContainer.setOnClickListener {
            if (trip.isSelfReaccomodation) {
                TripCardBinder.saveTrip(context, trip)
                val nm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                TripCardBinder.trackEvent(context, nm, "self reaccomodation", flow)
            } else {
                openTripDetails(analyticsData, trip)
            }
        }
    }


    override fun onLocationChanged(message: String) {
        super.onLocationChanged(message)
        // Takes the text between the first and second "=". For example "cityName=Paris" gives
        // "Paris". An empty value falls through to a fresh location request.
        if (message.contains("cityName=")) {
            updateCurrentCity(message.split("=")[1])
        }
    }

    /**
     * A blank name keeps the previous city and asks for the location again.
     */
    private fun updateCurrentCity(cityName: String) {
        if (!cityName.isBlank()) {
            currentCity = cityName
        } else {
            requestCurrentLocation()
        }
    }

    /**
     * Either argument may be null. The pager part runs only when cards is also non-null. The
     * recycler part wraps around, so scrolling never stops at the end.
     */
    private fun createAutoScrollTask(
        cards: List<Any>?,
        viewPager: CardViewPager?,
        recyclerView: RecyclerView?
    ): Runnable {
        return Runnable {
            cards?.let {
                viewPager?.let {
                    // A stacked layout starts on the last card, so auto-scroll moves backwards
                    // there.
                    if (FeatureFlags.isStackedLayoutEnabled()) {
                        scrollCardsPrevious(viewPager, cards)
                    } else scrollCardsNext(viewPager, cards)
                }
            }
            recyclerView?.let {
                // These casts assume the recycler built by createRecentSearchRecycler. Any other
                // adapter or layout manager throws ClassCastException.
                val adapter = recyclerView.adapter as RecentCardAdapter
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                var currentFirstPosition = layoutManager.findFirstVisibleItemPosition()
                // With 5 items, a reported position of 4 becomes -1, so the next target is 0
                // rather than 5.
                if (currentFirstPosition == adapter.getItemCount() - 1) {
                    currentFirstPosition = -1
                }
                recyclerView.smoothScrollToPosition(currentFirstPosition + 1)
            }
        }
    }

    override fun refreshHome() {
        super.refreshHome()
        // Dynamic home runs only when its parameter is non-empty.
        if (AppDataStore.getParameter("lansaRixCard").isNotEmpty()) {
            LansaRixManager.INSTANCE.start(context)
            EventBus.getInstance().post(LoaderDialogBinding())
        }
        homePageInterface.navigator.subscribe(::subscribeImageManagerObservable)
    }

    override fun clearCards() {
        super.clearCards()
        LansaRixManager.INSTANCE.stop()
        tripCardTimer?.cancel()
        customCardTimer?.cancel()
        recentSearchTimer?.cancel()
    }

    open fun subscribeImageManagerObservable(airportCodesMap: Map<Int, String>) {
        updateRecentSearchImages(airportCodesMap)
        updateCardImages(airportCodesMap)
    }

    open fun updateRecentSearchImages(airportCodesMap: Map<Int, String>) {
        // Does nothing until the recent search list has been built.
        recentSearchAdapter?.let {
            recentSearchAdapter!!.updateImagesMap(airportCodesMap)
        }
    }

    open fun updateCardImages(airportCodesMap: Map<Int, String>) {
        // The pager exists only after a non-empty carousel was added. Trip cards are tagged with
        // their airport code or name, so findViewWithTag locates them.
        if (this::viewPagerForCards.isInitialized) {
            for (code in airportCodesMap.values) {
                val tripCard: TripCardView? = viewPagerForCards.findViewWithTag(code)
                tripCard?.let {
                    AirportImageUtils.loadTopLayoutImage(tripCard, code)
                }
            }
        }
    }

    /**
     * Sets the click listener for a custom card view.
     *
     * @param customCard The custom card view to set the click listener on.
     * @param customCardData The data associated with the custom card.
     */
    fun setCustomCardClickListener(customCard: CustomCardView, customCardData: CustomCard) {
        customCard.setOnClickListener {
            // A card without an action ignores clicks and logs nothing.
            customCardData.action?.let { action ->
                val analyticsData = buildCardActionEvent(customCardData)
                homePageInterface.navigator.logEvent("CARD_ACTION", analyticsData)
                // For a flight booking, a null deal still navigates with a null extra. A valid
                // deal navigates with it. A non-null deal that is no longer valid shows the
                // expired toast.
                if (action == "bookaflight") {
                    if (customCardData.dealData == null) {
                        val extras = bundleOf(
                            Pair("customDealData", customCardData.dealData),
                        )
                        homePageInterface.navigator.navigate(activity, extras)
                    } else if (customCardData.dealData?.isValid() == true) {
                        val bundle = bundleOf(
                            Pair("customDealData", customCardData.dealData),
                        )
                        homePageInterface.navigator.navigate(activity, bundle)
                    } else ToastUtils.makeCustomToast(context, AppDataStore.getLabel("tx_merciapps_deal_expired"), 1, true).show()
                } else {
                    handleCustomCardAction(action, customCardData)
                }
            }
        }
    }



    open fun ViewData.parseCardData() {
        // Throws if data is null, so callers check hasData() first.
        val receivedData = this.data!!
        val dataType = detectDataType(receivedData)

        if (dataType.isNotEmpty()) {
            when (dataType) {
                searchDataType -> {
                    val data = receivedData as ArrayList<Any>
                    if (listType.isNotEmpty()) {
                        // Expects at least two elements: the search list first, then the price
                        // maps.
                        if (data.isNotEmpty()) {
                            searchDataList = data[0] as ArrayList<SearchData>
                            searchDataMaps = data[1] as ArrayList<LinkedHashMap<String, PriceModel>>
                        }
                    }
                }
                customCardDataType -> {
                    // Higher category comes first. Within one category, lower order comes first.
                    // For example (cat 2, order 5), (cat 1, order 1), (cat 2, order 3) sorts to
                    // (2,3), (2,5), (1,1).
                    val cardDataList = (receivedData as List<CustomCard>).sortedWith { card1, card2 ->
                        if (card1.category > card2.category) {
                            -1
                        } else if (card1.category == card2.category && card1.order < card2.order) {
                            -1
                        } else if (card1.category < card2.category) {
                            1
                        } else if (card1.category == card2.category && card1.order > card2.order) {
                            1
                        } else {
                            0
                        }
                    }
                    // An empty result keeps the previously parsed custom cards.
                    if (cardDataList.isNotEmpty()) {
                        // Renumber the cards by their sorted position
                        cardDataList.forEachIndexed { index, card ->
                            card.order = (index + 1).toInt()
                        }
                        customCardsList = cardDataList
                    }
                }
            }
        }
    }

    /**
     * Adds all custom cards to the stacked view.
     */
    open fun addStackedCustomCards() {
        // The section is built every time but is attached only if at least one card exists.
        val sectionLayout = createSectionLayout(AppDataStore.getLabel("tx_merciapps_deals_for_you"), "customCardHeader")
        val customCardList = mutableListOf<CustomCardView>()
        customCardsList?.forEach {
            customCardList.add(createCustomCard(it))
        }
        if (customCardList.isNotEmpty()) {
            val customCardViewPager = CardViewPager(context)
            val customCardAdapter = CardPagerAdapter(customCardList)
            customCardViewPager.adapter = customCardAdapter
            customCardViewPager.setPageTransformer(true, CardPageTransformer())
            customCardViewPager.isFocusable = true
            customCardViewPager.isFocusableInTouchMode = true

            if (FeatureFlags.isStackedLayoutEnabled()) {
                customCardAdapter.setCards(customCardList.toList())
                // Starts on the last card, e.g. index 3 of 4, to match the backwards auto-scroll.
                customCardViewPager.currentItem = customCardList.size - 1
            }
            setupCardScroll(customCardList, customCardViewPager, isCustomCard = true)
            sectionLayout.addView(customCardViewPager, sectionLayout.layoutParams)
            // Indicators are shown only when there is more than one custom card.
            if (customCardList.size > 1) {
                val indicatorsLayout = createIndicatorLayout(customCardViewPager, customCardList.size)
                indicatorsLayout.isFocusable = false
                indicatorsLayout.isFocusableInTouchMode = false
                sectionLayout.addView(indicatorsLayout)
            }
            sectionLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                bottomMargin = dpToPx(10).toInt()
            }
            homePageInterface.cardContainer.addView(sectionLayout)
        }
    }


    /**
     * Adds the recent search list to the UI.
     */
    open fun addRecentSearchList(container: LinearLayout = homePageInterface.cardContainer) {
        // Without parsed search data, no recent search section is added.
        if (searchDataList != null) {
            val sectionLayout =
                createSectionLayout(
                    AppDataStore.getLabel("tx_merci_recent_srch"),
                    "recentSearchCardHeader"
                )
            val recycler = createRecentSearchRecycler(sectionLayout)
            container.addView(sectionLayout)
            androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(recycler)
            attachRecentSearchScroll(recycler)
        }
    }

    /**
     * The recent searches the home keeps itself (the rule engine gives the list no data): the
     * stored searches with their fares, read now and shown in this section's place.
     */
    @Suppress("UNCHECKED_CAST")
    private fun addStoredRecentSearches() {
        val place = LinearLayout(context)
        place.orientation = LinearLayout.VERTICAL
        homePageInterface.cardContainer.addView(place)
        RecentSearchSection.load(context) { recent ->
            if (recent != null) {
                searchDataList = recent[0] as ArrayList<SearchData>
                searchDataMaps = recent[1] as ArrayList<LinkedHashMap<String, PriceModel>>
            }
            addRecentSearchList(place)
        }
    }

    /**
     * Create recent search recycler.
     *
     * @param sectionLayout the section layout.
     * @return the recycler view.
     */
    open fun createRecentSearchRecycler(sectionLayout: LinearLayout): RecyclerView {
        // The adapter holds the activity only weakly.
        val wr = WeakReference(activity)
        recentSearchAdapter =
            RecentCardAdapter(searchDataList!!, searchDataMaps, wr)
        recentSearchAdapter!!.refreshCards()
        val recycler = RecyclerView(context)
        val layout = LinearLayoutManager(recycler.context, RecyclerView.HORIZONTAL, false)
        recycler.layoutManager = layout
        recycler.adapter = recentSearchAdapter
        recycler.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        sectionLayout.addView(recycler)
        return recycler
    }

    /**
     * Adds the upcoming trips carousel to the layout.
     *
     * @param cards The list of trip card views.
     */
    fun addUpcomingTripsCarousel(cards: List<Any>) {
        // An empty list adds nothing and leaves any previous pager in place.
        if (cards.isNotEmpty()) {
            // Replaces the pager that updateCardImages searches, so image updates apply only to
            // the latest carousel.
            viewPagerForCards = CardViewPager(context)
            val sectionLayout = createSectionLayout(
                AppDataStore.getLabel("tx_merciapps_your_upcoming_trips"),
                "upcomingTripCardHeader"
            )
            val cardAdapter = CardPagerAdapter(cards)
            viewPagerForCards.adapter = cardAdapter
            viewPagerForCards.setPageTransformer(true, CardPageTransformer())
            viewPagerForCards.isFocusable = true
            viewPagerForCards.isFocusableInTouchMode = true

            if (FeatureFlags.isStackedLayoutEnabled()) {
                cardAdapter.setCards(cards.toList())
                viewPagerForCards.currentItem = cards.size - 1
            }

            // Unlike custom cards, trip indicators are added even for a single card.
            val indicatorsLayout = createIndicatorLayout(viewPagerForCards, cards.size)
            indicatorsLayout.isFocusable = false
            indicatorsLayout.isFocusableInTouchMode = false
            val container = homePageInterface.cardContainer
            container.addView(sectionLayout)
            container.addView(viewPagerForCards)
            container.addView(indicatorsLayout)
        }
    }

    /**
     * Renders dynamic cards on the home page.
     *
     * @param list The list of view data to render.
     */
    open fun renderDynamicCards(list: List<ViewData>) {
        // An empty list returns early and keeps the existing cards. A non-empty list clears the
        // container before rebuilding.
        if (homePageInterface.cardContainer != null) {
            if (list.size > 0) {
                homePageInterface.cardContainer.removeAllViews()
            } else return

            // Sections appear in list order, and unknown types are skipped. The list and stack
            // types still render from previously parsed data when this item carries none.
            for (view in list) {
                when (view.type) {
                    carouselType -> {
                        addUpcomingTripsCarousel(view.buildTripCards())
                    }
                    listType -> {
                        if (view.hasData()) {
                            view.parseCardData()
                            addRecentSearchList()
                        } else {
                            addStoredRecentSearches()
                        }
                    }
                    stackType -> {
                        if (view.hasData()) {
                            view.parseCardData()
                        }
                        addStackedCustomCards()
                    }
                }
            }
        }
    }

    /**
     * Builds the trip cards from the view data.
     *
     * @param viewData The view data to build trip cards from.
     * @return The list of trip card views.
     */
    open fun ViewData.buildTripCards(): List<Any> {
        val list = mutableListOf<Any>()
        if (this.hasViews()) {
            // Cards follow the sorted key order. Values that are not a Trip are ignored.
            val viewData = this.viewsData.toSortedMap()
            for (key in viewData.keys) {
                if (viewData.get(key) is Trip) {
                    list.addAll(createTripCards(viewData.get(key) as Trip))
                }
            }
        }
        return list
    }

    /**
     * Detects the data type of the received data.
     *
     * @param receivedData The received data.
     * @return The data type as a string.
     */
    fun detectDataType(receivedData: Any): String {
        // Classifies by the first element only, and only for ArrayList. Anything else, including
        // an empty list, returns "" so nothing is parsed.
        when (receivedData) {
            is ArrayList<*> -> {
                if (receivedData.isNotEmpty()) {
                    if (receivedData[0] is ArrayList<*>) {
                        return searchDataType
                    } else if (receivedData[0] is CustomCard) {
                        return customCardDataType
                    }
                }
            }
        }
        return ""
    }

    /**
     * Binds a custom card view to the provided custom card data.
     *
     * @param customCard The custom card view.
     * @param customCardData The data for the custom card.
     */
    open fun bindCustomCard(customCard: CustomCardView, customCardData: CustomCard) {
        setCustomCardClickListener(customCard, customCardData)
    }

    /**
     * Callback for when cards are ready to be rendered.
     *
     * @param type The type of cards.
     * @param cards The cards data.
     */
    override fun onCardsReady(type: String, cards: Any?) {
        // Null cards and unknown types are ignored.
        cards?.let {
            when (type) {
                "CARD_TYPE_STATIC" -> super.onCardsReady(type, cards)
                "CARD_TYPE_DYNAMIC" -> renderDynamicCards(cards as List<ViewData>)
            }
        }
    }

    /**
     * Builds the analytics data for a custom card action.
     *
     * @param customCard The custom card data.
     * @return The analytics data as a JSONObject.
     */
    private fun buildCardActionEvent(customCard: CustomCard): JSONObject {
        // Throws if cardId, title or action is null.
        val nm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return CardActionEventBuilder.build(
            context,
            nm,
            AnalyticsKey.HOME_PAGE.label,
            customCard.cardId!!,
            customCard.title!!,
            "DHP CUSTOM CARD",
            customCard.action!!,
            customCard.isLoginRequired
        )
    }

    /**
     * Handles custom card actions based on the provided action type.
     *
     * @param actionType The type of action to handle.
     * @param customCard The custom card data.
     */
    private fun handleCustomCardAction(actionType: String, customCard: CustomCard) {
        when (actionType) {
            "browser" -> {
                openUrl(context, customCard.url, ThemeColors.getColor("primaryColor"))
            }

            mapsType -> {
                // The maps action needs a known city. Otherwise it only shows the unavailable
                // toast.
                val isLocationIsInitialized = currentCity.isNotEmpty()
                if (!isLocationIsInitialized) {
                    ToastUtils.makeToast(
                        context,
                        AppDataStore.getLabel("tx_merciapps_loyalty_nearby_partner_unavailable")
                    ).show()
                } else openNearbyPartner(customCard)
            }

            "webview" -> {
                val extras = bundleOf(
                    "WV_TITLE" to customCard.title,
                    "WV_REQ_URL" to customCard.url,
                    "WV_TYPE" to ""
                )
                val event = FragmentNavigationEvent(
                    "HOME",
                    "WEB_VIEW",
                    WeakReference(context as AppCompatActivity),
                    extras
                )
                EventBus.getInstance().post(event)
            }

            else -> {
                Logger.log("Unable to navigate from custom card")
            }
        }
    }

    /**
     * Opens trip details with the provided analytics data and trip information.
     *
     * @param analyticsData The analytics data for the trip action.
     * @param data The trip data.
     */
    private fun openTripDetails(analyticsData: JSONObject, data: Trip) {
        homePageInterface.navigator.logEvent("CARD_ACTION", analyticsData)
        val navigator = TripNavigator(WeakReference(context))
        // The trip page of the booking and its traveller's last name; a missing one is passed as
        // an empty string.
        navigator.openTrip(data.recordLocator ?: "", data.lastName ?: "", "", "HOME")
    }

    /**
     * Schedules the auto-scroll for the recent search section.
     *
     * @param handler The handler to post the runnable.
     * @param runnable The runnable to scroll the section.
     */
    private fun scheduleRecentSearchScroll(handler: Handler, runnable: Runnable) {
        // The parameter is in seconds, so "5" schedules after 5000 ms. A blank or non-numeric
        // value throws NumberFormatException.
        val refreshTimeRS =
            AppDataStore.getParameter(
                "dhpRecentSearchAutoScrollRefreshInterval"
            ).toLong()
        // Cancelling first keeps at most one pending recent search scroll.
        recentSearchTimer?.cancel()
        recentSearchTimer = Timer()
        recentSearchTimer?.schedule(object : TimerTask() {
            override fun run() {
                handler.post(runnable)
            }
        }, refreshTimeRS * 1000)
    }

    /**
     * Schedules the card scroll based on the card type.
     *
     * @param handler The handler to run on the UI thread.
     * @param isCustomCard Boolean indicating if it's a custom card.
     */
    private fun scheduleCardScroll(handler: Handler, isCustomCard: Boolean) {
        // Parsed even on the custom-card path, so an invalid trip interval throws there as well.
        val refreshTimeTC =
            AppDataStore.getParameter("dhpTripCardAutoScrollRefreshInterval")
                .toLong()
        if (isCustomCard) {
            val refreshTimeCC =
                AppDataStore.getParameter("dhpCustomCardAutoScrollRefreshInterval")
                    .toLong()
            customCardTimer?.cancel()
            customCardTimer = Timer()
            customCardTimer?.schedule(object : TimerTask() {
                override fun run() {
                    // The runnable is read when the timer fires, and a null one is skipped.
                    customCardsRunnable?.let { handler.post(it) }
                }
            }, refreshTimeCC * 1000)
        } else {
            tripCardTimer?.cancel()
            tripCardTimer = Timer()
            tripCardTimer?.schedule(object : TimerTask() {
                override fun run() {
                    tripCardsRunnable?.let { handler.post(it) }
                }
            }, refreshTimeTC * 1000)
        }
    }

    /**
     * Sets up the page listener for the card view pager.
     *
     * @param viewPager The card view pager.
     * @param isEnabled Whether page selection schedules the auto-scroll.
     * @param isCustomCard Boolean indicating if it's a custom card.
     * @param cardCount The number of cards.
     * @param cardTitle The comma-separated card titles.
     */
    private fun setupPageListener(viewPager: CardViewPager, isEnabled: Boolean, isCustomCard: Boolean, cardCount: Int, cardTitle: String) {
        val listener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Called on every frame while a page moves, so the custom card analytics event is
                // sent only when a page comes to rest. The position is passed 1-based.
                if (isCustomCard && positionOffsetPixels == 0) {
                    injectStaticCard(position + 1, cardCount, cardTitle)
                }
            }

            override fun onPageSelected(position: Int) {
                // Rescheduling cancels the pending timer, so the delay restarts from the latest
                // change.
                if (isEnabled) {
                    val handler = Handler()
                    scheduleCardScroll(handler, isCustomCard)
                }
            }

            override fun onPageScrollStateChanged(state: Int) { /* Nothing to do */ }
        }

        viewPager.addOnPageChangeListener(listener)
        viewPager.post { listener.onPageScrollStateChanged(viewPager.currentItem) }
    }

    /**
     * Adds a scroll listener to the recycler view that reschedules the recent search auto-scroll.
     * @param recyclerView The recycler view.
     * @param runnable The runnable to run on scroll.
     * @param isInfinite Whether scrolling reschedules the runnable.
     */
    private fun addScrollListener(recyclerView: RecyclerView, runnable: Runnable?, isInfinite: Boolean) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reschedules only when both conditions hold. The recent search list passes null
                // and false, so its scrolling never reschedules.
                if (isInfinite && runnable != null) {
                    val handler = Handler()
                    scheduleRecentSearchScroll(handler, runnable)
                }
            }
        })
    }

    /**
     * Attaches the scroll listener to the recycler view for the recent search list.
     * @param recycler The recycler view for the recent search list.
     */
    private fun attachRecentSearchScroll(recycler: RecyclerView) {
        addScrollListener(recycler, null, false)
    }

    /**
     * Retrieves the comma-separated string of card titles from the provided list of cards.
     * @param cards The list of cards.
     * @return The comma-separated string of card titles.
     */
    private fun joinCardTitles(cards: List<Any>): String {
        val cardViews = cards.filterIsInstance<CustomCardView>()
        // Uses each card's first text field. Views that are not CustomCardView are skipped, so
        // trip cards yield "".
        return cardViews.joinToString(",") { it.customCardTextContent1.text }
    }


    /**
     * Opens the nearby partner URL based on the custom card data.
     *
     * @param customCard The custom card containing the nearby partner data.
     */
    private fun openNearbyPartner(customCard: CustomCard) {
        // When no partner data is stored, a fetch is started and the toast is shown. The fetched
        // data can only be used on a later click.
        DatabaseAccess.read(nearbyPartnerDataKey) { data ->
            if (!data.isNullOrBlank()) {
                val partners = NearbyPartnerParser.INSTANCE.parseNearbyPartners(data)
                val nearbyItem = when {
                    // A three-letter value is matched as a city code, anything else as a city
                    // name.
                    currentCity.length == 3 -> findNearbyPartner(cityCodeKey, partners)
                    else -> findNearbyPartner(cityNameKey, partners)
                }

                if (nearbyItem != null) {
                    val uri = Uri.parse(nearbyItem.url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    context.startActivity(intent)
                } else {
                    ToastUtils.makeToast(
                        context,
                        AppDataStore.getLabel("tx_merciapps_loyalty_nearby_partner_unavailable")
                    ).show()
                }
            } else {
                NearbyPartnerDataFetchService.companion.enqueueFetch(customCard.url, context, "customCard")
                ToastUtils.makeToast(
                    context,
                    AppDataStore.getLabel("tx_merciapps_loyalty_nearby_partner_unavailable")
                ).show()
            }
        }
    }

    /**
     * Finds a nearby partner based on the specified key (cityCode or cityName) and the current city.
     *
     * @param key The key to search for nearby partner (cityCode or cityName).
     * @param partners List of NearbyPartner objects.
     * @return NearbyPartner object if found, null otherwise.
     */
    private fun findNearbyPartner(key: String, partners: List<NearbyPartner>): NearbyPartner? {
        return when (key) {
            cityCodeKey -> {
                // The match ignores case using the default locale, and the first match wins.
                // Partners with a null field never match.
                partners.find { it.cityCode?.uppercase(Locale.getDefault()) == currentCity.uppercase(Locale.getDefault()) }
            }
            else -> {
                partners.find { it.cityName?.lowercase(Locale.getDefault()) == currentCity.lowercase(Locale.getDefault()) }
            }
        }
    }

    /**
     * Creates a custom card view based on the provided custom card data.
     *
     * @param card The custom card data.
     * @return The custom card view.
     */
    private fun createCustomCard(card: CustomCard): CustomCardView {
        val customCard = CustomCardView(context)
        val imgUrl = card.imageUrl ?: ""
        if (imgUrl.isNotEmpty()) {
             customCard.setTopImage(imgUrl)
        }
        // Requested while building cards so the maps action can have a city by click time. The
        // result arrives asynchronously.
        if (currentCity.isEmpty()) {
            this.requestCurrentLocation()
        }
        FeatureFlags.bindCustomCard(customCard, card)
        bindCustomCard(customCard, card)
        return customCard
    }

    /**
     * Tracks a custom card analytics event.
     *
     * @param position The position of the card.
     * @param total The total number of cards.
     * @param title The title of the card.
     */
    private fun injectStaticCard(position: Int, total: Int, title: String) {
        val nm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val analyticsData = AnalyticsDataFactory.create(
            context,
            nm,
            AnalyticsKey.HOME_PAGE.label
        )
        val dataMap: HashMap<String, String> = hashMapOf<String, String>()
        dataMap[AnalyticsKey.INSTANCE_ID.label] = TrackingState.getContentGroup()
        dataMap[AnalyticsKey.CARD_POSITION.label] = position.toString()
        dataMap[AnalyticsKey.TOTAL_CARDS.label] = total.toString()
        dataMap[AnalyticsKey.CARD_DATA.label] = title
        dataMap["card_type"] = "deal card"
        analyticsData.eventSpecificDataMap = dataMap
        homePageInterface.navigator.track(AnalyticsKey.MAppCustomCard.label, analyticsData)
    }

    /**
     * Sets up the card scroll for both custom and static cards.
     *
     * @param cards The list of cards.
     * @param viewPager The card view pager.
     * @param isCustomCard Boolean indicating if it's a custom card.
     */
    private fun setupCardScroll(cards: List<Any>, viewPager: CardViewPager, isCustomCard: Boolean) {
        when (isCustomCard) {
            true -> {
                val autoRefreshEnabled = StringUtils.toBoolean(AppDataStore.getParameter("enableCustomCardsScroll"))
                if (autoRefreshEnabled) {
                    startAutoScroll(cards, viewPager, true)
                    setupPageListener(viewPager, true, isCustomCard, cards.size, joinCardTitles(cards))
                } else {
                    setupPageListener(viewPager, false, isCustomCard, cards.size, joinCardTitles(cards))
                }
            }
            else -> {
                setupCardRotation(cards, viewPager)
                val autoRefreshEnabled = StringUtils.toBoolean(AppDataStore.getParameter("enableStaticCardScroll"))
                setupPageChangeListener(viewPager, autoRefreshEnabled, cards.size, joinCardTitles(cards))
            }
        }
    }

    /**
     * Starts the auto-scroll for the cards.
     *
     * @param cards The list of cards.
     * @param viewPager The card view pager.
     * @param isCustomCard Boolean indicating if it's a custom card.
     */
    private fun startAutoScroll(cards: List<Any>, viewPager: CardViewPager, isCustomCard: Boolean) {
        // Handler() binds to the calling thread's Looper, so scroll runs are posted back to that
        // thread.
        val handler = Handler()
        if (isCustomCard) {
            customCardsRunnable = createAutoScrollTask(cards, viewPager, null)
        } else {
            tripCardsRunnable = createAutoScrollTask(cards, viewPager, null)
        }
        // A single card gets a runnable but no timer.
        if (cards.size > 1) {
            scheduleCardScroll(handler, isCustomCard)
        }
    }

    /**
     * Creates the section layout for the recent search or custom card section.
     *
     * @param headerText Header text for the section.
     * @param contentDescription Content description of the header.
     * @return The created section layout.
     */
    private fun createSectionLayout(headerText: String, contentDescription: String) : LinearLayout {
        val parameters = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val sectionLayout = LinearLayout(context)
        sectionLayout.layoutParams = parameters
        sectionLayout.orientation = LinearLayout.VERTICAL
        // Without a header, no heading view is added and a 20dp top margin replaces it.
        if (headerText.isNotEmpty()) {
            val cardHeading = TextView(context)
            cardHeading.text = headerText
            cardHeading.contentDescription = contentDescription

            val headingParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            TextStyler.applyStyle(cardHeading, "dhpSectionHeading", cardHeading.context)
            headingParams.topMargin = dpToPx(20).toInt()
            headingParams.bottomMargin = dpToPx(15).toInt()
            headingParams.leftMargin = dpToPx(11).toInt()
            headingParams.rightMargin = dpToPx(11).toInt()
            cardHeading.layoutParams = headingParams
            sectionLayout.addView(cardHeading)
        } else {
            parameters.topMargin = dpToPx(20).toInt()
            sectionLayout.layoutParams = parameters
        }
        return sectionLayout
    }

    private fun createTripCards(
        trip: Trip
    ): List<TripCardView> {
        // Clears the stored airport codes every time any trip's cards are built.
        AppPreferences.getPreferences().edit().apply {
            putString(airportCodesPrefKey, "")
            apply()
        }

        val tripCards = ArrayList<TripCardView>()
        // Per-segment cards are built only for trips with segments that are loaded or have a
        // negative departure time. Otherwise one trip-level card is made.
        if (trip.segments.isNotEmpty() &&
            (trip.isLoaded || trip.departureTimeMillis < 0)
        ) {
            var priority = -1
            val tripCardsMap = HashMap<FlightSegment, TripCardView>()
            trip.segments.forEach { segment ->
                if (!segment.isHidden()) {
                    val tripCard = TripCardView(context, null)
                    tripCard.tag = if (segment.airportCode != null) segment.airportCode else segment.airportName
                    if (!AirportImageUtils.loadAirportImage(tripCard.topLayoutImage, if (segment.airportCode != null) segment.airportCode else segment.airportName, context)) {
                        tripCard.bindSegment(segment)
                    }
                    if (trip.isSelfReaccomodation) {
                        TripCardBinder.showSelfReaccomodation(tripCard)
                    }
                    TripCardBinder.bindSegmentDetails(tripCard, segment)
                    TripCardBinder.bindActions(tripCard, trip, segment, context)
                    // The first visible segment sets the route index. Only segments sharing it are
                    // kept, so route indexes 0, 0, 1 give two cards. Views built for other
                    // segments are discarded.
                    if (tripCards.isEmpty()) {
                        priority = segment.routeIndex
                    }
                    if (priority == segment.routeIndex) {
                        addTripCardClickListeners(tripCard, trip)
                        tripCardsMap[segment] = tripCard
                        tripCards.add(tripCard)
                    }
                    // bindDefault applies only to the trip's last segment, whether or not its card
                    // was kept.
                    if (trip.segments.indexOf(segment) == trip.segments.lastIndex) {
                        tripCard.bindDefault()
                    }
                }
            }
            // Zero, blank or non-numeric values disable flight status.
            val isFlightStatusEnabled = StringUtils.toIntOrZero(AppDataStore.getParameter("flightStatusWindow")) != 0
            if (isFlightStatusEnabled) {
                FlightStatusBinder().bind(context, tripCardsMap, trip)
            }
        } else addTripCard(tripCards, trip)

        // Guarantees at least one card when every segment is hidden.
        if (tripCards.isEmpty()) {
            addTripCard(tripCards, trip)
        }
        return tripCards
    }

    private fun addTripCard(tripCards: ArrayList<TripCardView>, trip: Trip) {
        val tripCard = TripCardView(context, null)
        // With a null tripKey, the card gets no tag or airport image, so image updates cannot find
        // it.
        trip.tripKey?.let { key ->
            tripCard.tag = key
            if (!AirportImageUtils.loadAirportImage(tripCard.topLayoutImage, key, context)) {
                tripCard.bindTrip(trip)
            }
        }
        TripCardBinder.bindTrip(tripCard, trip)
        if (trip.isSelfReaccomodation) {
            TripCardBinder.showSelfReaccomodation(tripCard)
        }
        TripCardBinder.bindActions(tripCard, trip, null, context)
        addTripCardClickListeners(tripCard, trip, true)
        tripCards.add(tripCard)
    }

    /**
     * Does nothing when LocaleProvider is unavailable. An empty profile list leaves currentCity
     * unchanged.
     */
    private fun requestCurrentLocation() {
        if (LocaleProvider.isAvailable()) {
            locationRequester.fetchUserProfiles { profiles ->
                if (profiles.isNotEmpty()) {
                    val profile = profiles[0]
                    currentCity = profile.address?.city ?: ""
                }
            }
        }
    }
}
