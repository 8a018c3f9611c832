/*
 * Shows a web page in a WebView and decides, from the page type and the flow it came from, which
 * links stay inside and which open outside. It shows a loading dialog until the page reports its
 * header or finishes loading. It exposes a NativeBridge object that page scripts call to hand over
 * header, trip, boarding pass, loyalty and chatbot data. onCreate reads the intent extras into
 * title, pageType, source, customLink and plugins before configureWebView installs the clients,
 * because those clients read the fields on every callback. Most page work is delegated to a
 * WebViewBridge. The exiting flag, set by exitActivity, makes sendHeaderData and sendTripData
 * return early.
 */
package com.dalrotia.mdp.webview

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import app.analytics4.AnalyticsKey
import app.analytics4.AppUtils
import app.analytics4.JsonBuilder
import app.analytics4.KeyboardVisibilityDetector
import app.analytics4.PageName
import app.analytics4.TrackingState
import app.auth.token.AppLauncher
import app.auth.token.TokenFeatures
import base.BaseActivity
import app.binding.WebViewBinding
import app.zalrevel.CalendarHelper
import app.zalrevel.ChatReturnObject
import app.zalrevel.TripFeature
import app.zalrevel.UrlLocalizer
import app.zalrevel.WebViewHelper
import eventbus.EventBus as EventHub
import app.callbacks.DialogCallbacks
import app.config2.AppDataStore
import app.events.PageDataEvent
import app.flight.request.AppConfig
import app.ids.LayoutIds
import app.ids.StyleIds
import app.intents.IntentLauncher
import app.loader.LoaderCallback
import app.loader.LoaderDialogFragment
import app.locale.LocaleProvider
import logging.Logger
import app.network.DapiClient
import prefs.AppPreferences
import app.rating.RatingPopup
import app.session.ScreenTracker
import share.ShareIntentHelper
import app.store.DatabaseAccess
import app.style.TextStyler
import app.text.TextStyles
import app.upgrade.UpgradeTripClient
import app.util.StringUtils
import app.util.ContextUtilsKt.getDrawable
import app.util.ContextUtilsKt.openUrl
import app.util.ContextUtilsKt.setLocale2
import app.webview.AirlineList
import app.webview.FunctionPlugin
import app.webview.WebViewBridge
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import trips.TripEvents
import java.io.IOException
import java.lang.ref.WeakReference

class WebViewActivity : BaseActivity(), LoaderCallback, DialogCallbacks {

    /**
     * When true, both shouldInterceptRequest overloads return null without calling the bridge. It
     * comes from the WV_IS_CUSTOM_LINK extra and is forced to true in configureWebView when the
     * package name equals the host package name.
     */
    private var customLink: Boolean = false

    private lateinit var binding: WebViewBinding
    /**
     * Built in onCreate around a WeakReference, so the bridge holds no strong reference to this
     * activity.
     */
    lateinit var webViewService: WebViewBridge
    private var dialog: AlertDialog? = null
    private var loaderDialog: LoaderDialogFragment? = null
    /**
     * Set to true by showLoader and reset only when dismissInterstitial actually dismisses the
     * dialog. timeoutRunnable reads it to decide whether to change the loader text.
     */
    private var interstitialVisible = false
    /**
     * handleBackPress runs its decision through whenLaidOut on this object, so while it is null a
     * back press does nothing.
     */
    var bridgeHelper: KeyboardVisibilityDetector? = null
        private set
    /**
     * Kept because the loader fragment may not have its view yet when showLoader runs;
     * onInterstitialReady hands the text over later.
     */
    private var loaderText: String = ""

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * posted runnables run on the main thread.
     */
    private val handler = Handler()
    private var timeoutRunnable: Runnable? = null

    private var title: String = ""

    /**
     * Both sets hold URL fragments that matchesAnyUrl tests with contains, not exact URLs. They
     * are filled from the asset files in onCreate.
     */
    private lateinit var internalUrlSet: HashSet<String>
    private lateinit var externalUrlSet: HashSet<String>

    /**
     * Selects which page types dismiss the loader in onPageFinished, which distil token the page
     * gets, whether the back icon shows, and what is passed to interception, injection and
     * boarding pass saving.
     */
    var pageType: String = ""
        private set
    var source: String = ""
        private set

    /**
     * Every plugin receives each chatbotDataTransfer call in list order, and all of them write
     * into the same return object.
     */
    private var plugins: ArrayList<FunctionPlugin> = ArrayList()

    // Whether the page was opened from one of these flows
    private val checkInPageLazy: Boolean by lazy {
        // Evaluated once, on the first isCheckInPage call; a later change to source is not seen.
        // source is assigned in onCreate before the WebView client that reads this is installed.
        source in listOf(
            TripFeature.SEARCH.code,
            TripFeature.TRIP_DETAILS.code,
            TripFeature.CHECK_IN.code,
            TripFeature.ADD_SERVICES.code,
            TripFeature.FLIGHT_STATUS.code,
            TripFeature.TIME_TABLE.code,
            TripFeature.SELF_REACCOMODATION.code
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both calls use the same language: setLocale2 is applied first, then applyLocale adds the
        // calendar display locale parameter to this activity's resources.
        setLocale2(this, LocaleProvider.getLanguage())
        applyLocale(LocaleProvider.getLanguage())
        webViewService = WebViewBridge(WeakReference(this))

        // CookieManager is shared by the whole process, so this empties the cookies of every
        // WebView in the app, not just this one.
        clearCookies(this)

        bridgeHelper = KeyboardVisibilityDetector(this)


        // Handle external-url intent at the beginning
        if (intent.extras?.getString("URL_TYPE") == "external-url") {
            intent.extras?.getString("WV_REQ_URL")?.let { url ->
                openExternalUrl(url)
                finish() // Close this activity
            }
        }

        // Read the page settings from the intent
        intent?.extras?.let { extras ->
            title = extras.getString("WV_TITLE") ?: ""
            pageType = extras.getString("WV_TYPE") ?: ""
            source = extras.getString("WV_SOURCE") ?: ""
            customLink = extras.getBoolean("WV_IS_CUSTOM_LINK")
            // Replaces the default empty list only when the extra is present.
            extras.getParcelableArrayList<FunctionPlugin>("WV_LIST_OF_PLUGINS")?.let {
                plugins = it
            }
        }

        // Configure webview FIRST
        configureWebView()
        // A JavaScript interface is only visible after the next page load, so it has to be added
        // before any URL is loaded; pages reach it as window.NativeBridge.
        binding.webView.addJavascriptInterface(NativeBridge(), "NativeBridge")

        // Runs after the clients and the JavaScript interface are installed, so anything it loads
        // passes through them.
        intent?.extras?.let { bundle ->
            webViewService.onBundleReceived(bundle)
        }

        // Show the loader for the page's flow
        showLoadingMessage()


        // Pre-load HashSets for checking if urls should be externalized or internalized
        externalUrlSet = WebViewHelper.parseLinks(AppUtils.readAssetAsString(this, "www/externalLinks.json"))
        internalUrlSet = WebViewHelper.parseLinks(AppUtils.readAssetAsString(this, "www/internalLinks.json"))

        // Only swaps the loader text for the low-network label when the loader is still showing;
        // it never closes the dialog. onStop removes any pending post.
        timeoutRunnable = Runnable {
            if (interstitialVisible) {
                loaderDialog?.loaderText?.text = AppDataStore.getLabel("tx_merciapps_low_network")
            }
        }
    }

    /**
     * Uses only the new intent's extras: an "external-url" type hands the URL to the bridge, and
     * any other non-null type loads it in this WebView. With no URL_TYPE nothing happens. The
     * stored intent is not replaced, so title, pageType and source keep the values read in
     * onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        intent.extras?.getString("URL_TYPE")?.let {
            if (it == "external-url") {
                intent.extras?.getString("WV_REQ_URL")?.let { targetUrl ->
                    openExternalUrl(targetUrl)
                }
            } else {
                intent.extras?.getString("WV_REQ_URL")?.let { targetUrl ->
                    loadUrl(targetUrl)
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 3 is the calendar permission. An empty grantResults array, as when the
        // request is cancelled, is stored as denied. Only a grant triggers a trip sync.
        if (requestCode == 3) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                AppPreferences.getPreferences().edit {
                    putBoolean("allow_access_calendar", false)
                }
                Logger.info("Permission Not Granted")
            } else {
                AppPreferences.getPreferences().edit {
                    putBoolean("allow_access_calendar", true)
                }
                CalendarHelper.syncTrips(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The same page name is tracked for every pageType.
        ScreenTracker.trackScreen(
            PageName.CUSTOM_LINK_PAGE.label,
            WebViewActivity::class.java.simpleName
        )
    }

    override fun onStart() {
        super.onStart()
        // Paired with unsubscribeFromEvents in onStop, so the bridge listens only while the
        // activity is started.
        webViewService.subscribeToEvents()
        // These two listeners are set again on each start and replace any listeners that
        // showPageHeader installed for HOME_NAV.
        binding.pageHeader.pageHeaderIcon3.setOnClickListener { webViewService.handleBackNavigation() }
        binding.pageHeader.pageHeaderIcon.setOnClickListener { handleBackPress() }
        val expirableToValidate =
            AppPreferences.getPreferences().getString("EXPIRABLE_LINK_TO_VALIDATE", "")
        // Any non-empty stored value closes the screen as soon as it starts.
        if (!expirableToValidate.isNullOrEmpty()) exitActivity()
    }

    override fun onStop() {
        // The subscription is dropped first, then the discard dialog is closed and the pending
        // timeout is removed so it cannot fire while the screen is stopped; super runs last.
        webViewService.unsubscribeFromEvents()
        dialog?.takeIf { it.isShowing }?.dismiss()
        timeoutRunnable?.let { handler.removeCallbacks(it) }
        super.onStop()
    }

    /**
     * The page gets the first chance: if the bridge closes a popup, nothing else happens.
     * Otherwise the screen exits when there is no history or a REFX confirmation is showing; in
     * every other case the WebView goes back one page.
     */
    private fun handleBackPress() = bridgeHelper?.whenLaidOut {
        if (!webViewService.handleDxPopupClose()) {
            if (!binding.webView.canGoBack() || webViewService.isRefxConfirmation()) {
                exitActivity()
            } else {
                binding.webView.goBack()
            }
        }
    }

    /**
     * resources.updateConfiguration changes the configuration of this activity's resources only.
     * The locale comes from the language combined with the displayLocaleCalendar parameter.
     */
    private fun applyLocale(globalDisplayLanguage: String) {
        val mainLocale = StringUtils.toLocale(
            globalDisplayLanguage,
            AppDataStore.getParameter("displayLocaleCalendar")
        )
        val config = resources.configuration
        config.setLocale(mainLocale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun configureSettings(view: WebView) {
        // JavaScript is required for NativeBridge and for the injected scripts. Wide viewport
        // together with overview mode makes the page fit the screen width.
        view.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
        }
    }

    private fun configureDownloads(view: WebView) {
        view.setDownloadListener { url, _, _, _, _ ->
            Logger.info("Opening pdf : $url")
            if (url.endsWith(".pdf")) {
                try {
                    openUrl(
                        view.context, url, TextStyles.colorFromName(
                            "primaryColor"
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    Logger.error(e)
                }
            }
        }
    }

    private fun openExternalUrl(url: String) {
        webViewService.openExternalUrl(url)
    }

    private fun configureChromeClient(view: WebView) {
        // The new-tab script is injected each time progress reaches 100, which can happen more
        // than once per page.
        view.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                if (newProgress == 100) {
                    webViewService.injectNewTabScript(view)
                }
            }

            override fun onJsBeforeUnload(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {
                // Confirming and returning true lets every navigation leave the page with no
                // before-unload prompt shown to the user.
                result?.confirm()
                return true
            }
        }
    }

    /**
     * The parameter is uppercased before the comparison, so "pr" also matches.
     */
    private fun isPrAirline(): Boolean = AppDataStore.getParameter("fifoAirline").uppercase() == "PR"

    /**
     * Any value other than "true", ignoring case, counts as false.
     */
    private fun isUpgradeTripEnabled(): Boolean = AppConfig.getValue(applicationContext, "UPGRADE_TRIP_ENABLED").toBoolean()

    private fun configureWebViewClient(webView: WebView) {
        webView.webViewClient = object : WebViewClient() {
            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                // onLoadResource fires once for every resource the page fetches, so injectChatbot
                // runs many times per page.
                webViewService.injectChatbot(pageType)
            }

            // The WebView calls this on a background thread. Returning null lets the WebView fetch
            // the resource itself; an IOException from the bridge is logged and falls back to the
            // same null.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                if (!customLink && request != null) try {
                    return request.url?.toString()?.let { webViewService.interceptRequest(it, pageType) }
                } catch (e: IOException) { Logger.error(e) }
                return null
            }

            // Overload used on platforms that pass only the URL string; it follows the same rules
            // as the request-based overload above.
            override fun shouldInterceptRequest(
                view: WebView?,
                url: String?
            ): WebResourceResponse? {
                if (!customLink && url != null) try {
                    return webViewService.interceptRequest(url, pageType)
                } catch (e: IOException) { Logger.error(e) }
                return null
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Only pages with no type or with one of these types drop the loader when they
                // finish. Other pages keep it until sendHeaderData, an error or the timeout.
                if (pageType.isEmpty() || pageType in listOf(
                        "SSCI", "DDS",
                        "OAUTH", "VIEW_PROFILE", "CHATBOT", "REFX"
                    )
                ) {
                    dismissInterstitial()
                }
                // The native bridge script is injected both when a page starts and when it
                // finishes.
                webViewService.injectNativeBridge(pageType)
            }

            // Both error overloads dismiss the loader. The request-based one is also called for
            // failed sub-resources, so one broken image is enough to close it.
            @Suppress("DEPRECATION")
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                dismissInterstitial()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                dismissInterstitial()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                webViewService.injectNativeBridge(pageType)
            }

            // Returning true stops the WebView from loading the URL; false lets it load. The
            // checks run in order: external list on flows from checkInPageLazy, then the
            // internal-only rule, then the newtab: prefix, then special schemes. On newer
            // platforms the default request-based overload forwards here.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    val isCheckInPage = isCheckInPage()
                    // Urls matching the external list leave the web view
                    if (isCheckInPage && matchesAnyUrl(externalUrlSet, url)) {
                        openUrl(this@WebViewActivity, url, TextStyles.colorFromName("primaryColor"))
                        return true
                    }

                    // For CHECK_IN or REFX, any URL that matches none of the internal entries
                    // opens outside the app. An empty internal set turns this rule off.
                    if (source == TripFeature.CHECK_IN.code || pageType == "REFX") {
                        if (internalUrlSet.isNotEmpty() && !matchesAnyUrl(
                                internalUrlSet,
                                url
                            )
                        ) {
                            openUrl(
                                this@WebViewActivity,
                                url,
                                TextStyles.colorFromName("primaryColor")
                            )
                            return true
                        }
                    }

                    // Urls that start with "newtab:"
                    if (url.startsWith("newtab:", ignoreCase = true)) {
                        openUrl(
                            this@WebViewActivity,
                            url.substring(7),
                            TextStyles.colorFromName("primaryColor")
                        )
                        return true
                    }

                    // A false result means the WebView loads the URL itself.
                    return openSpecialLink(url, webView.context)
                }
                return super.shouldOverrideUrlLoading(view, url as String?)
            }

        }
    }

    private fun matchesAnyUrl(urlSet: HashSet<String>, url: String): Boolean {
        return urlSet.any { url.contains(it) }
    }

    /**
     * The checks run in order and the first match wins. When no activity can handle the intent,
     * the exception is logged and false is returned, so the WebView then tries to load the URL
     * itself.
     */
    fun openSpecialLink(originalUrl: String, context: Context): Boolean {
        try {
            when {
                originalUrl.startsWith("mailto:") -> {
                    // Every "mailto:" occurrence is removed, then spaces and control characters
                    // are trimmed from both ends, before the rest is passed on.
                    val mailToURI = originalUrl.replace(Regex("mailto:"), "").trim { it <= ' ' }
                    IntentLauncher.compose(context, mailToURI)
                    return true
                }
                originalUrl.startsWith("tel:") -> {
                    IntentLauncher.dial(context, originalUrl)
                    return true
                }
                originalUrl.endsWith(".pdf") -> {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(
                            Uri.parse(originalUrl),
                            "application/pdf"
                        )
                    }
                    context.startActivity(intent)
                    return true
                }
                originalUrl.contains("/mbp") || originalUrl.contains("/bp") -> {
                    openUrl(context, originalUrl, TextStyles.colorFromName("primaryColor"))
                    return true
                }
                else -> return false
            }
        } catch (ex: ActivityNotFoundException) {
            Logger.warn(ex.toString())
        }
        return false
    }

    fun loadUrl(url: String) {
        // On the host package the URL is localized, loaded with a CHANNEL header, and a header
        // event is posted. Otherwise the URL loads unchanged and no header event is sent.
        if (packageName == LocaleProvider.getHostPackageName()) {

            val localizedUrl: String = UrlLocalizer.localizeUrl(url)

            binding.webView.loadUrl(localizedUrl, mapOf("CHANNEL" to "MRCVA"))

            EventHub.getDefault().post(
                PageDataEvent(
                    "{\"pageData\":{\"header\":{\"title\":" + JSONObject.quote(title) +
                        ",\"id\":\"FDCT\",\"hamburgerForApp\":false,\"backButtonForApp\":true,\"cancelButtonForApp\":true,\"popupForApp\":true}}}"
                )
            )

        } else {
            binding.webView.loadUrl(url)
        }
        if (StringUtils.toBoolean(
                AppDataStore.getParameter(
                    "enableCookieConsent"
                )
            )
        ) {
            // The cookie is set for url exactly as passed in, not for localizedUrl.
            webViewService.setCookieForUrl(url) { cookieString: String ->
                val cookieManager = webViewService.webCookieManager
                cookieManager.setCookie(url, cookieString)
            }
        }
    }

    fun postUrl(url: String, postData: String) {
        // Kotlin's toByteArray encodes the body as UTF-8.
        binding.webView.postUrl(url, postData.toByteArray())
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView() {
        configureSettings(binding.webView)
        configureDownloads(binding.webView)
        // Set before the WebView client is installed; because the client reads customLink on each
        // call, the order only matters for the first request.
        if (packageName == LocaleProvider.getHostPackageName()) {
            customLink = true
        }
        configureWebViewClient(binding.webView)
        configureChromeClient(binding.webView)
        webViewService.enableThirdPartyCookies(binding.webView)
        // Enable debugging when the app is debuggable
        if (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        binding.pageHeader.pageHeaderIcon3.visibility = View.VISIBLE
        binding.pageHeader.pageHeaderIcon3.setImageDrawable(
            ContextCompat.getDrawable(
                this,
                LayoutIds.defaultActionIcon
            )
        )

        // The left back icon is shown at setup only when no page type was given; showPageHeader
        // can change this later.
        if (pageType.isEmpty()) {
            binding.pageHeader.pageHeaderIcon.apply {
                visibility = View.VISIBLE
                setImageDrawable(
                    ContextCompat.getDrawable(
                        this@WebViewActivity,
                        LayoutIds.backIcon
                    )
                )
            }
        } else {
            binding.pageHeader.pageHeaderIcon.visibility = View.GONE
        }
    }

    @Throws(JSONException::class)
    private fun loadBookingByPnr(tripData: String) {
        val tripObject = JSONObject(tripData)
        val pageTripData = tripObject.getJSONObject("pageTripData")
        val pnr = pageTripData.getString("id")
        val jsonArray = pageTripData.getJSONArray("travelers")
        val lastName = jsonArray.getJSONObject(0).getJSONArray("names").getJSONObject(0)
            .getString("lastName")

        UpgradeTripClient.INSTANCE.fetchUpgradeOffer(
            applicationContext,
            pnr,
            lastName
        ) { myPalOfferUrl, isEligibleForUpgrade ->
            pageTripData.put("myPalOfferUrl", myPalOfferUrl)
            pageTripData.put("isEligibleForUpgrade", isEligibleForUpgrade)

            tripObject.put("pageTripData", pageTripData)
            val updatedTripData = tripObject.toString()
            webViewService.saveTripList(updatedTripData)
        }
    }

    /**
     * Read by code outside this class; it reflects exiting, which is never reset once set.
     */
    val isExiting: Boolean get() = exiting

    @Suppress("DEPRECATION")
    private fun clearCookies(context: Context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                Logger.info("Using clearCookies code for API >= 22")
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
            } else {
                Logger.info("Using clearCookies code for API < 22")
                val cookieSyncManager = CookieSyncManager.createInstance(context)
                cookieSyncManager.startSync()
                val cookieManager = CookieManager.getInstance()
                cookieManager.removeAllCookie()
                cookieManager.removeSessionCookie()
                cookieSyncManager.stopSync()
                cookieSyncManager.sync()
            }
        } catch (e: Exception) {
            Logger.warn(e.message)
        }
    }

    fun showDiscardDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(AppDataStore.getLabel("tx_merci_discardFlow"))
            .setPositiveButton(
                AppDataStore.getLabel(
                    "tx_merci_awd_ok"
                )
            ) { _, _ -> exitActivity() }
            .setNegativeButton(AppDataStore.getLabel("tx_merciapps_cancel")) { _, _ -> dialog?.dismiss() }
        // Kept in dialog so that onStop can dismiss it if it is still showing.
        dialog = builder.show()
    }

    private var exiting = false

    /**
     * Calls the parent onBackPressed directly. Going through this class's override would route
     * back into handleBackPress instead of leaving the screen.
     */
    fun exitActivity() {
        exiting = true
        super.onBackPressed()
    }

    private fun showLoader(message: String) {
        // Each call creates a new fragment under the tag "interstitial".
        loaderDialog = LoaderDialogFragment.newInstance(this)
        loaderDialog?.show(supportFragmentManager, "interstitial")
        loaderText = message
        interstitialVisible = true
        // An empty parameter gives 5000 ms, while "3000" gives three seconds. A non-numeric value
        // makes toLong throw.
        val timeout: Long = AppDataStore.getParameter("responseTimeInMilliSeconds")
            .takeIf { it.isNotEmpty() }
            ?.toLong() ?: 5000L
        timeoutRunnable?.let { handler.postDelayed(it, timeout) }
    }

    private fun showLoadingMessage() {
        // The label is chosen by source. Only OAUTH has a built-in English fallback when its label
        // is empty; unmatched sources get the generic loading label.
        when {
            source == TripFeature.SEARCH.code ->
                showLoader(AppDataStore.getLabel("tx_merciapps_loading_availability"))

            source == TripFeature.TIME_TABLE.code ->
                showLoader(AppDataStore.getLabel("tx_merciapps_loading_timetable_results"))

            source == TripFeature.CHECK_IN.code ->
                showLoader(AppDataStore.getLabel("tx_merciapps_loading_checkin"))

            source == TripFeature.FLIGHT_STATUS.code ->
                showLoader(AppDataStore.getLabel("tx_merciapps_loading_flightstatus_results"))

            source == TripFeature.TRIP_DETAILS.code ->
                showLoader(AppDataStore.getLabel("tx_merciapps_loading_trip_details"))

            source == TripFeature.VIEW_PROFILE.code ->
                showLoader(AppDataStore.getLabel("tx_merciapps_loading_profile"))

            source == "OAUTH" ->
                showLoader(
                    AppDataStore.getLabel("tx_merciapps_ssologin_loader")
                        .ifEmpty { "Loading login page…" }
                )

            else -> showLoader(AppDataStore.getLabel("tx_merciapps_loading"))
        }
    }

    /**
     * Both conditions must hold: the enableCalendarSync parameter is true and the build flag in
     * config.properties is not "true". A missing property counts as false.
     */
    private fun isCalendarSyncEnabled(): Boolean {
        val properties = AppLauncher.loadAssetProperties(
            this,
            "www/config.properties"
        )
        val isHuaweiBuild =
            properties.getProperty("HUAWEI_BUILD").toBoolean()
        val enableCalendar = StringUtils.toBoolean(
            AppDataStore.getParameter("enableCalendarSync")
        )
        return enableCalendar && !isHuaweiBuild
    }

    /**
     * Matches are exact against the entries separated by "|": "A|B" matches "B" but not "b". An
     * empty parameter splits into one empty entry, which only an empty pageType matches.
     */
    private fun isRatingPopupEnabled(pageType: String): Boolean {
        val properties = AppLauncher.loadAssetProperties(this, "www/config.properties")
        val isHuaweiBuild = properties.getProperty("HUAWEI_BUILD").toBoolean()

        val ratingPopupTypes = AppDataStore.getParameter("siteAppRatingPopUp").split("|")
        return pageType in ratingPopupTypes && !isHuaweiBuild
    }

    fun showPageHeader(
        headerText: String? = null,
        leftIcon: String = "",
        rightIcon: String = ""
    ) {
        // Posting to the WebView runs the block on the UI thread, so this can be called from the
        // bridge's background thread.
        binding.webView?.post {
            headerText?.let {
                binding.pageHeader.pageHeaderText.text = it
                TextStyler.applyStyle(
                    binding.pageHeader.pageHeaderText,
                    "headerText",
                    this
                )
            }

            // The back icon shows for a BACK request, or when the airline parameter is "SA" and
            // the current header text is in the AirlineList titles. Otherwise it is made
            // INVISIBLE, which keeps its layout space.
            val visibleFlag = when {
                leftIcon == "BACK" -> true

                AppDataStore.getParameter("fifoAirline") == "SA" &&
                        AirlineList.getTitles()
                            .contains(binding.pageHeader.pageHeaderText.text) -> true

                else -> {
                    binding.pageHeader.pageHeaderIcon.visibility = View.INVISIBLE
                    false
                }
            }

            if (visibleFlag) {
                binding.pageHeader.pageHeaderIcon.visibility = View.VISIBLE
                binding.pageHeader.pageHeaderIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        LayoutIds.backIcon
                    )
                )
            }

            // right hand side icon section
            if (rightIcon == "HOME_NAV") {
                // With sharing enabled and a trip array present, the left icon becomes a home
                // button and the right icon shares the trip. Otherwise only the right icon's image
                // changes, and it keeps its current click listener.
                if (StringUtils.toBoolean(AppDataStore.getParameter("enableSharingConfirmationPage")) &&
                    webViewService.tripArray != null
                ) {
                    binding.pageHeader.pageHeaderIcon.setImageDrawable(
                        getDrawable(
                            this,
                            LayoutIds.homeIcon
                        )
                    )
                    binding.pageHeader.pageHeaderIcon.visibility = View.VISIBLE
                    binding.pageHeader.pageHeaderIcon.setOnClickListener { webViewService.handleBackNavigation() }

                    val pageHeaderIconShare = getDrawable(LayoutIds.shareIcon)
                    pageHeaderIconShare?.setTintList(null)

                    binding.pageHeader.pageHeaderIcon3.setImageDrawable(
                        getDrawable(
                            this,
                            LayoutIds.shareIcon
                        )
                    )
                    binding.pageHeader.pageHeaderIcon3.contentDescription = "img_trip_share_conf"
                    binding.pageHeader.pageHeaderIcon3.setOnClickListener {
                        // Conf page
                        ShareIntentHelper.share(
                            this, ShareIntentHelper.buildShareContent(
                                webViewService.tripArray ?: JSONArray()
                            )
                        )
                        TripEvents.sendShareTripEvent(
                            this,
                            "ConfPage",
                            AnalyticsKey.WEBVIEW_PAGE.label
                        )
                    }
                } else {
                    binding.pageHeader.pageHeaderIcon3.setImageDrawable(
                        getDrawable(
                            this,
                            LayoutIds.homeIcon
                        )
                    )
                    binding.pageHeader.pageHeaderIcon3.contentDescription = "img_home_icon"
                }
            }

        }
    }

    fun showRatingIfNeeded(pageId: String) {
        if (isRatingPopupEnabled(pageId)) {
            RatingPopup.create(this).show(supportFragmentManager)
        }
    }

    /**
     * The loader fragment calls this once its view exists, and the text stored by showLoader is
     * shown then.
     */
    override fun onInterstitialReady() {
        if (loaderDialog != null) {
            loaderDialog?.showLoadingMessage(loaderText)
        }
    }

    override fun onIdle() {
    }

    /**
     * A loader timeout closes the dialog and then leaves the screen.
     */
    override fun onLoaderTimeout() {
        dismissInterstitial()
        exitActivity()
    }

    private fun dismissInterstitial() {
        try {
            // interstitialVisible is reset only after a real dismiss, so a call made before the
            // fragment is added or has its view does nothing and a later call can still close it.
            if (loaderDialog != null && loaderDialog!!.isViewCreated() && interstitialVisible) {
                if (loaderDialog!!.isAdded) {
                    // Allowing state loss lets this run from WebView callbacks that arrive after
                    // the activity state has been saved.
                    loaderDialog?.dismissAllowingStateLoss()
                    interstitialVisible = false
                }
            }
        } catch (ex: Exception) {
            Logger.error(ex)
        }
    }

    override fun onDialogCreated(tag: String) {
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    override fun onDialogReady(tag: String) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 2 carries the account name under "authAccount", the key AccountManager
        // uses. With no extras, nothing is fetched.
        if (requestCode == 2) {
            val value = if (data?.extras != null) data.extras?.get("authAccount") else null
            value?.let { CalendarHelper.fetchTripData(this, "tripData", it.toString()) }
        }
    }

    fun isCheckInPage(): Boolean = checkInPageLazy

    /**
     * A null script is skipped and the result is discarded. evaluateJavascript must be called on
     * the UI thread.
     */
    fun evaluateScript(script: String?) {
        script?.let {
            binding.webView.evaluateJavascript(it, null)
        }
    }

    /**
     * The WebView calls these methods on its own background thread, not the UI thread, which is
     * why the methods that touch views post to binding.webView.
     */
    inner class NativeBridge {

        @JavascriptInterface
        fun openHyperlink(hyperLinkData: String) {
            webViewService.handleHyperLink(hyperLinkData)
            Logger.info(hyperLinkData)
        }

        @JavascriptInterface
        fun navigateTo(data: String) {
            webViewService.navigateToPage(data)
            Logger.info(data)
        }

        @JavascriptInterface
        fun sendHeaderData(data: String, popupResponseToWS: Boolean) {
            // After exitActivity has run, header data is ignored.
            if (exiting) return
            Logger.info(data)
            binding.webView.post {
                try {
                    // Redefines window.print so that a print from the page reaches the print
                    // method below. Dismissing the loader here is how page types not listed in
                    // onPageFinished close it.
                    binding.webView.loadUrl("javascript:window.print = function() {NativeBridge.print();}")
                    webViewService.postJsonEvent(data, popupResponseToWS)
                    dismissInterstitial()
                } catch (ex: Exception) {
                    Logger.warn(ex.toString())
                }
            }
        }

        @JavascriptInterface
        fun chatbotDataTransfer(type: String, data: String): String {
            Logger.debug("From Chatbot $data")
            val chatReturnObject = ChatReturnObject()
            // All plugins fill the same ChatReturnObject, so a later plugin can overwrite what an
            // earlier one set. With no plugins the JSON of a default object is returned.
            if (plugins.isNotEmpty()) {
                for (plugin in plugins)
                    plugin.onChatbotData(type, data, chatReturnObject, this@WebViewActivity)
            }
            return AppUtils.getGson().toJson(chatReturnObject).toString()
        }

        @JavascriptInterface
        fun sendAnalyticsData(data: String) {
            webViewService.logData(data)
        }

        @JavascriptInterface
        fun getDistilToken(): String {
            // REFX pages get their own token; a null token is returned as "".
            return (if (pageType == "REFX") DapiClient.RequestDispatcher.getRefxDistilToken() else DapiClient.RequestDispatcher.getDistilToken())
                ?: ""
        }

        @JavascriptInterface
        fun sendTripData(tripData: String) {
            if (exiting) return
            Logger.info(tripData)

            try {
                // When the feature is on and both helper checks pass, the method returns before
                // anything is saved.
                if (TokenFeatures.isEnabled("4Z")
                    && WebViewHelper.isAgentBookingRestricted(this@WebViewActivity)
                    && WebViewHelper.checkInitialOffice(
                        this@WebViewActivity,
                        tripData,
                        "4Z"
                    )
                ) return

                // Saving happens before the calendar and upgrade steps, so an exception in those
                // steps is logged but leaves the saved trip list in place.
                webViewService.saveTripList(tripData)

                if (isCalendarSyncEnabled()) {
                    webViewService.openCalendarEntry(
                        tripData,
                        this@WebViewActivity
                    )
                }

                if (isUpgradeTripEnabled())
                    loadBookingByPnr(tripData)
            } catch (ex: Exception) {
                Logger.warn(ex.toString())
            }
        }

        @JavascriptInterface
        fun print() {
            // Posted because the print adapter is created from the WebView, which must happen on
            // the UI thread. The job uses default print attributes.
            binding.webView?.post {
                val printManager = getSystemService(Context.PRINT_SERVICE) as? PrintManager
                printManager?.let {
                    val jobName = getString(StyleIds.appName) + " Document"
                    val printAdapter =
                        binding.webView?.createPrintDocumentAdapter(jobName)
                    if (printAdapter != null) {
                        val printJob =
                            printManager.print(
                                jobName,
                                printAdapter,
                                PrintAttributes.Builder().build()
                            )
                        Logger.info(printJob.toString())
                    }
                }
            }
        }

        @JavascriptInterface
        fun sendAccessToken(data: String) {
            webViewService.handleAccessToken(data)
        }

        @JavascriptInterface
        fun sendMBPData(mbpData: String) {
            webViewService.saveBoardingPass(mbpData, pageType)
            Logger.info(mbpData)
        }

        @JavascriptInterface
        fun boardingPassesTabList(boardingPassData: String) {
            // Saving is skipped only when the parameter resolves to false; true is passed as the
            // default.
            if (StringUtils.toBooleanOrDefault(
                    AppDataStore.getParameter("enableDisplayBoardingPass"),
                    true
                )
            ) {
                webViewService.saveBoardingPass(boardingPassData, pageType)
            }
            Logger.info(boardingPassData)
        }

        @JavascriptInterface
        fun checkedInTravellerList(checkinList: String) {
            webViewService.logCheckinList(checkinList)
            Logger.info(checkinList)
        }

        @JavascriptInterface
        fun sendRefXLoyaltyData(loyaltyData: String) {
            webViewService.saveLoyaltyProfile(loyaltyData)
        }

        @JavascriptInterface
        fun sendRefXLoyaltyTokenData(loyaltyTokenData: String) {
            val jsonObject = JSONObject(loyaltyTokenData)
            val accessToken = jsonObject.getString("accessToken")
            val refreshToken = jsonObject.getString("refreshToken")
            // commit = true writes synchronously, so both tokens are stored before this call
            // returns to the page.
            AppPreferences.getPreferences().edit(commit = true) {
                putString(
                    "1A-LOY-ACCESS-TOKEN",
                    accessToken
                )
                putString(
                    "1A-LOY-REFRESH-TOKEN",
                    refreshToken
                )
            }
            Logger.info(loyaltyTokenData)
        }

        @JavascriptInterface
        fun deleteRefXLoyaltyData(deleteLoyaltyData: String) {
            val jsonObject = JSONObject(deleteLoyaltyData)
            val profileDataDelete =
                jsonObject.getJSONObject("profileDataDelete")
            val profile = profileDataDelete.getJSONObject("profile")
            val delete = profile.getBoolean("delete")
            // Only a true delete flag starts the chain. Each step is passed as the callback of the
            // previous delete: two profile tables, then the light login data, then the tokens are
            // removed, the user is logged out, and navigation goes home.
            if (delete) {
                DatabaseAccess.delete("DB_USERPROFILES_RESPONSE") {
                    DatabaseAccess.delete("DB_USERPROFILES") {
                        DatabaseAccess.delete("LIGHT_LOGIN") {
                            AppPreferences.getPreferences().edit(commit = true) {
                                remove("1A-LOY-REFRESH-TOKEN")
                                remove("1A-LOY-ACCESS-TOKEN")
                            }
                            LocaleProvider.setLoggedIn(false)
                            navigateToHome()
                        }
                    }
                }
            }
            Logger.info(deleteLoyaltyData)
        }

        @JavascriptInterface
        fun getProfileData(): String = webViewService.getPageTitle()

        @JavascriptInterface
        fun navigateToHome() = webViewService.navigateHome()

        @JavascriptInterface
        fun updateProfile() = webViewService.postProfileRefresh()

        @JavascriptInterface
        fun navigateToSearch() = webViewService.navigateBookFlight()

        @JavascriptInterface
        fun getDeviceAppInfo(): String {
            // embeddedWeb carries the current pageType. appInstallID and appInstanceID take the
            // TrackingState screen name and content group as they are.
            return JsonBuilder().apply {
                putKeyValue("appLanguage", LocaleProvider.getLanguage())
                putKeyValue("appCountry", LocaleProvider.getCountry())
                putKeyValue(
                    "appName",
                    AppDataStore.getLabel("tx_merciapps_company")
                )
                putKeyValue("appVersion", LocaleProvider.getAppVersion())
                putKeyValue(
                    "deviceModel",
                    Build.MODEL
                )
                putKeyValue("deviceOSName", "Android")
                putKeyValue(
                    "deviceOSVersion",
                    Build.VERSION.RELEASE
                )
                putKeyValue("embeddedWeb", pageType)
                putKeyValue(
                    "appInstallID",
                    TrackingState.getScreenName()
                )
                putKeyValue(
                    "appInstanceID",
                    TrackingState.getContentGroup()
                )
            }.toString()
        }
    }
}
