/*
 * Drives a home screen: a background image chosen by country, a header and welcome text, and a
 * rotating pager of static cards. onViewReady registers the state handler callbacks, then either
 * reuses a cached bitmap or downloads the background. The download depends on connectivity and on
 * location permission, and later country codes reload it through onLocationChanged. Cards arrive
 * through onCardsReady and become a ViewPager with an indicator, a one-shot Timer that re-arms on
 * each page selection, and a listener that sends view analytics. The preference keys
 * IS_IMAGE_CACHED, DHP_LAST_BG_REFRESH and LOCATION_PERMISSION_DENIED and the weak bitmap in
 * LocaleProvider carry state between screens, so clearCountryCode must run before any location
 * update reaches updateCurrentLocation.
 */
package app.homecards

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.analytics4.AnalyticsKey
import app.analytics4.LocationHelper
import app.analytics4.TrackingState
import com.rd.animation.type.AnimationType
import app.cardview.StaticCardView
import app.config2.AppDataStore
import org.jetbrains.anko.alert
import eventbus.EventBus
import app.events.LocationRefreshEvent
import app.features.FeatureFlags
import permission.PermissionHelper
import app.homecards2.CardPageTransformer
import app.homecards2.CardPagerAdapter
import app.homecards2.CardViewPager
import app.homecards2.HomePageFragment as HomeFragment
import interfaces.HomePageInterface
import app.ids.LayoutIds
import app.ids.StyleIds
import com.squareup.picasso.Callback
import com.rd.PageIndicatorView
import app.loading.LoadingDialog
import app.locale.LocaleProvider
import logging.Logger
import model.CustomCard
import prefs.AppPreferences
import io.reactivex.disposables.Disposable
import app.style.StyleKit
import app.style.TextStyler
import app.loyalty.UserProfileSource
import app.util.AnalyticsDataFactory
import app.util.StringUtils
import app.util.ContextUtilsKt.getDrawable
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Holds the fragment, its activity and the page interface for its whole life, and touches their
 * views from Picasso, Handler and timer callbacks. The fragment must be a HomeFragment, because
 * card clicks and the location callbacks cast it.
 */
open class HomePagePresenter(private val context: Context, private val fragment: Fragment, private val activity : AppCompatActivity, private val homePageInterface: HomePageInterface) {

    /**
     * Last background URL built from a location update, compared so that an unchanged URL is not
     * loaded twice; clearCountryCode must initialise it.
     */
    lateinit var oldBgImageUrl: String
    lateinit var disposable: Disposable
    /**
     * Only one rotation timer is kept; each restart and clearCards cancel the previous one so
     * rotations do not stack.
     */
    private var autoScrollTimer: Timer? = null

    /**
     * Mirrors the IS_IMAGE_CACHED preference: written on every bitmap success or failure, and read
     * back in onViewReady to choose between reuse and download.
     */
    var imageCached: Boolean = false
    private val IS_IMAGE_CACHED = "IS_IMAGE_CACHED"
    private val ADD_TO_BACKSTACK = "ADD_TO_BACKSTACK"
    private val nearbySearchPartnerKeyWord = "nearbypartner"
    private var loadingDialog = LoadingDialog(context)
    private var locationDialog: AlertDialog? = null
    /**
     * Starts as "LEFT"; alignWelcomeText overwrites it from the parameter on every call.
     */
    private var alignWelcomeMessage: String = "LEFT"

    /**
     * Built by setupCardRotation for the current pager; the timer task posts whatever value it
     * holds when it fires.
     */
    var cardRefreshRunnable: Runnable? = null
        private set
    /**
     * Only fetchBackgroundImage sets this, to true, and only when a URL template exists; it gates
     * the invalidating reload and the refresh-time stamp in loadInto.
     */
    var backgroundImageRequested = false
        private set

    /**
     * The view argument is not used; the card is passed to the fragment's listener as is.
     */
    private fun onCustomCardClick(customCardObject: CustomCard, view: View){
        (fragment as HomeFragment).cardActionButtonListener.invoke(customCardObject)
    }

    /**
     * Posts to a Handler on the calling thread's looper, so the Picasso work starts after the
     * current message finishes. fetch only fills Picasso's caches; ImageLoadCallback then calls
     * loadInto to put the result on screen.
     */
    private fun loadBackgroundImageTask(finalUrl: String, invalidate: Boolean = false, syncOnly: Boolean = false){
        Handler().post {
            val requestCreator: RequestCreator = Picasso.get().load(finalUrl)
            // Drops the URL from Picasso's memory cache before the fetch, so the image is read
            // again instead of served from memory.
            if (invalidate) {
                Picasso.get().invalidate(finalUrl)
            }
            // OFFLINE tells Picasso not to use the network, so when offline only an image already
            // on disk can load.
            if (syncOnly){
                requestCreator.networkPolicy(NetworkPolicy.OFFLINE)
            }
            // The callback gets the same RequestCreator, so loadInto reuses the URL and policy set
            // here.
            requestCreator.fetch(ImageLoadCallback(requestCreator))
        }
    }

    /**
     * Does nothing while the fragment is detached. An empty URL shows the default drawable; a
     * non-empty one is always fetched normally, and may also get a second, cache-invalidating
     * fetch queued ahead of it.
     */
    private fun loadBackgroundImage(url: String){
        if (fragment.isAdded) {
            // The invalidating fetch needs four things together: a background was requested, the
            // refresh interval has not yet passed, the URL is non-empty, and a country code is
            // known.
            if (backgroundImageRequested && !isBackgroundRefreshDue() && url.isNotEmpty() && LocaleProvider.countryCode().isNotEmpty()) {
                loadBackgroundImageTask(url, true, false)
            }

            if (url.isNotEmpty()) {
                loadBackgroundImageTask(url)
            }

            if (url.isEmpty()) {
                homePageInterface.pageContainer.background = ContextCompat.getDrawable(context, LayoutIds.defaultBackground)
            }
        }
    }

    /**
     * Fetch result handler: success and failure both go on to loadInto, so a failed fetch still
     * ends with the placeholder or error drawable on the page.
     */
    inner class ImageLoadCallback(private val request: RequestCreator) : Callback {
        override fun onSuccess() {
            loadInto(request)
        }
        /**
         * On error, loadInto still runs, and Picasso will normally report the failure to its
         * Target, which resets the cached flag.
         */
        override fun onError(e: Exception?) {
            Logger.warn("Filed to fetch image $e")
            loadInto(request)
        }
    }

    /**
     * The three constructor values are fixed when the pager is built; the card count and the
     * comma-joined titles are sent unchanged with every view event.
     */
    inner class CardPageChangeListener(
        private val useCustomScroll: Boolean,
        private val totalCards: Int,
        private val serializedCards: String
    ) : ViewPager.OnPageChangeListener {

        /**
         * Each selected page re-arms the one-shot timer, which keeps rotation going: the timer
         * fires, the runnable moves the page, onPageSelected fires, and the timer is scheduled
         * again.
         */
        override fun onPageSelected(position: Int) {
            if (useCustomScroll) {
                val scrollHandler = Handler()
                startAutoScroll(scrollHandler)
            }
        }

        /**
         * This runs on every scroll callback, so the view event is recorded only when a page comes
         * to rest. position + 1 makes the reported position 1-based: page 0 is sent as "1".
         */
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (positionOffsetPixels == 0) injectStaticCard(position+1, totalCards, serializedCards)
        }

        override fun onPageScrollStateChanged(state: Int) {
            // No additional logic required
        }

    }

    /**
     * Sets the default background as placeholder and error drawable, then loads into a Target that
     * writes the page background itself, so the target view is pageContainer and not an ImageView.
     */
    private fun loadInto(request: RequestCreator) {
        request.placeholder(LayoutIds.defaultBackground)
            .error(LayoutIds.defaultBackground)
            .into(object : Target {
                // Sets the error drawable and persists false, so the next onViewReady downloads
                // again instead of trusting a cache.
                override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
                    Logger.warn("Failed$e")
                    homePageInterface.pageContainer.background = errorDrawable
                    imageCached = false
                    val prefs = AppPreferences.preferences()
                    val editor = prefs.edit()
                    editor.putBoolean(IS_IMAGE_CACHED, imageCached)
                    editor.apply()
                }

                // The bitmap is stored in LocaleProvider behind a WeakReference, so
                // loadBundledImage can reuse it later only while the system has not yet reclaimed
                // it.
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
                    // Reading the reference back right after storing it means the background and
                    // the cached flag are set only when the bitmap is still reachable.
                    LocaleProvider.cachedBitmap = WeakReference<Bitmap>(bitmap)
                    val testBitmap: Bitmap? = LocaleProvider.cachedBitmap?.get()
                    if (testBitmap != null) {
                        homePageInterface.pageContainer.background = BitmapDrawable(context.resources, testBitmap)
                        imageCached = true
                        val pref = AppPreferences.preferences()
                        val editor = pref.edit()
                        editor.putBoolean(IS_IMAGE_CACHED, imageCached)
                        editor.apply()
                    }
                    // Only record the refresh time while the fragment is added to the activity
                    if(fragment.isAdded && backgroundImageRequested) {
                        val pref = AppPreferences.preferences()
                        val editor = pref.edit()
                        editor.putLong("DHP_LAST_BG_REFRESH", System.currentTimeMillis())
                        editor.commit()
                    }
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    homePageInterface.pageContainer.background = (placeHolderDrawable)
                }

            })
    }

    /**
     * An empty dhpBackgroundImageUrl parameter means no background is configured, so the default
     * drawable is shown and the location flow never starts.
     */
    open fun fetchBackgroundImage(){

        if (AppDataStore.getParameter("dhpBackgroundImageUrl").isNotEmpty()) {
            backgroundImageRequested = true
            // Check Internet availability before downloading
            checkIfInternetAvailable { noInternet ->
                handleBackgroundImageFetch(noInternet)
            }
        } else {
            showDefaultBackground()
        }
    }

    /**
     * Offline: the cached copy is tried unless the URL is empty or contains the partner keyword.
     * Online with permission: location updates start, and the fragment later supplies the country.
     * Previously denied: the fragment's denied path runs. Otherwise the user may be asked, or the
     * URL for the current country loads at once.
     */
    private fun handleBackgroundImageFetch(noInternet: Boolean) {
        val finalUrl = getBackgroundImageUrl(
            context,
            LocaleProvider.countryCode()
        )

        if (noInternet) {
            // Offline: only use the image that is already cached
            if (finalUrl.isNotEmpty() && !finalUrl.contains(nearbySearchPartnerKeyWord)) {
                // invalidate false and syncOnly true: no cache eviction, and the network is not
                // used.
                loadBackgroundImageTask(finalUrl, false, true)
            } else {
                showDefaultBackground()
            }
        } else if (PermissionHelper.isLocationPermissionGranted(context)) {
            // The background itself is not loaded here; it waits for the location result to arrive
            // through onLocationChanged.
            handleLocationPermissionGranted()
            val pref = AppPreferences.preferences()
            val editor = pref.edit()
            editor.putBoolean("LOCATION_PERMISSION_DENIED", false)
            editor.apply()
            EventBus.getDefault().post(LocationRefreshEvent())
        } else if (AppPreferences.preferences().getBoolean("LOCATION_PERMISSION_DENIED", false)) {
            // Reached only when permission is missing and the user declined an earlier prompt from
            // this presenter, so no new prompt is shown.
            handleLocationPermissionDenied()
        } else {
            // The prompt is shown only when checkPermission returns 1, and either the background
            // is due for refresh or the template contains the partner keyword. Return skips the
            // immediate load, because the dialog buttons decide what follows.
            if (PermissionHelper.checkPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    0
                ) == 1 && (isBackgroundRefreshDue() || AppDataStore.getParameter("dhpBackgroundImageUrl").lowercase(Locale.getDefault())
                    .contains(nearbySearchPartnerKeyWord))
            ) {
                // Request for location permission only when the fragment is added
                if (fragment.isAdded) {
                    requestLocationPermission()
                }
                return
            }
            // Neither prompt condition holds, so the URL for the current locale country loads
            // without asking.
            loadBackgroundUrl(finalUrl)
        }
    }

    /**
     * Fills the {COUNTRY_CODE} placeholder in the configured template. For example,
     * "bg_{COUNTRY_CODE}.jpg" with "FR" becomes "bg_FR.jpg". A template without the placeholder is
     * returned unchanged, and an empty code removes the placeholder.
     */
    private fun getBackgroundImageUrl(context: Context, countryCode: String): String {
        val env = AppDataStore.getParameter("dhpBackgroundImageUrl")
        return env.replace("{COUNTRY_CODE}", countryCode)
    }

    open fun buildBackgroundUrlFor(countryCode: String): String {
        return getBackgroundImageUrl(context, countryCode)
    }

    open fun showDefaultBackground() {
        homePageInterface.pageContainer.background = ContextCompat.getDrawable(context, LayoutIds.defaultBackground)
    }

    /**
     * Wraps a PageIndicatorView bound to the pager in a full-width, centered row. The caller adds
     * this row below the pager.
     */
    open fun createIndicatorLayout(
        viewPagerForCards: CardViewPager,
        cardCount: Int
    ): LinearLayout {
     val layout = LinearLayout(context)
     layout.gravity = Gravity.CENTER
     layout.layoutParams = LinearLayout.LayoutParams(
         LinearLayout.LayoutParams.MATCH_PARENT,
         LinearLayout.LayoutParams.WRAP_CONTENT
     )

        val indicatorView = PageIndicatorView(context)
        indicatorView.setViewPager(viewPagerForCards)
        // The new UI starts the pager on its last card, so the indicator marks the last dot to
        // match. For 4 cards that is index 3.
        if (FeatureFlags.isNewUi()){
            indicatorView.setSelected(cardCount - 1)
        }

        indicatorView.setPadding(10)
        styleIndicator(indicatorView)
        indicatorView.setAnimationType(AnimationType.THIN_WORM)

        layout.addView(indicatorView)
        return layout
    }

    /**
     * Color.parseColor throws IllegalArgumentException when an alias does not resolve to a colour
     * string, and the catch then applies the second pair of aliases instead.
     */
    open fun styleIndicator(pageIndicatorView: PageIndicatorView) {
        try {
            pageIndicatorView.setSelectedColor(Color.parseColor(StyleKit.resolveAlias("sliderActiveState")))
            pageIndicatorView.setUnselectedColor(Color.parseColor(StyleKit.resolveAlias("sliderInactiveState")))
        } catch (e: IllegalArgumentException) {
            pageIndicatorView.setSelectedColor(Color.parseColor(StyleKit.resolveAlias("color23")))
            pageIndicatorView.setUnselectedColor(Color.parseColor(StyleKit.resolveAlias("color3")))
        }
    }

    private fun onHeaderIconClick(view: View){

            homePageInterface.homePageStateHandler.onIconClicked(activity)

    }

    /**
     * Sets up the header icon when login is enabled. A logged-in user with profile type
     * "xkLoyalty" gets an initials badge instead, and returns early, so that path sets no icon
     * drawable and no click listener here.
     */
    private fun setupHeaderIcon(){
        val pageHeader = homePageInterface.pageHeader
        if(StringUtils.toBoolean(AppDataStore.getParameter("enableLogin"))) {
            pageHeader.pageHeaderIcon.visibility = View.VISIBLE
            if (LocaleProvider.isLoggedIn() && AppDataStore.getParameter("profileType") == "xkLoyalty") {
                // "AA" stays visible until the asynchronous profile fetch returns. A null profile
                // leaves it in place.
                pageHeader.userInitials.text = "AA"
                UserProfileSource().fetchUserProfiles { profile ->
                    if (profile != null) {
                        // Uses the first profile's first characters, uppercased with Locale.ROOT,
                        // so results do not depend on the device language: names starting "j" and
                        // "k" give "JK".
                        val firstNameInitial = profile[0].firstName[0].toString().uppercase(Locale.ROOT)
                        val lastNameInitial = profile[0].lastName[0].toString().uppercase(Locale.ROOT)
                        pageHeader.userInitials.text = "$firstNameInitial$lastNameInitial"
                    }
                }
                pageHeader.userInitialsLayout.visibility = View.VISIBLE
                return
            }

            pageHeader.pageHeaderIcon.setImageDrawable(getDrawable(pageHeader.context, LayoutIds.headerIcon))
                pageHeader.pageHeaderIcon.setOnClickListener { view -> onHeaderIconClick(view) }
            pageHeader.userInitialsLayout.visibility = View.GONE
        } else{
            pageHeader.pageHeaderIcon.visibility = View.GONE
        }
    }

    open fun setWelcomeMessage(){
        homePageInterface.welcomeText2.text = AppDataStore.getLabel("tx_merciapps_welcome_text_2")
    }

    open fun attachDisposable(d: Disposable) {
        this.disposable = d
    }

    /**
     * Values starting with "cityName=" are ignored; any other string, empty included, is treated
     * as a country code.
     */
    open fun onLocationChanged(onNext: String) {
        if (!onNext.startsWith("cityName=")) {
            updateCurrentLocation(onNext)
        }
    }

    /**
     * oldBgImageUrl is lateinit. clearCountryCode must have set it before this runs, or
     * reading it throws.
     */
    private fun updateCurrentLocation(countryCode: String){
        // An empty code falls back to the locale country, so the URL is still rebuilt and
        // compared.
        var countryCodeToApply = LocaleProvider.countryCode()
        var finalUrl: String

        if (countryCode.isEmpty()){
            Logger.warn("Unable to get country code")
        } else {
            Logger.warn("Country code obtained : $countryCode")
            countryCodeToApply = countryCode
        }

        finalUrl = getBackgroundImageUrl(context, countryCodeToApply)
        // Loads only when the URL changes. After clearCountryCode the stored value is "", so the
        // first non-empty URL always loads, while an empty one never does.
        if (oldBgImageUrl != finalUrl) {
            oldBgImageUrl = finalUrl
            loadBackgroundUrl(finalUrl)
        }
    }

    /**
     * Initialises LocationHelper with the activity and resets the URL memory that
     * updateCurrentLocation compares against.
     */
    open fun clearCountryCode(){
        LocationHelper.init(activity)
        oldBgImageUrl = ""
    }

    /** Removes the cards and stops their rotation; refreshHome builds them again. */
    open fun clearCards() {
        autoScrollTimer?.cancel()
        autoScrollTimer = null
        homePageInterface.layoutForInjection.removeAllViews()
    }

    /**
     * Refreshes the header, text and alignment, then resets and reloads the state handler. The
     * welcome text is set before refreshData, so fresh text from the welcome callback arrives
     * after it and replaces it.
     */
    open fun refreshHome(){
        updateHeader()
        setWelcomeMessage()
        homePageInterface.homePageStateHandler.resetState()
        homePageInterface.homePageStateHandler.startLoading()
        alignWelcomeText()
        homePageInterface.homePageStateHandler.refreshData()
        // When a refresh is due, the cached flag is cleared so the next onViewReady
        // downloads again instead of reusing the bitmap.
        if (isBackgroundRefreshDue()) {
            val pref = AppPreferences.preferences()
            val editor = pref.edit()
            editor.putBoolean("IS_IMAGE_CACHED", false)
            editor.commit()
        }
    }

    /**
     * The partner keyword is checked on the lowercased template, not on the built URL, so a
     * template containing it in any letter case always shows the default background.
     */
    open fun loadBackgroundUrl(finalUrl: String){
        val imageUrlEnv = AppDataStore.getParameter("dhpBackgroundImageUrl").lowercase(Locale.getDefault())
        //check if the value contains the partner keyword and show the default background instead
        if (imageUrlEnv.contains(nearbySearchPartnerKeyWord)){
            showDefaultBackground()
        } else {
            loadBackgroundImage(finalUrl)
        }
    }

    open fun requestLocationPermission() {
        loadLocationOptions()
    }

    /**
     * Builds a dialog that cannot be cancelled, so the user must choose Allow or Don't Allow.
     * Anko's alert takes the message first and then the title, so the description is the message
     * and the filled allow-location label is the title.
     */
    private fun loadLocationOptions() {
        val fullPhrase = AppDataStore.getLabel("tx_merciapps_location_permission_description")
        val companyName = AppDataStore.getLabel("tx_merciapps_company")
        val allowLocationButton = AppDataStore.getLabel("tx_merciapps_allow_location")
        // The company name fills the allow-location label's placeholder; fillPlaceholders does the
        // substitution.
        val customMessage = StringUtils.fillPlaceholders(
            allowLocationButton,
            listOf(companyName))
        val allowButtonText = AppDataStore.getLabel("tx_merciapps_allow")
        val dontAllowText = AppDataStore.getLabel("tx_merciapps_dont_allow")


        var finalUrl:String
        var countryCode: String = LocaleProvider.countryCode()
        // The URL is built when the dialog is created, so Don't Allow loads the background for the
        // country known at that time, even if it changed while the dialog was open.
        finalUrl = getBackgroundImageUrl(context, countryCode)

        locationDialog = context.alert(fullPhrase, customMessage) {
                // Clears the denied flag before the system prompt's result is known and posts
                // LocationRefreshEvent so listeners can retry location.
                positiveButton(allowButtonText){
                    locationDialog?.dismiss()

                    // request for permission
                    fragment.requestPermissions(arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION), 5)
                    // reset the Preferences
                    val pref = AppPreferences.preferences()
                    val editor = pref.edit()
                    editor.putBoolean("LOCATION_PERMISSION_DENIED", false)
                    editor.apply()
                    // Notify that location permission is being requested
                    EventBus.getDefault().post(LocationRefreshEvent())
                }

                // Persists the refusal, so later handleBackgroundImageFetch calls take the denied
                // branch without prompting again, then loads the background without location.
                negativeButton(dontAllowText){
                    locationDialog?.dismiss()
                    val pref = AppPreferences.preferences()
                    val editor = pref.edit()
                    editor.putBoolean("LOCATION_PERMISSION_DENIED", true)
                    editor.apply()
                    loadBackgroundUrl(finalUrl)
                }
            isCancelable = false
        }.show()
    }

    open fun onError(throwable: Throwable) {

    }

    open fun onComplete() {

    }


    open fun hideMessageText() {
        homePageInterface.welcomeText2.visibility = View.GONE
    }

    /**
     * Replaces whatever the container held. An empty list leaves it empty, with no pager,
     * indicator, timer or listener created.
     */
    open fun setupCustomCards(customCardObjects: List<CustomCard>) {

        val staticCards = customCardObjects.mapToCardViews()
        homePageInterface.layoutForInjection.removeAllViews()

        if (staticCards.isNotEmpty()) {
            val viewPager = CardViewPager(context)
            val adapter = CardPagerAdapter(staticCards)
            viewPager.adapter = adapter

            val pageTransformer = CardPageTransformer()
            viewPager.setPageTransformer(true, pageTransformer)

            viewPager.isFocusable = true
            viewPager.isFocusableInTouchMode = true
            // In the new UI the adapter gets a mutable copy, and the pager opens on the last card,
            // matching the last dot that createIndicatorLayout marks.
            if (FeatureFlags.isNewUi()) {
                adapter.setCards(staticCards.toMutableList())
                viewPager.setCurrentItem(staticCards.size - 1)
            }
            val indicatorLayout = createIndicatorLayout(viewPager, staticCards.size)
            indicatorLayout.isFocusable = false
            indicatorLayout.isFocusableInTouchMode = false

            homePageInterface.layoutForInjection.addView(viewPager)
            homePageInterface.layoutForInjection.addView(indicatorLayout)
            setupCardsAndIndicator(staticCards, viewPager)
        }

    }

    private fun setupCardsAndIndicator(staticCards: List<StaticCardView>, viewPager: CardViewPager) {
        setupCardRotation(staticCards, viewPager)
        val autoScroll = StringUtils.toBoolean(AppDataStore.getParameter("enableStaticCardScroll"))
        val totalCards = staticCards.size
        // Card titles joined with commas, e.g. "Offers,News,Help"; a comma inside a title cannot
        // be told apart from the separator.
        val serializedCards = staticCards.joinToString(",") { it.title.text }
        setupPageChangeListener(viewPager, autoScroll, totalCards, serializedCards)
    }

    /**
     * Stores the rotation runnable for this pager. A single card never starts the timer here,
     * though a page selection can still start it.
     */
    fun setupCardRotation(cardsToInject: List<Any>, viewPagerForCards: CardViewPager) {
        val scrollHandler = Handler()
        cardRefreshRunnable = createCardRotationRunnable(cardsToInject, viewPagerForCards)

        // start timer for the auto rotation of cards
        if (cardsToInject.size > 1) {
            startAutoScroll(scrollHandler)
        }
    }

    private fun startAutoScroll(handler: Handler) {
        // The parameter must be numeric: Kotlin's toLong throws NumberFormatException otherwise,
        // and it is parsed before the enabled check. It counts seconds, so "5" schedules the next
        // move 5000 ms later.
        val autoScrollInterval = AppDataStore.getParameter("staticCardAutoScrollRefreshInterval").toLong()
        if (isAutoScrollEnabled()) {
            autoScrollTimer?.cancel()
            autoScrollTimer = Timer()

            // schedule with a delay and no period runs the task once; repetition comes only from
            // onPageSelected scheduling again.
            autoScrollTimer?.schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's own thread, so the page change is posted to
                    // the Handler's looper instead of touching the pager there.
                    cardRefreshRunnable?.let { handler.post(it) }
                }
            }, autoScrollInterval * 1000)
        }
    }

    /**
     * Kotlin's String.toBoolean is true only for "true" in any letter case; anything else, empty
     * included, disables the timer.
     */
    private fun isAutoScrollEnabled(): Boolean {
        return AppDataStore.getParameter("enableStaticCardScroll").toBoolean()
    }

    /**
     * The listener is added and the pager is then posted to, so the initial dispatch runs after
     * the pager has been attached and laid out.
     */
    fun setupPageChangeListener(viewPagerForCards: CardViewPager, autoScroll: Boolean, totalCards: Int, cardTitles: String) {
        val pageChangeListener = CardPageChangeListener(autoScroll, totalCards, cardTitles)
        viewPagerForCards.addOnPageChangeListener(pageChangeListener)

        viewPagerForCards.post {
            dispatchOnPageSelected(pageChangeListener, viewPagerForCards)
        }
   }

    /**
     * Passes the current item index to onPageScrollStateChanged, which has an empty body.
     */
    private fun dispatchOnPageSelected(pageChangeListener: CardPageChangeListener, viewPager: CardViewPager) {
        pageChangeListener.onPageScrollStateChanged(viewPager.currentItem) // Dispatch initial state
    }


    // Creates the card rotation runnable
    private fun createCardRotationRunnable(staticCards: List<Any>, viewPager: CardViewPager): Runnable {
        return Runnable {
            scrollCards(staticCards, viewPager)
        }
    }

    /**
     * The new UI rotates backward, from the last card towards the first; the classic UI rotates
     * forward. Both wrap around.
     */
    private fun scrollCards(staticCards: List<Any>?, viewPager: CardViewPager?) {
        if (staticCards == null || viewPager == null) return
        if (FeatureFlags.isNewUi()) {
            scrollCardsPrevious(viewPager, staticCards)
        } else {
            scrollCardsNext(viewPager, staticCards)
        }
    }

    /**
     * With 3 cards: 0 to 1, 1 to 2, and 2 wraps to 0.
     */
    fun scrollCardsNext(viewPagerForCards: CardViewPager, cardsToInject: List<Any>) {
        if (viewPagerForCards.currentItem < cardsToInject.size - 1) {
            viewPagerForCards.currentItem = viewPagerForCards.currentItem + 1
        } else {
            viewPagerForCards.currentItem = 0
        }
    }

    /**
     * With 3 cards: 2 to 1, 1 to 0, and 0 wraps to 2, the last index.
     */
    fun scrollCardsPrevious(viewPagerForCards: CardViewPager, cardsToInject: List<Any>) {
        if (viewPagerForCards.currentItem > 0) {
            viewPagerForCards.currentItem = viewPagerForCards.currentItem - 1
        } else {
            viewPagerForCards.currentItem = cardsToInject.size - 1
        }
    }

    /**
     * Expects a 1-based position. Each event carries the content group, position, total, the
     * category "view", all titles and the type "static card", on top of the base home page
     * analytics data.
     */
    private fun injectStaticCard(position: Int,totalCards: Int, serializedCards: String) {
        val connectionManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val analyticsData = AnalyticsDataFactory.create(context, connectionManager, AnalyticsKey.HOME_PAGE.label)

        // Set event properties
        val eventData = hashMapOf(
            AnalyticsKey.INSTANCE_ID.label to TrackingState.getContentGroup(),
            AnalyticsKey.CARD_POSITION.label to position.toString(),
            AnalyticsKey.TOTAL_CARDS.label to totalCards.toString(),
            AnalyticsKey.EVENT_CATEGORY.label to AnalyticsKey.EVENT_VIEW.label,
            AnalyticsKey.CARD_DATA.label to serializedCards,
            "card_type" to "static card",
        )

        analyticsData.eventSpecificDataMap = eventData

        // Track the static card view event
        homePageInterface.homePageStateHandler.trackEvent(AnalyticsKey.MAppCustomCard.label, analyticsData)
    }

    /**
     * Builds one StaticCardView per card, in list order. An icon that does not load keeps the
     * view's default image.
     */
    open fun List<CustomCard>.mapToCardViews(): List<StaticCardView> {
        val staticCards = ArrayList<StaticCardView>()

        for (card in this) {
            val staticCardView = StaticCardView(context, null)
            staticCardView.title.text = card.title
            staticCardView.description.text = card.description

            val drawable = StringUtils.loadDrawable(card.icon, staticCardView.context)
            if (drawable != null) {
                staticCardView.image.setImageDrawable(drawable)
            }

            // Set the action button or hide it based on the action label
            if (card.actionLabel?.isEmpty() == true) {
                // Only an empty, non-null label hides the button; a null label takes the else
                // branch, so the button stays visible and gets a click listener.
                staticCardView.actionButton.visibility = View.GONE
            } else {
                staticCardView.actionButton.text = card.actionLabel
                staticCardView.actionButton.setOnClickListener { view ->
                    onCustomCardClick(
                        card,
                        view
                    )
                }
            }

            staticCards.add(staticCardView)
        }

        return staticCards
    }

    open fun setWelcomeText(message: String){
        homePageInterface.welcomeText1.text = message
    }

    /**
     * The type argument is ignored and a null payload is skipped. Because of type erasure the cast
     * does not check the elements, so a list of another type fails later in mapToCardViews.
     */
    @Suppress("UNCHECKED_CAST")
    open fun onCardsReady(type: String, obj: Any?) {
        if (obj != null) {
            val customCards = obj as List<CustomCard>
            setupCustomCards(customCards)
        }
    }

    /**
     * Reports through the callback whether the device is offline.
     */
    private fun checkIfInternetAvailable(callback: (Boolean) -> Unit) {
        // The safe cast means a missing service never invokes the callback, and then the
        // background is left unchanged.
        val cm = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as? ConnectivityManager
        if (cm != null) {
            val activeNetwork = cm.activeNetworkInfo
            // The callback gets true when offline: no active network, or one that is not
            // connected.
            callback(activeNetwork == null || !activeNetwork.isConnected)
        }
    }

    /**
     * Due when no refresh has been stored (-1), or when more than the interval in hours has
     * passed. For "6", the limit is 6 × 60 × 60 × 1000 = 21,600,000 ms. An interval of 0 makes any
     * positive elapsed time count as due.
     */
    fun isBackgroundRefreshDue(): Boolean {
        val refresh = AppDataStore.getParameter("dhpBackgroundImageRefreshInterval")
        val currentTime = System.currentTimeMillis()
        val prefs = AppPreferences.preferences()
        val backgroundImageLastRefresh =
            prefs.getLong("DHP_LAST_BG_REFRESH", -1)
        val refreshInterval =
            StringUtils.toIntOrZero(refresh)
        var freshnessExceeded = false
        if (backgroundImageLastRefresh == -1L) {
            freshnessExceeded = true
        } else {
            val timeSinceLastSync =
                currentTime - backgroundImageLastRefresh
            // convert the refresh interval from hours to millis
            freshnessExceeded =
                timeSinceLastSync > refreshInterval.toLong() * 60 * 60 * 1000
        }
        return freshnessExceeded
    }

    /**
     * setupHeaderIcon runs first because the logo's LEFT placement depends on whether the icon
     * ended up visible.
     */
    open fun updateHeader(){
        val pageHeader = homePageInterface.pageHeader
        setupHeaderIcon()

        if (AppDataStore.getParameter("alignHomeLogo") == "LEFT") {
            var layoutParams = pageHeader.pageHeaderLogo.layoutParams as RelativeLayout.LayoutParams
            // addRule with 0 clears that rule, so the logo sits to the right of the icon and is
            // not pinned to the parent start.
            if (pageHeader.pageHeaderIcon.visibility == View.VISIBLE) {
                layoutParams.addRule(RelativeLayout.RIGHT_OF, pageHeader.pageHeaderIcon.id)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, 0)
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, 1)
            }

            layoutParams.setMargins(0, 0, 0, 0)
            layoutParams.marginStart = 16
            layoutParams.marginEnd = 0
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, 0)
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT
            pageHeader.pageHeaderLogo.layoutParams = layoutParams
        }

        // The partner logo is optional, and icon 3 keeps its current image when the drawable is
        // absent.
        if (StringUtils.loadDrawable("img_logo_partner", pageHeader.context) != null) {
            pageHeader.pageHeaderIcon3.setImageDrawable(StringUtils.loadDrawable("img_logo_partner", pageHeader.context))
        }

        // With a logo drawable the text title is hidden. Without one, the styled app name is shown
        // in its place.
        if (StringUtils.loadDrawable("img_logo", pageHeader.context) != null) {
            pageHeader.pageHeaderLogo.setImageDrawable(StringUtils.loadDrawable("img_logo", pageHeader.context))
            pageHeader.pageHeaderText.visibility = View.GONE
            pageHeader.pageHeaderLogo.visibility = View.VISIBLE
        } else {
            TextStyler.applyTextStyle(pageHeader.pageHeaderText, "homeHeaderText", pageHeader.context)
            pageHeader.pageHeaderText.text = pageHeader.context.getString(StyleIds.appName)
            pageHeader.pageHeaderText.visibility = View.VISIBLE
            pageHeader.pageHeaderLogo.visibility = View.GONE
        }

        TextStyler.applyBackground(pageHeader.pageHeaderLayout, "homeHeaderBg")
    }

    /**
     * The bitmap is only weakly held, so after it is reclaimed this falls back to a full fetch.
     */
    open fun loadBundledImage() {
        val bitmap: Bitmap? = LocaleProvider.cachedBitmap?.get()
        if (bitmap != null) {
            homePageInterface.pageContainer.background = BitmapDrawable(context.resources, bitmap)
        } else {
            fetchBackgroundImage()
        }
    }

    /**
     * Callbacks are registered before anything loads, so cards, text and permission results that
     * arrive early still reach this presenter.
     */
    open fun onViewReady() {
        handlers()
        applyWelcomeTextStyles()

        // Fetch the flag value from shared preferences
        val pref = AppPreferences.preferences()
        // True only after an earlier bitmap load succeeded, and refreshHome clears it once a
        // refresh is due.
        imageCached = pref.getBoolean(IS_IMAGE_CACHED, false)

        // Check if download is required
        if (imageCached) {
            loadBundledImage()
        } else {
            fetchBackgroundImage()
        }
    }

    open fun applyWelcomeTextStyles() {
        TextStyler.applyTextStyle(homePageInterface.welcomeText1, "homeWelcomeText", context)
        TextStyler.applyTextStyle(homePageInterface.welcomeText2, "homeMessageText", context)
    }

    /**
     * Hands the handler references to this presenter's methods. Calling it again registers the
     * same references anew.
     */
    open fun handlers(){
        // callback delivering the custom cards
        homePageInterface.homePageStateHandler.setCardsCallback(::onCardsReady)

        //handling this callback for fetching welcome message
        homePageInterface.homePageStateHandler.setWelcomeTextCallback(::setWelcomeText)

        //callback for hiding the message text
        homePageInterface.homePageStateHandler.setHideMessageCallback(::hideMessageText)

        //callback for when location permission is denied
        homePageInterface.homePageStateHandler.setLocationPermissionDeniedCallback(::handleLocationPermissionDenied)

        //callback for when location permission is granted
        homePageInterface.homePageStateHandler.setLocationPermissionGrantedCallback(::handleLocationPermissionGranted)
    }

    /**
     * Asks the fragment for location updates; their results return through onLocationChanged.
     */
    open fun handleLocationPermissionGranted() {
        (fragment as HomeFragment).requestLocationUpdates()
    }

    /**
     * Lets the fragment resolve the location its own way once permission is denied.
     */
    open fun handleLocationPermissionDenied() {
        (fragment as HomeFragment).updateCurrentLocation()
    }

    open fun requestCustomCards(){
        homePageInterface.homePageStateHandler.requestForCustomCards()
    }

    open fun alignWelcomeText(){
        // Logs the value from the previous call, read before the parameter is loaded again.
        Logger.debug("The value of alignWelcome is = %s", alignWelcomeMessage)
        alignWelcomeMessage = AppDataStore.getParameter("alignWelcomeMessage")
        // "CENTER" centers and "RIGHT" maps to END; "LEFT", an empty value or anything unknown
        // maps to START.
        val alignGravity = when (alignWelcomeMessage) {
            "CENTER" -> Gravity.CENTER
            "RIGHT" -> Gravity.END
            else -> Gravity.START
        }
        homePageInterface.welcomeText1.gravity = alignGravity
        homePageInterface.welcomeText2.gravity = alignGravity
    }

}
