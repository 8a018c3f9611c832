/*
 * Connects a WebViewActivity, held only through a weak reference, to native app services. It loads
 * the first page from a launch Bundle and handles the bridge calls that save trips, boarding
 * passes and profiles. It also turns header-state updates from the event bus into page headers,
 * back-button choices and trip analytics. The OAuth path is a chain of callbacks that all land on
 * this object, because it is both the request callback and the encryption callback. The fields
 * status, bookingConfirmed, needsReload and tripArray are written by newState, injectNativeBridge
 * and saveTripList, and are read later by back handling and analytics.
 */
package app.webview

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import events.CardActionEvent
import app.actions.BoardingPassListType
import events.FragmentNavigationEvent as NavigationEvent
import app.actions.TripPersist
import app.webview.UpdatedBoardingPassListType
import app.analytics.Analytics
import app.zalrevel.AuthData
import app.zalrevel.BoardingPassMerger
import app.zalrevel.CalendarHelper
import app.zalrevel.ErrorResponse
import app.zalrevel.TripFeature
import app.zalrevel.TripListStore
import app.zalrevel.WebViewHelper
import browser.BrowserUtilsKt
import app.analytics4.AnalyticsKey
import app.analytics4.AppUtils
import app.config2.AppDataStore
import app.crypto.CryptoHelper
import app.crypto.EncryptionCallback
import app.store.DatabaseAccess
import com.google.gson.JsonParseException as DataParseException
import org.rekotlin.StoreSubscriber
import eventbus.EventBus
import app.galdelix.FfTripRetriever
import app.flight.FlightId
import app.locale.LocaleProvider
import logging.Logger
import app.model2.ProfileData
import app.network.DapiClient
import app.network.DapiClient.RequestKey
import app.network.RequestCallback
import app.parser.BoardingPassParser
import app.rewards.ProfileParser
import android.Manifest
import permission.PermissionHelper
import app.push.FirebaseTracker
import app.analytics3.AnalyticsData
import app.text.TextStyles
import app.state.HeaderState
import prefs.AppPreferences
import toast.ToastUtils
import app.analytics.AnalyticsWrapper
import app.trips.TripMetadata
import app.loading.LoadingDialog
import app.util.StringUtils
import app.util.ContextUtilsKt as ContextUtils
import app.util.TripAnalytics
import com.dalrotia.mdp.webview.WebViewActivity
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.DataOutputStream
import java.lang.ref.WeakReference
import java.net.CookieHandler
import java.net.HttpCookie
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Locale

/**
 * Coordinates WebView lifecycle events, page navigation, and script injection
 * between WebViewActivity and the native application layer.
 */
class WebViewBridge(private val webViewActivity: WeakReference<WebViewActivity>) : StoreSubscriber<HeaderState?>, EncryptionCallback, RequestCallback {

    /**
     * Preference key for the time of the last trip save; saveTripList writes the current epoch
     * milliseconds here each time it stores a trip.
     */
    private val bravaRenTimeKey: String = "TRIP_REFRESH_TIME"
    /**
     * Set to true before every HOME and BOOKFLIGHT navigation event posted from here, so later
     * readers of the preference see that the jump started in the WebView.
     */
    private val navigatedFromWebviewKey: String = "NAVIGATED_FROM_WEBVIEW"
    private val loyaltyTierKey: String = "loyaltyTier"
    private val loginTag: String = "login"
    private val milesKey: String = "miles"
    private val oauthRequestTag: String = "OAUTHREQUEST"

    /**
     * Page id from the latest HeaderState. It is compared case-insensitively with "dxPopUp" and
     * "CONFIRMATION", but exactly with "CONF".
     */
    private var status: String = ""
    /**
     * Taken from WV_INPUT_MODE, with "" when absent, and later passed as the analytics source in
     * reportFlowSource.
     */
    private var inputMode: String = ""
    /**
     * Written only when injectNativeBridge gets an empty type. When true, the back button exits
     * the activity instead of going back in history.
     */
    private var needsReload: Boolean = false
    /**
     * Mirrors HeaderState.isHomeNav(). When true, the back button goes home unless a dxPopUp is
     * showing.
     */
    private var bookingConfirmed: Boolean = false
    /**
     * Raw OAuth JSON exactly as received. After the profile is stored, its UTF-8 bytes are what
     * gets encrypted.
     */
    private var authData: String? = null
    /**
     * One-shot guard; once set it is never cleared, so each bridge instance posts at most one
     * BOOKFLIGHT event.
     */
    private var bookFlightNavigated: Boolean = false
    /**
     * Trip array from the last saveTripList call, possibly replaced by extractTrips output, which
     * can be null. While it is null, reportFlowSource reports "Failure".
     */
    var tripArray: JSONArray? = null
    private lateinit var context: Context
    /**
     * Becomes true after the first 200 response in openPostConnection. After that,
     * interceptRequest returns null for every call.
     */
    private var responseReceived: Boolean = false
    private var requestUrl: String = ""
    /**
     * Form body built by loadRequest and sent again as the POST body by openPostConnection.
     */
    private var requestParams: String = ""
    private var cookieSyncManager: CookieSyncManager
    var webCookieManager: CookieManager
        private set
    /**
     * Separate java.net cookie store. It collects Set-Cookie headers from the intercepted POST
     * before they are copied into webCookieManager.
     */
    private var javaCookieManager: java.net.CookieManager
    /**
     * A new dialog is created for each handleAccessToken call. It is dismissed either by a failure
     * path or by the encryption success callback.
     */
    private var loadingDialog: LoadingDialog? = null
    private var flowStatus: String = ""

    /**
     * If the weak reference is already cleared, context stays uninitialized and the next line
     * throws. setDefault replaces the process-wide CookieHandler, so HttpURLConnection cookies in
     * the whole app then go through javaCookieManager.
     */
    init {
        webViewActivity.get()?.let { context = it }
        cookieSyncManager = CookieSyncManager.createInstance(context)
        webCookieManager = CookieManager.getInstance()
        webCookieManager.setAcceptCookie(true)
        javaCookieManager = java.net.CookieManager()
        CookieHandler.setDefault(javaCookieManager)
    }

    /**
     * Always returns an empty string; the visible title comes from newState or from WV_TITLE
     * instead.
     */
    fun getPageTitle(): String = ""

    fun subscribeToEvents() {
        // skipRepeats means newState fires only when headerState actually changes.
        EventBus.getInstance().subscribe(this) { subscription ->
            subscription.select { state -> state.headerState }.skipRepeats()
        }
    }

    /**
     * Counterpart of subscribeToEvents. After this call, newState no longer receives header
     * changes.
     */
    fun unsubscribeFromEvents() {
        EventBus.getInstance().unsubscribe(this)
    }

    // MARK: - Authentication & Token

    fun handleAccessToken(data: String) {
        // On success the dialog stays up and is dismissed later by the request or encryption
        // callbacks. The chain is token, profile POST, onSuccess storing the profile,
        // loadCountryList, encryption of the raw token JSON, then onEncryptionSuccess saving it
        // and going home.
        loadingDialog = LoadingDialog(context)
        // The dialog is shown before any parsing. Each branch below must then either dismiss it or
        // leave it to the callbacks.
        loadingDialog?.show(AppDataStore.getLabel("tx_merci_loading"), emptyMap())
        Logger.log("Access token data received")

        // An empty string is never parsed; it goes straight to the error toast and home.
        if (data.isNotEmpty()) {
            // Stores the raw string, not the parsed object, because the encryption step needs the
            // original JSON text.
            authData = data
            try {
                val jsonData = JSONObject(data)
                // Any JSON body containing an "error" key is handled as an OAuth error response
                // and leads home.
                if (jsonData.has("error")) {
                    val errorResponse = AppUtils.gson.fromJson(data, ErrorResponse::class.java)
                    showRequestError()
                    Logger.error(errorResponse.getErrorDescription())
                    navigateHome()
                } else {
                    // This local shadows the field of the same name; the field still holds the raw
                    // JSON string.
                    val authData = AppUtils.gson.fromJson(data, AuthData::class.java)
                    if (WebViewHelper.isAuthDataValid(authData)) {
                        // buildAuthParams throws if the access token is null, so it is reached
                        // only behind isAuthDataValid.
                        val requestParams = buildAuthParams(authData)
                        val headers = buildAuthorizationHeader(authData)
                        val url = AppDataStore.getParameter("langBasedviewProfileUrl")
                        if (url.isNotEmpty()) {
                            // The result comes back through the RequestCallback methods with tag
                            // oauthRequestTag. loadCountryList uses that tag to treat an empty
                            // profile list as an error.
                            DapiClient.RequestDispatcher.dispatch(
                                mapOf(
                                    RequestKey.TYPE to "JSON",
                                    RequestKey.METHOD to "POST",
                                    RequestKey.URL to url,
                                    RequestKey.JSON_PARAM to AppUtils.mapToQueryString(requestParams),
                                    RequestKey.REQUEST_HEADERS to headers,
                                    RequestKey.REQ_TAG to oauthRequestTag
                                ),
                                this
                            )
                        } else {
                            showRequestError()
                            loadingDialog?.dismiss()
                            navigateHome()
                            Logger.error("Profile url not configured")
                        }
                    } else {
                        showRequestError()
                        loadingDialog?.dismiss()
                        navigateHome()
                        Logger.error("Auth Data not configured")
                    }
                }
            } catch (e: JSONException) {
                showRequestError()
                loadingDialog?.dismiss()
                Logger.error(e.localizedMessage)
                navigateHome()
            } catch (e: DataParseException) {
                showRequestError()
                loadingDialog?.dismiss()
                Logger.error(e.localizedMessage)
                navigateHome()
            }
        } else {
            showRequestError()
            loadingDialog?.dismiss()
            Logger.error("Empty data for access token")
            navigateHome()
        }
    }

    /**
     * Adds third-party cookie acceptance for this one WebView, on top of the app-wide acceptance
     * turned on in init.
     */
    fun enableThirdPartyCookies(webView: WebView) {
        webCookieManager.setAcceptThirdPartyCookies(webView, true)
    }

    /**
     * Reads inputMode first, optionally shows the header title, then starts the page load. Each
     * call overwrites requestUrl and requestParams.
     */
    fun onBundleReceived(bundle: Bundle) {
        Logger.log(bundle.toString())
        inputMode = bundle.getString("WV_INPUT_MODE") ?: ""

        if (bundle.containsKey("WV_TITLE")) {
            webViewActivity.get()?.let { activity ->
                val title = bundle.getString("WV_TITLE") ?: ""
                // The left icon is "BACK" only when the activity has no pageType; otherwise it is
                // an empty string.
                activity.showPageHeader(title, if (activity.pageType.isEmpty()) "BACK" else "")
            }
        }

        loadRequest(bundle)
    }

    /**
     * Returns true after asking the page's script to close its popup, and returns false when the
     * current page is not dxPopUp.
     */
    fun handleDxPopupClose(): Boolean {
        if ("dxPopUp".equals(status, ignoreCase = true)) {
            webViewActivity.get()?.loadUrl("javascript:nativeAppCommunication.onCloseClicked()")
            return true
        }
        return false
    }

    /**
     * Example: source SEARCH with bookingType "refx" gives the flow "REFX"; if status is
     * "confirmation", the result is true. Any other source gives the flow "" and therefore false.
     */
    fun isRefxConfirmation(): Boolean {
        val flow = resolveTripFlow()
        return "CONFIRMATION".equals(status, ignoreCase = true) && (flow == "REFX" || flow == "REFXMKT")
    }

    /**
     * Does nothing until bridgeHelper reports layout, and does nothing if bridgeHelper is null.
     */
    fun handleBackNavigation() {
        // The branch order sets priority: a popup is closed first, even on a confirmed booking
        // page. Then come home after booking, exit when a reload is needed, exit on overlay pages,
        // and finally normal history back.
        webViewActivity.get()?.let { activity ->
            activity.bridgeHelper?.whenLaidOut {
                if ("dxPopUp".equals(status, ignoreCase = true)) {
                    webViewActivity.get()?.loadUrl("javascript:nativeAppCommunication.onCloseClicked()")
                } else if (bookingConfirmed) {
                    navigateHome()
                } else if (needsReload) {
                    webViewActivity.get()?.exitActivity()
                } else if (isOverlayPage()) {
                    webViewActivity.get()?.exitActivity()
                } else {
                    webViewActivity.get()?.onBackPressed()
                }
            }
        }
    }

    // MARK: - Script Injection

    fun injectNewTabScript(view: WebView?) {
        // Anchors whose target is _blank or blank are switched to _self and given a "newtab:"
        // prefix, so the link opens as a newtab: URL in this WebView. The trailing null keeps the
        // script's result empty.
        view?.evaluateJavascript("javascript: var allLinks = document.getElementsByTagName('a'); if (allLinks) {var i;for (i=0; i<allLinks.length; i++) {var link = allLinks[i];var target = link.getAttribute('target'); if (target && target == '_blank' || target == 'blank') {link.setAttribute('target','_self');link.href = 'newtab:'+link.href;}}} null", null)
    }

    /**
     * An empty type injects nothing; it only records whether the activity's package differs from
     * LocaleProvider's. Any other type injects the nativeBridge.js asset.
     */
    fun injectNativeBridge(type: String) {
        webViewActivity.get()?.let { activity ->
            if (type.isEmpty()) {
                needsReload = activity.packageName != LocaleProvider.getPackageName()
            } else {
                activity.evaluateScript(AppUtils.readAssetAsString(activity, "nativeBridge.js"))
            }
        }
    }

    /**
     * Injects the asset only for type "CHATBOT" when enableChatbotInApp parses as true.
     * parseBoolean accepts only "true" in any case, so an absent or other value disables it.
     */
    fun injectChatbot(type: String) {
        webViewActivity.get()?.let { activity ->
            if (type == "CHATBOT" && java.lang.Boolean.parseBoolean(AppDataStore.getParameter("enableChatbotInApp"))) {
                activity.evaluateScript(AppUtils.readAssetAsString(activity, "chatbot.js"))
            }
        }
    }

    // MARK: - WebView Bridge Methods

    fun logCheckinList(data: String) {
        Logger.log("checkinlist $data")
    }

    /**
     * The flag is written with apply() before posting. Readers of the same SharedPreferences see
     * the new value at once, even before it reaches disk.
     */
    fun navigateHome() {
        val prefs = AppPreferences.preferences.edit()
        prefs.putBoolean(navigatedFromWebviewKey, true)
        prefs.apply()
        EventBus.getInstance().post(NavigationEvent("WEBVIEW_ACTIVITY", "HOME", webViewActivity as WeakReference<AppCompatActivity>))
    }

    /**
     * The flag is written on every call, but the event is posted only on the first call for this
     * bridge.
     */
    fun navigateBookFlight() {
        val prefs = AppPreferences.preferences.edit()
        prefs.putBoolean(navigatedFromWebviewKey, true)
        prefs.apply()
        if (!bookFlightNavigated) {
            bookFlightNavigated = true
            EventBus.getInstance().post(NavigationEvent("WEBVIEW_ACTIVITY", "BOOKFLIGHT", webViewActivity as WeakReference<AppCompatActivity>))
        }
    }

    /**
     * Hands the JSON and the decline flag to whichever subscriber handles TripPersist; nothing is
     * stored here.
     */
    fun postJsonEvent(jsonString: String, isDeclined: Boolean) {
        EventBus.getInstance().post(TripPersist(jsonString, isDeclined))
    }

    /**
     * Expects an object with a "url" field. A missing or empty url is ignored, and malformed JSON
     * is only logged.
     */
    fun handleHyperLink(hyperLinkData: String) {
        try {
            val json = JSONObject(hyperLinkData)
            val url = json.optString("url")
            if (url.isNotEmpty()) {
                openExternalUrl(url)
            }
        } catch (e: JSONException) {
            Logger.exception(e)
        }
    }

    fun logData(data: String) {
        AnalyticsWrapper.trackPage(data)
    }

    /**
     * Chooses the flow with the same source mapping as resolveTripFlow, then parses the trip. It
     * saves only when a key and a non-empty array come back. Example: source SEARCH with
     * bookingType "dc" gives "DC", and data without pageTripData then yields an empty key, so
     * nothing is stored.
     */
    fun saveTripList(tripData: String) {
        try {
            val trips = AppDataStore.getParameter("bookingType").uppercase(Locale.getDefault())
            val tripType = AppDataStore.getParameter("getTripType").uppercase(Locale.getDefault())
            val refreshTrip = AppDataStore.getParameter("bravaRenFlow").uppercase(Locale.getDefault())
            val source = webViewActivity.get()?.source

            val refresh = when (source) {
                TripFeature.TRIP_DETAILS.getCode() -> tripType
                TripFeature.SEARCH.getCode() -> trips
                TripFeature.SELF_REACCOMODATION.getCode() -> refreshTrip
                else -> ""
            }

            val (tripKey, tripDetails, isPageTrip) = parseTripData(tripData, refresh)
            if (tripKey.isNotEmpty() && tripDetails.length() > 0) {
                val trip = JSONArray()
                trip.put(tripDetails)
                tripArray = trip
                // Runs after tripArray is set, so a TRIP_DETAILS source reports "Success" here.
                reportFlowSource()
                val prefs = AppPreferences.preferences.edit()
                prefs.putLong(bravaRenTimeKey, System.currentTimeMillis())
                prefs.apply()
                // There are four cases: the store is empty or not, and the trip is plain or
                // REFX/DC/page. Plain trips are stored as the one-element wrapper. The other trips
                // pass through extractTrips, whose result replaces tripArray even when it is null.
                DatabaseAccess.getValue("DB_TRIPLIST") { storedTrips ->
                    if (storedTrips.isNullOrEmpty()) {
                        if (refresh != "REFX" && refresh != "DC" && !isPageTrip) {
                            TripListStore.saveTripList(trip, context)
                        } else {
                            val extracted = TripListStore.extractTrips(trip)
                            tripArray = extracted
                            if (extracted != null) {
                                TripListStore.saveTripList(extracted, context)
                            }
                        }
                    } else if (refresh != "REFX" && refresh != "DC" && !isPageTrip) {
                        // Merges using both the inner trip array and its wrapper, keyed by the
                        // upper-cased trip key.
                        TripListStore.mergeTrips(storedTrips, tripDetails, tripKey, trip, context)
                    } else {
                        val extracted = TripListStore.extractTrips(trip)
                        tripArray = extracted
                        if (extracted != null) {
                            // For extracted trips, the details are the first element of the
                            // extracted array rather than the original tripDetails.
                            TripListStore.mergeTrips(storedTrips, extracted.getJSONArray(0), tripKey, extracted, context)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(e.toString())
        }
    }

    /**
     * With both stored passes and new data, it parses the new data (with the REFX parser when type
     * is "REFX"), merges, saves and posts. Otherwise the stored list is replaced by whatever the
     * parser returns for mbpData alone.
     */
    fun saveBoardingPass(mbpData: String, type: String) {
        DatabaseAccess.getValue("DB_SSCI_BOARDINGPASS") { s ->
            val storedData = s ?: ""
            if (storedData.isNotEmpty() && mbpData.isNotEmpty()) {
                val boardingPassList = AppUtils.gson.fromJson<ArrayList<FlightId>>(storedData, object : TypeToken<ArrayList<FlightId>>() {}.type)
                val passList = if (type == "REFX") BoardingPassParser.getRefxBoardingPasses(mbpData) else BoardingPassParser.getBoardingPasses(mbpData)
                val boardingPasses = BoardingPassMerger.INSTANCE.mergeBoardingPasses(boardingPassList, passList)
                val updatedBoardingPassData = AppUtils.gson.toJson(boardingPasses, object : TypeToken<ArrayList<FlightId>>() {}.type)
                DatabaseAccess.putValue("DB_SSCI_BOARDINGPASS", updatedBoardingPassData)
                // Both events carry the same merged list; subscribers of either type get identical
                // data.
                EventBus.getInstance().post(BoardingPassListType(boardingPasses))
                EventBus.getInstance().post(UpdatedBoardingPassListType(boardingPasses))
            } else {
                val boardingPasses = if (type == "REFX") BoardingPassParser.getRefxBoardingPasses(mbpData) else BoardingPassParser.getBoardingPasses(mbpData)
                val newBoardingpassData = AppUtils.gson.toJson(boardingPasses, object : TypeToken<ArrayList<FlightId>>() {}.type)
                DatabaseAccess.putValue("DB_SSCI_BOARDINGPASS", newBoardingpassData)
                EventBus.getInstance().post(BoardingPassListType(boardingPasses))
                EventBus.getInstance().post(UpdatedBoardingPassListType(boardingPasses))
            }
        }
    }

    /**
     * Throws JSONException, uncaught here, unless the input has a refxProfileData object with a
     * profileData array. That array's text is stored as LIGHT_LOGIN.
     */
    fun saveLoyaltyProfile(loyaltyData: String) {
        val loyaltyDataJSON = JSONObject(loyaltyData).getJSONObject("refxProfileData")
        val lightLoginData = loyaltyDataJSON.getJSONArray("profileData").toString()
        DatabaseAccess.putValue("LIGHT_LOGIN", lightLoginData)
        val modelForDb = ProfileParser.parseProfile(loyaltyDataJSON.toString())

        if (modelForDb != null) {
            DatabaseAccess.putValue("DB_USERPROFILES_RESPONSE", modelForDb.toString())
            // The tag "LOGIN_REQ" is not oauthRequestTag, so an empty profile list here causes no
            // error toast or home navigation.
            loadCountryList("LOGIN_REQ", modelForDb.toString()) {
                // The login property is set before the sync flag, so it records the earlier value;
                // onSuccess sets the flag first.
                Analytics.setUserProperty(loginTag, LocaleProvider.isProfileSynced().toString())
                LocaleProvider.setProfileSynced(true)
            }
        }
    }

    /**
     * Posts the navigation event only when the target differs from this activity's source. The
     * activity is finished either way, so naming the current page just closes it.
     */
    fun navigateToPage(data: String) {
        val (pageName, pageData) = WebViewHelper.parseNavigationData(data)
        webViewActivity.get()?.let { activity ->
            if (activity.source != pageName) {
                EventBus.getInstance().post(NavigationEvent("WEBVIEW_ACTIVITY", pageName, webViewActivity as WeakReference<AppCompatActivity>, pageData))
            }
            activity.finish()
        }
    }

    /**
     * Skipped entirely when allow_access_calendar is false; the default is true. A non-zero
     * permission result leads to the dialog with the trip data, and zero saves and syncs at once.
     */
    fun openCalendarEntry(tripData: String, context: Context) {
        webViewActivity.get()?.let { activity ->
            val isAllowed = AppPreferences.preferences.getBoolean("allow_access_calendar", true)
            if (isAllowed) {
                if (PermissionHelper.checkPermission(activity, Manifest.permission.WRITE_CALENDAR, 3) != 0) {
                    CalendarHelper.showPermissionDialog(tripData, context, activity)
                } else {
                    CalendarHelper.saveTripData(tripData)
                    CalendarHelper.syncTrips(activity)
                }
            }
        }
    }

    /**
     * Opens a custom tab tinted with primaryColor when Chrome is installed, and otherwise falls
     * back to the browser helper.
     */
    fun openExternalUrl(url: String) {
        if (ContextUtils.isChromeInstalled(context)) {
            ContextUtils.openCustomTab(context, url, TextStyles.colorFromName("primaryColor"))
        } else {
            BrowserUtilsKt.openInBrowserWithDefaults(context, url, false, 2, null)
        }
    }

    // MARK: - Request Interception

    fun interceptRequest(endPointUrl: String, type: String): WebResourceResponse? {
        if (!responseReceived) {
            val url = URL(endPointUrl)
            val urlConnection = openPostConnection(url, type)
            if (urlConnection != null) {
                storeResponseCookies(urlConnection, url)
                syncCookiesToWebView(url)
                // The Content-Encoding header, which may be null, is passed as the response's
                // encoding argument.
                val response = WebResourceResponse("text/html", urlConnection.contentEncoding, urlConnection.inputStream)
                return response
            }
        }
        return null
    }

    /**
     * Handles two input shapes. {"ab12":[...]} with flow "" gives ("AB12", that array, false).
     * {"pageTripData":{"id":"cd34"}} adds recLoc "cd34" and gives ("CD34", [that object], true).
     * Every other case returns ("", [], false).
     */
    fun parseTripData(tripData: String, flowType: String): Triple<String, JSONArray, Boolean> {
        try {
            val tripJson = JSONObject(tripData)
            if (flowType != "REFX" && flowType != "DC" && !tripJson.has("pageTripData")) {
                val names = tripJson.names()
                // Only the first name returned by names() is used; any other keys in the object
                // are ignored.
                if (names != null && names.length() > 0) {
                    val pnr = names.getString(0)
                    return Triple(pnr.uppercase(Locale.getDefault()), tripJson.getJSONArray(pnr), false)
                }
            } else if (tripJson.has("pageTripData")) {
                val pageTripData = tripJson.getJSONObject("pageTripData")
                if (pageTripData.has("id")) {
                    // An empty or null id falls through to the empty result below.
                    val id: String? = pageTripData.getString("id")
                    if (!id.isNullOrEmpty()) {
                        val pnr = pageTripData.getString("id")
                        pageTripData.put("recLoc", pnr)
                        val trips = JSONArray()
                        trips.put(0, pageTripData)
                        return Triple(pnr.uppercase(Locale.getDefault()), trips, true)
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(e.toString())
        }
        return Triple("", JSONArray(), false)
    }

    fun setCookieForUrl(url: String, callback: (String) -> Unit) {
        val domain = AppDataStore.getParameter("cookieDomain").split("|")
        for (item in domain) {
            if (url.contains(item)) {
                val cookieStr = StringBuilder(AppDataStore.getParameter("cookieName"))
                    .append("=")
                    .append(URLEncoder.encode(WebViewHelper.buildCookiePreferences().toString(), "utf-8"))
                    .append("; domain=").append(item)
                    .append("; path=").append("/")
                    .toString()
                callback(cookieStr)
                break
            }
        }
    }

    /**
     * Only the first parsed profile drives FCM registration, user properties and trip retrieval.
     * The whole list is stored, and listener runs only after that write.
     */
    private fun loadCountryList(nxtFlow: String, response: String, listener: () -> Unit) {
        AppDataStore.fetchGlobalList("countryCodeList") { countryCodes ->
            val profileList = ProfileParser.parseProfiles(response, countryCodes.toString())
            if (profileList.size > 0) {
                val profile = profileList[0]
                registerFcmToken(profile)
                val loyaltyTier = profile.loyaltyTier
                if (!loyaltyTier.isNullOrBlank()) {
                    Analytics.setUserProperty(loyaltyTierKey, loyaltyTier.toString())
                }
                val miles = profile.miles
                if (!miles.isNullOrBlank()) {
                    Analytics.setUserProperty(milesKey, miles.toString())
                }
                val userKey = profile.userKey
                if (!userKey.isNullOrEmpty() && profile.lastName.isNotEmpty()) {
                    val firstName = profile.firstName
                    if (!firstName.isNullOrEmpty()) {
                        syncProfileData(nxtFlow, profile)
                    }
                }
                val data = AppUtils.gson.toJson(profileList, object : TypeToken<ArrayList<ProfileData>>() {}.type)
                DatabaseAccess.putValue("DB_USERPROFILES", data) { listener() }
            } else if (nxtFlow == oauthRequestTag) {
                showRequestError()
                loadingDialog?.dismiss()
                navigateHome()
            }
        }
    }

    /**
     * The !! operators rely on loadCountryList having checked that userKey and firstName are
     * non-empty; a missing airlineCode becomes "".
     */
    private fun syncProfileData(nxtFlow: String, profile: ProfileData) {
        val ffTripRetriever = FfTripRetriever(WeakReference(context))
        val firstName = profile.firstName!!
        val userKey = profile.userKey!!
        ffTripRetriever.retrieveTrips(nxtFlow, profile.airlineCode ?: "", userKey, profile.lastName, firstName, true)
    }

    /**
     * Adds FORCE_REFRESH_PROFILE only when status is exactly "CONF"; otherwise the event carries a
     * null bundle.
     */
    fun postProfileRefresh() {
        val bundle = if (status == "CONF") {
            Bundle().apply { putBoolean("FORCE_REFRESH_PROFILE", true) }
        } else null
        EventBus.getInstance().post(NavigationEvent(WebViewActivity::class.java.simpleName, "PROFILE_REFRESH", webViewActivity as WeakReference<AppCompatActivity>, bundle))
    }

    /**
     * On these three sources, back closes the activity instead of moving back in WebView history.
     */
    private fun isOverlayPage(): Boolean {
        val source = webViewActivity.get()?.source
        return source == TripFeature.TIME_TABLE.getCode() || source == TripFeature.FLIGHT_STATUS.getCode() || source == TripFeature.VIEW_PROFILE.getCode()
    }

    /**
     * There are three load paths. Non-null WV_REQ_PARAMS are POSTed, and anything else is loaded
     * with GET.
     */
    private fun loadRequest(bundle: Bundle) {
        requestUrl = bundle.getString("WV_REQ_URL") ?: ""
        val isCheckinPage = webViewActivity.get()?.isCheckInPage() ?: false

        if (bundle.containsKey("WV_REQ_PARAMS")) {
            val presenterParam = bundle.getString("WV_REQ_PARAMS")
            if (presenterParam != null) {
                // '+' becomes %2B so a form body does not decode it as a space. The user-id suffix
                // is computed from requestParams before this assignment, which is "" on the first
                // load.
                requestParams = presenterParam.replace("+", "%2B") + WebViewHelper.getUserIdParam(context, requestParams, true, isCheckinPage)
                Logger.log(requestParams)
                webViewActivity.get()?.postUrl(requestUrl, requestParams)
            } else {
                webViewActivity.get()?.loadUrl(requestUrl + WebViewHelper.getUserIdParam(context, requestUrl, false, isCheckinPage))
            }
        } else {
            webViewActivity.get()?.loadUrl(requestUrl + WebViewHelper.getUserIdParam(context, requestUrl, false, isCheckinPage))
        }
    }

    // MARK: - StoreSubscriber

    override fun newState(state: HeaderState?) {
        // A null state is ignored. status and bookingConfirmed are updated before the header, so
        // back handling always sees the latest page.
        if (state != null) {
            status = state.getPageId().orEmpty()
            bookingConfirmed = state.isHomeNav()
            webViewActivity.get()?.showPageHeader(state.getTitle(), state.getLeftIcon(), state.getRightIcon())

            // A CONF page opened from SEARCH sends the saved trip to analytics and, if the profile
            // was synced, asks for a profile refresh.
            if (status == "CONF" && webViewActivity.get()?.source == TripFeature.SEARCH.getCode()) {
                tripArray?.let { trip ->
                    val networkStatus = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    addTripToDb(networkStatus, "Cash", null, trip)
                }
                if (LocaleProvider.isProfileSynced()) {
                    postProfileRefresh()
                }
            }
            // While no trip has been saved, every state change on a TRIP_DETAILS page reports a
            // "Failure" flow.
            if (tripArray == null) {
                reportFlowSource()
            }
        }
    }

    // MARK: - EncryptionCallback

    override fun onSuccess(reqTag: String, data: ByteArray) {
        // Only the "ENCRYPTION" tag is handled; with any other tag the dialog stays up.
        // Base64.DEFAULT output contains line breaks, and it is stored as OAUTH_DATA.
        if (reqTag == "ENCRYPTION") {
            val encryptionString = Base64.encodeToString(data, Base64.DEFAULT)
            val sharedPreferences = AppPreferences.preferences
            val editor = sharedPreferences.edit()
            editor.putString("OAUTH_DATA", encryptionString)
            editor.apply()
            loadingDialog?.dismiss()
            navigateHome()
        }
    }

    /**
     * Encryption failure for any tag ends the OAuth flow the same way as a request failure.
     */
    override fun onError(reqTag: String, error: String) {
        showRequestError()
        loadingDialog?.dismiss()
        navigateHome()
        Logger.error("%s%s", reqTag, error)
    }

    // MARK: - RequestCallback

    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<RequestKey, Any>) {
        val errorMsg = extractErrorMessage(data)
        if (errorMsg.isNotEmpty()) {
            showRequestError()
            loadingDialog?.dismiss()
            navigateHome()
        } else {
            DatabaseAccess.putValue("DB_USERPROFILES_RESPONSE", data)
            loadCountryList(reqTag, data) {
                LocaleProvider.setProfileSynced(true)
                Analytics.setUserProperty(loginTag, LocaleProvider.isProfileSynced().toString())
                // Encryption starts only after DB_USERPROFILES is written, and only if raw auth
                // data was kept.
                authData?.let {
                    CryptoHelper.process(context, "ENCRYPTION", it.toByteArray(Charsets.UTF_8), this)
                }
            }
        }
    }

    override fun onError(reqTag: String, error: String, originalRequest: Map<RequestKey, Any>) {
        showRequestError()
        loadingDialog?.dismiss()
        Logger.error("$reqTag error $error is received, unable to get profile data")
        navigateHome()
    }

    // MARK: - Private Helpers

    private fun buildAuthParams(authData: AuthData): Map<String, String> {
        // Joined by mapToQueryString into the profile POST body; a null access token throws here.
        return mapOf(
            "access_token" to authData.getAccessToken()!!,
            "LANGUAGE" to LocaleProvider.getLanguage()
        )
    }

    /**
     * A null authData or token produces the literal header "Bearer null".
     */
    private fun buildAuthorizationHeader(authData: AuthData?): Any {
        return mapOf("Authorization" to "Bearer ${authData?.getAccessToken()}")
    }

    /**
     * Shows the same configured label on every failure path.
     */
    private fun showRequestError() {
        ToastUtils.makeToast(context, AppDataStore.getLabel("tx_merciapps_request_not_processed"), 1, false).show()
    }

    /**
     * Returns "" when the key is absent or the response is not a JSON object, so callers treat
     * both as no error.
     */
    private fun extractErrorMessage(response: String): String {
        return try {
            val jsonObject = JSONObject(response)
            if (jsonObject.has("ERROR_MESSAGE")) {
                jsonObject.getString("ERROR_MESSAGE")
            } else {
                ""
            }
        } catch (e: Exception) {
            Logger.error(e.toString())
            ""
        }
    }

    // Picks the configured trip flow for the page the WebView was opened from.
    private fun resolveTripFlow(): String {
        // Example: source TRIP_DETAILS with getTripType "refxmkt" gives "REFXMKT". Any unknown or
        // absent source gives "".
        val bookingType = AppDataStore.getParameter("bookingType").uppercase(Locale.getDefault())
        val getTripType = AppDataStore.getParameter("getTripType").uppercase(Locale.getDefault())
        val bravaRenFlow = AppDataStore.getParameter("bravaRenFlow").uppercase(Locale.getDefault())
        val source = webViewActivity.get()?.source

        var flow = ""
        when (source) {
            TripFeature.TRIP_DETAILS.getCode() -> {
                flow = getTripType
            }
            TripFeature.SEARCH.getCode() -> {
                flow = bookingType
            }
            TripFeature.SELF_REACCOMODATION.getCode() -> {
                flow = bravaRenFlow
            }
            else -> {
                flow = ""
            }
        }
        return flow
    }

    /**
     * Headers must be set before the output stream is opened, because a connected
     * HttpURLConnection rejects new request properties. Reading responseCode sends the request and
     * waits for the reply.
     */
    private fun openPostConnection(url: URL, urlPattern: String): HttpURLConnection? {
        val urlConnection = url.openConnection() as HttpURLConnection
        urlConnection.doInput = true
        urlConnection.doOutput = true
        urlConnection.useCaches = false
        urlConnection.requestMethod = "POST"
        urlConnection.setRequestProperty("content-type", "application/x-www-form-urlencoded")
        urlConnection.setRequestProperty("CHANNEL", "MRCVA")

        if (StringUtils.toBoolean(AppDataStore.getParameter("enableCookieConsent"))) {
            val urlString = url.toString()
            setCookieForUrl(urlString) { cookieStr ->
                urlConnection.setRequestProperty("cookie", cookieStr)
            }
        }

        var accessToken = ""
        // The flow "REFX" uses the REFX token, and every other value uses the default token. An
        // empty token sends no X-D-Token header.
        if (urlPattern == "REFX") {
            accessToken = DapiClient.RequestDispatcher.getRefxDistilToken() ?: ""
        } else {
            accessToken = DapiClient.RequestDispatcher.getDistilToken() ?: ""
        }

        if (!TextUtils.isEmpty(accessToken)) {
            urlConnection.setRequestProperty("X-D-Token", accessToken)
        }

        // writeBytes keeps only the low eight bits of each char, so requestParams must already be
        // ASCII, such as percent-encoded text.
        val wr = DataOutputStream(urlConnection.outputStream)
        wr.writeBytes(requestParams)
        wr.flush()
        wr.close()

        val responseCode = urlConnection.responseCode
        if (responseCode != 200) {
            return null
        }
        responseReceived = true
        return urlConnection
    }

    /**
     * Each Set-Cookie header adds the first cookie that HttpCookie.parse returns. It is stored
     * under a URI built from the URL-encoded address.
     */
    private fun storeResponseCookies(connection: HttpURLConnection, url: URL) {
        val cookies = connection.headerFields["Set-Cookie"]
        cookies?.let {
            for (cookie in it) {
                javaCookieManager.cookieStore.add(URI(URLEncoder.encode(url.toString(), "UTF-8").toString()), HttpCookie.parse(cookie).get(0))
            }
        }
    }

    /**
     * Clears WebView session cookies first, then copies every cookie in the Java store to this URL
     * with its own domain and path. After the flush, the consent cookie is added when enabled.
     */
    private fun syncCookiesToWebView(url: URL) {
        webCookieManager.removeSessionCookie()
        val cookies = javaCookieManager.cookieStore.cookies
        for (cookie in cookies) {
            val cookieString = StringBuilder(cookie.toString())
                .append("; domain=").append(cookie.domain)
                .append("; path=").append(cookie.path)
                .toString()
            webCookieManager.setCookie(url.toString(), cookieString)
        }
        webCookieManager.flush()
        if (StringUtils.toBoolean(AppDataStore.getParameter("enableCookieConsent"))) {
            val urlString = url.toString()
            setCookieForUrl(urlString) { cookieStr ->
                webCookieManager.setCookie(url.toString(), cookieStr)
            }
        }
    }

    /**
     * Builds an embedded-mode trip event from the loaded profiles and posts it as an ADD_TRIP card
     * action; reportFlowSource is its only caller.
     */
    private fun addTrip(networkStatus: ConnectivityManager, source: String, pageType: String, preference: String, premierStatus: String) {
        TripAnalytics.loadProfiles { trips ->
            val type = TripAnalytics.buildTripEvent(
                context, trips, networkStatus,
                source = source, pageType = pageType, preference = preference, premierStatus = premierStatus
            )
            type.setEmbeddedMode(true)
            EventBus.getInstance().post(CardActionEvent("ADD_TRIP", type))
        }
    }

    /**
     * Sends the built event to analytics through persistTrip; nothing here writes to a database.
     */
    private fun addTripToDb(networkStatus: ConnectivityManager, source: String, metadata: TripMetadata?, preference: JSONArray) {
        TripAnalytics.loadProfiles { trips ->
            val type = TripAnalytics.buildTripEvent(
                context, trips, networkStatus, metadata, preference, source,
                premierStatus = AnalyticsKey.WEBVIEW_PAGE.getLabel()
            )
            type.setEmbeddedMode(true)
            persistTrip(type)
        }
    }

    /**
     * Runs only for TRIP_DETAILS. The arguments map as inputMode to source, FLOW_SOURCE to
     * pageType and flowStatus to preference. FLOW_SOURCE is cleared after each report, so a second
     * report in the same session passes "".
     */
    private fun reportFlowSource() {
        if (webViewActivity.get()?.source == TripFeature.TRIP_DETAILS.getCode()) {
            flowStatus = if (tripArray == null) "Failure" else "Success"
            val networkStatus = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val flowSource = AppPreferences.preferences.getString("FLOW_SOURCE", "") ?: ""
            addTrip(networkStatus, inputMode, flowSource, flowStatus, AnalyticsKey.WEBVIEW_PAGE.getLabel())
            val sharedPreferences = AppPreferences.preferences.edit()
            sharedPreferences.putString("FLOW_SOURCE", "")
            sharedPreferences.apply()
        }
    }

    /**
     * Identifies the user with Firebase only when the profile has a user key and a non-empty
     * FCM_TOKEN is stored.
     */
    private fun registerFcmToken(profileData: ProfileData) {
        val preferences = AppPreferences.preferences
        val token = preferences.getString("FCM_TOKEN", "")!!
        val userKey = profileData.userKey
        userKey?.let {
            val firebaseUserData = hashMapOf("USER_KEY" to it)
            if (token.isNotEmpty()) {
                FirebaseTracker.INSTANCE.identify(token, context, firebaseUserData)
            }
        }
    }

    /**
     * Only forwards the event to AnalyticsWrapper.trackAnalytics.
     */
    private fun persistTrip(data: AnalyticsData) {
        AnalyticsWrapper.trackAnalytics(data)
    }
}
