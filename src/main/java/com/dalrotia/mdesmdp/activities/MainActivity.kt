package com.dalrotia.mdesmdp.activities

import app.analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import app.trips2.HomeActivity
import eventbus.EventBus as AppEventBus
import app.model.CustomButton
import com.dalrotia.mdp.webview.WebViewActivity
import app.config2.AppDataStore
import databinding.ActivityMainBinding
import events.CustomButtonsUpdated
import events.CustomCardUpdated
import events.LocationDisabled
import events.LocationEnabled
import app.auth.token.TokenFeatures
import org.jetbrains.anko.internals.AnkoInternals
import java.text.ParseException
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.loading.LoadingDialog
import logging.Logger
import app.loyalty.ExpirableLinkValidator
import app.navigation.FlowNavigator
import navigation.ShortcutHelper
import org.json.JSONArray
import app.rewards.CustomButtonParser
import permission.NotificationPermissionHelper
import prefs.AppPreferences
import app.push2.PushNotification
import app.search.SearchManagement
import app.store.DatabaseAccess
import app.style.StyleKit
import app.text.FontCache
import app.text.TextStyles
import theme.ThemeRes
import toast.ToastUtils
import app.util.StringUtils
import app.util.ContextUtilsKt.openUrl

/**
 * Main entry point and owner of the bottom tab bar.
 *
 * Hosts the root [FlowNavigator] and the bottom tab bar. Responsible for
 * loading custom buttons from [AppDataStore], keeping the tab bar in sync with
 * navigation, handling push-notification routing, expirable-link validation,
 * and shortcut/permission setup.
 */
class MainActivity : HomeActivity() {

    lateinit var binding: ActivityMainBinding

    private lateinit var navigator: FlowNavigator
    private var loadingDialog: LoadingDialog?           = null

    /** When set and returning `false`, back presses are not passed on. */
    var backPressCondition: (() -> Boolean)?            = null

    private var tabButtons: List<CustomButton>          = emptyList()
    private var moreButtons: List<CustomButton>         = emptyList()
    private val maxTabs                                 = 5
    private val customDealKey                           = "CUSTOM_DEAL_OBJECT"
    private var localSearchDataKey                      = "LOCAL_SEARCH_DATA"
    private val locationRequestCode                     = 1000
    private val locationPopupDismissedKey               = "LOCATION_POPUP_DISMISSED"
    private val expiryDateFormat                        = "yyyyMMdd HHmm Z"
        /** Base tags (e.g. "HOME", "BOOKFLIGHT") of the visible tabs. */
        val tabTags = HashSet<String>()

    private val expirableLinkKey                        = "EXPIRABLE_LINK_TO_VALIDATE"

    /** Returns the first index in [list] whose code matches (or contains) [customButton]'s code, or -1. */
    private fun indexOfButton(customButton: CustomButton, list: List<CustomButton>): Int {
        list.forEachIndexed { index, button ->
            if (
                button.code == customButton.code ||
                button.code.toString().contains(customButton.code.toString())
            ) {
                return index
            }
        }
        return -1
    }

    /**
     * Stores a push-notification custom card URL and expiry in preferences when the
     * expiry timestamp is in the future (or empty). Posts a [CustomCardUpdated] event
     * to refresh the in-app card display.
     *
     * @param cardUrl Deep-link URL of the promotional card.
     * @param cardExpiry Expiry time; its first two colon-separated parts joined give a `yyyyMMdd HHmm Z` date.
     * @return Always `false`.
     */
    private fun handleCustomCard(cardUrl: String?, cardExpiry: String): Boolean {
        var expiryDateString: Long
        try {
            val expiryFormatter = SimpleDateFormat(expiryDateFormat)
            // A trimmed "A:B" expiry is parsed as A followed directly by B, so B must start with
            // the space that the "yyyyMMdd HHmm Z" pattern expects between date and time. Any
            // parts after a second colon are ignored.
            val dateMap = cardExpiry.trim().split(":")
            val newDate: String = dateMap[0] + dateMap[1]
            val timeStamp = expiryFormatter.parse(newDate).time
            expiryDateString                                      = timeStamp
        } catch (e: IndexOutOfBoundsException) {
            Logger.error(e)
            expiryDateString                                      = 0
        } catch (e: ParseException) {
            Logger.error(e)
            expiryDateString                                      = 0
        }

        // An expiry of 0 is always in the past, so an unparseable expiry drops the card. An empty
        // cardExpiry is still stored, with "0" saved as its expiry.
        if (cardExpiry.isEmpty() || (System.currentTimeMillis() <= expiryDateString)) {
            val prefs = AppPreferences.preferences
            val editor = prefs.edit()
            editor.putString("PUSH_NOTIFICATION_CUSTOM_CARD_URL", cardUrl)
            editor.putString("PUSH_NOTIFICATION_CUSTOM_CARD_EXPIRY", expiryDateString.toString())
            editor.commit()
            Analytics.trackEvent("notificationCard", "true")
            AppEventBus.getDefault().post(CustomCardUpdated())
        }
        // Always false, even when a card is stored, so the caller in onCreate still opens the
        // first tab.
        return false
    }

    /**
     * Routes the app to a top-level destination (home, book flight, my trips, etc.)
     * based on the "intent_key_destination" extra of the given bundle.
     *
     * @return `true` when a navigation action was taken.
     */
    private fun handleDestination(bundle: Bundle?): Boolean {
        var isProcessed = false
        if (bundle != null) {
            // A missing source extra becomes the literal text "null" through the string template,
            // so the tag is never null.
            val firebaseRef                                       = "${bundle.get("intent_key_destination_source")}"
        when (bundle.get("intent_key_destination")) {

                    "HOME" -> {
                        navigator.navigate(CustomButton(code = "HOME"), src = firebaseRef)
                        isProcessed                               = true
                    }
                    "SEARCH",
                    "BOOKFLIGHT" -> {
                        // Only the chat search parcelable is forwarded here. Every other extra in
                        // the push bundle is dropped for this case.
                        if (bundle.containsKey("chatSearchData")) {
                            val chatSearchBundle               = Bundle()
                            chatSearchBundle.putParcelable("chatSearchData", bundle.getParcelable("chatSearchData"))
                            navigator.navigate(CustomButton(code = "BOOKFLIGHT"), bundle = chatSearchBundle, src = firebaseRef)
                        } else {
                            navigator.navigate(CustomButton(code = "BOOKFLIGHT"), bundle = bundle, src = firebaseRef)
                        }
                        isProcessed                               = true
                    }
                    "MYTRIPS",
                    "RETRIEVE" -> {
                        // The booking reference is read from bundle.
                        if (bundle.containsKey("intent_key_booking_ref")){
                            navigator.navigate(
                                CustomButton(code = "RETRIEVE"),
                                hashMapOf<String, Any?>("intent_key_booking_ref" to (bundle.getString("intent_key_booking_ref").orEmpty())),
                                src = firebaseRef
                            )
                        }else {
                            navigator.navigate(CustomButton(code = "RETRIEVE"), src = firebaseRef)

                        }
                        isProcessed                               = true
                    }
                    "MORE" -> {
                        navigator.navigate(CustomButton(code = "MORE"), src = firebaseRef)
                        isProcessed                               = true
                    }
                    "BOARDINGPASS" -> {
                        navigator.navigate(CustomButton(code = "BOARDINGPASS"), src = firebaseRef)
                        isProcessed                               = true
                    }
                }
        }
        return isProcessed
    }

    /**
     * Requests the notification permission if it is not already granted.
     */
    private fun requestNotificationPermission() {
        if (!NotificationPermissionHelper.hasPermission(this)) {
            NotificationPermissionHelper.requestPermission(this)
        }
    }

    /**
     * Handles CTA push notifications by opening an external browser URL or an internal
     * [WebViewActivity], optionally navigating to a tab first.
     *
     * @param type "external-url" or "internal-url"; other values are logged and rejected.
     * @return `true` for internal-url pushes that started WebViewActivity.
     */
    private fun handlePushUrl(type: String, url: String, pageTitle: String, tag: String?): Boolean {
        // External URLs return false, so in onCreate the first tab is still opened behind the
        // browser.
        return if (type == "external-url") {
            openUrl(this, url, TextStyles.colorFromName("primaryColor"))
            false
        } else if (type ==  "internal-url") {
            // The tab is opened before WebViewActivity starts, so it sits underneath when the web
            // page is closed.
            if (tag != null) {
                navigateToCode(tag)
            }

            AnkoInternals.internalStartActivity(
                this,
                WebViewActivity::class.java,
                arrayOf("WV_TITLE" to pageTitle,
                "WV_REQ_URL" to url)
            )
            // Returning true stops onCreate's completion from navigating to the first tab over
            // this page.
            true
        } else {
            Logger.info("Wrong Push Notification Url ")
            false
        }
    }

    /**
     * Stores the static skin parameter from AppDataStore in preferences when none is saved yet.
     */
    private fun ensureStaticSkin() {
        val prefs = AppPreferences.preferences
        val skinPref= prefs.getString("PARAM_STATIC_SKIN", "")

        if (skinPref.isNullOrEmpty()) {
            val staticSkin = AppDataStore.getParameter("staticSkin")
            val editor = prefs.edit()
            editor.putString("PARAM_STATIC_SKIN", staticSkin)
            editor.commit()
        }
    }

    /**
     * Entry point for all push-notification processing. Tries "promo" type push
     * (external or internal URL), then custom cards, then destination routing as a fallback.
     *
     * @param tag Code of the tab to open before an internal URL page, if any.
     * @param bundle The intent/push bundle to parse.
     * @return `true` when a navigation or card action was taken.
     */
    private fun handlePushNotification(tag: String?, bundle: Bundle?): Boolean {
        val pushNotification = bundle?.getParcelable<PushNotification>("PushNotification")

        // Checks run in a fixed order: parcelable promo, string-keyed promo, parcelable card,
        // string-keyed card, then destination routing. The first match returns.
        val isPromoType = pushNotification?.notificationIdentifier == "promo"
        // A promo push with an empty CTA action is not handled here and falls through to the card
        // and destination checks.
        if (isPromoType && pushNotification?.ctaAction?.isNotEmpty() == true) {
            return handlePushUrl(
                pushNotification.ctaType,
                pushNotification.ctaAction,
                pushNotification.pageTitle,
                tag
            )
        }

        val isPromoWithDeepLink = bundle?.getString("notification-identifier") == "promo"
        if (isPromoWithDeepLink) {
            val deepLinkUrl = bundle.getString("cta-action")
            if (!deepLinkUrl.isNullOrEmpty()) {
                val ctaType = bundle.getString("cta-type").orEmpty()
                val pageTitle = bundle.getString("page-title")
                    ?: AppDataStore.getLabel("tx_merciapps_company")
                return handlePushUrl(ctaType, deepLinkUrl, pageTitle, tag)
            }
        }

        val hasObjectStyleCard = !pushNotification?.cardUrl.isNullOrEmpty() &&
            !pushNotification?.cardExpiry.isNullOrEmpty()
        if (hasObjectStyleCard) {
            return handleCustomCard(pushNotification?.cardUrl, pushNotification?.cardExpiry.orEmpty())
        }

        val hasStringStyleCard = !bundle?.getString("CARD_URL").isNullOrEmpty() &&
            !bundle?.getString("CARD_EXPIRY").isNullOrEmpty()
        if (hasStringStyleCard && bundle != null) {
            val cardUrl = bundle.getString("CARD_URL").orEmpty()
            val cardExpiry = bundle.getString("CARD_EXPIRY").orEmpty()
            return handleCustomCard(cardUrl, cardExpiry)
        }

        // A null bundle reaches this point and yields false.
        return handleDestination(bundle)
    }

    /** Persists "open" as the bottom-sheet state. */
    private fun saveSheetState() {
        val prefs = AppPreferences.preferences
        val editor = prefs.edit()
        editor.putString("SHEET_STATE", "open")
        editor.apply()
    }

    /**
     * Builds [tabTags] from the current [tabButtons] codes, mapping variant codes
     * (e.g. "HOME_X") to their canonical tag ("HOME"), and adds "MORE-N" if missing.
     */
    private fun collectTabTags() {
        // Tags are only ever added, never removed, so tags from an earlier customButtons value
        // stay in the set.
        tabButtons.forEach { button ->
            val flowTag = button.code
            if (flowTag != null) {
                when {
                    // Order matters: a code containing both "HOME" and "BOOKFLIGHT" is recorded
                    // only as "HOME".
                    flowTag.contains("HOME") -> {
                        tabTags.add("HOME")
                    }
                    flowTag.contains("BOOKFLIGHT") -> {
                        tabTags.add("BOOKFLIGHT")
                    }
                    flowTag.contains("VIEWPROFILE") -> {
                        tabTags.add("VIEWPROFILE")
                    }
                    else -> {
                        tabTags.add(flowTag)
                    }
                }
            }
        }
        // "MORE-N" is always present after this call, whatever the buttons are.
        if(!tabTags.contains("MORE-N"))
            tabTags.add("MORE-N")
    }

    /**
     * Reads a pending expirable link from preferences, extracts the hash token,
     * and validates it. On success navigates to the confirm-password fragment.
     * Clears the stored link once validation has answered.
     */
    fun checkExpirableLink() {
         val appConfigPrefs                     = AppPreferences.preferences
         val link                               = appConfigPrefs.getString(expirableLinkKey, "")
        val activityExtras                      = HashMap<String, Boolean>()
        activityExtras["ADD_TO_BACKSTACK"] = true
        activityExtras["ANIMATE_TRANSACTION"] = true

        if (!link.isNullOrBlank()){
            val expirableLinkValidator          = ExpirableLinkValidator(this)
            loadingDialog?.show(AppDataStore.getLabel("tx_merciapps_loading"))
            // For a link ending "...?hash=abc&z=1", the token is "abc". With no "hash=" present,
            // an empty token is still sent for validation.
            val urlStack                        = link.split("hash=")

            var hashKey: String?                = ""
            if (urlStack.size >= 2) {
                hashKey = urlStack[1].split("&")[0]
            }
            // The stored link is cleared whatever the result, so each saved link is validated only
            // once.
            expirableLinkValidator.validateLink(hashKey){ valid ->
                // invalid link nothing to do apart from clear the pref
                val appConfigPrefs          = AppPreferences.preferences
                val editor                  = appConfigPrefs.edit()
                editor.putString(expirableLinkKey, "")
                editor.apply()
                loadingDialog?.dismiss()

                if (valid){
                    // Navigation happens only after the loading dialog is dismissed, and only for
                    // a valid link.
                    navigator.routeDestination("", "CONFIRM_PASSWORD_FRAGMENT", HashMap<String, Any?>(activityExtras), null)
                }
            }
        }
    }

    /**
     * Syncs the bottom bar selection to [customButton], checking both the tab row and
     * the "more" overflow, and marks upgrade buttons when the upgrade feature is enabled.
     */
    fun updateTabSelection(customButton: CustomButton)
    {
        val customIndex = indexOfButton(customButton, tabButtons)
        // Prefix matching in indexOfButton lets a variant such as "HOME_X" select the "HOME" tab.
        if (customIndex != -1)
        {
            val button = tabButtons[customIndex]
            binding.bottomBar.selectTab(customIndex, button.label ?: "")
        }

        val moreIndex = indexOfButton(customButton, moreButtons)
        // Any code starting with "MORE" highlights the More tab, even when it is not among the
        // overflow buttons.
        if (moreIndex != -1 || customButton.code?.startsWith("MORE") == true) {
            binding.bottomBar.selectMoreTab()
        }
        val isTokenEligibleUpgrade =
            customButton.code?.contains("UPGRADE") == true

        // When this token feature is on, upgrade flows highlight the My Trips tab, on top of any
        // selection made above.
        if (TokenFeatures.isEnabled("4Z") && isTokenEligibleUpgrade) {
            binding.bottomBar.selectMyTripsTab()
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // This request code must match the one used when asking the user to turn on device
            // location, or both results are ignored.
            locationRequestCode -> when (resultCode) {
                Activity.RESULT_OK -> {
                    Logger.info("Device Location turned on")
                    AppEventBus.getDefault().post(LocationEnabled())
                    val prefs           = AppPreferences.preferences
                    val editor          = prefs.edit()
                    editor.putBoolean("LOCATION_PERMISSION_DENIED", false)
                    editor.apply()
                }
                // A cancel records two flags: the popup was dismissed, and permission was denied.
                // The order of the writes does not matter because they use different keys.
                Activity.RESULT_CANCELED ->  {
                    Logger.info("Device Location turned off")
                    val prefs1          = AppPreferences.preferences
                    val editor1         = prefs1.edit()
                    editor1.putBoolean(locationPopupDismissedKey, true)
                    editor1.apply()

                    val prefs           = AppPreferences.preferences
                    val editor          = prefs.edit()
                    editor.putBoolean("LOCATION_PERMISSION_DENIED", true)
                    editor.apply()

                    AppEventBus.getDefault().post(LocationDisabled())
                }
            }
        }


        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // A null condition lets back presses through. The sheet state below is saved even when the
        // press is blocked.
        if(backPressCondition?.invoke() ?: true){
            super.onBackPressed()
            FlowNavigator.currentFlow = ""
        }

        saveSheetState()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and inflation, or views are built with the
        // manifest theme.
        setTheme(ThemeRes.MAIN)
        super.onCreate(savedInstanceState)
        binding         = ActivityMainBinding.inflate(layoutInflater)
        val view                                        = binding.root
        setContentView(view)

        // The navigator must exist before loadCustomButtons, because its completion navigates and
        // may run as soon as the subscription delivers a value.
        navigator                                       = FlowNavigator(this)
        // The navigator routes the FragmentNavigationEvents posted on the bus while this activity lives.
        AppEventBus.getInstance().register(navigator)
        ensureStaticSkin()

        // If no push was handled, the app opens the first configured button's code.
        loadCustomButtons{ tag ->
            if (!handlePushNotification(tag, intent.extras)) {
                navigateToCode(tag)
            }
        }
        loadingDialog = LoadingDialog(this)

        val tf                                           = StyleKit.getFont("toastMsgText")
        val typeFace :                                   Typeface?= if (tf?.fontName != null) FontCache.INSTANCE.getTypeface(this, tf.fontName) else null

        if (StringUtils.toBoolean(AppDataStore.getFlag("enableShortcutItems"))) {
            // Shortcut setup runs off the main thread so it does not delay the first screen.
            GlobalScope.launch (Dispatchers.Default) {
                ShortcutHelper.initShortcuts(this@MainActivity)
            }
        }

        // Only the first colour of each toast colour list is used. An unresolved font falls back
        // to the default typeface.
        ToastUtils.Settings.builder()
            .textColor(
                Color.parseColor(
                    StyleKit.resolveColorList(
                        "toastMsgText"
                    )[0])
            )
            .backgroundColor(
                Color.parseColor(
                    StyleKit.resolveColorList(
                        "toastMsgBg"
                    )[0]
                )
            )
            .typeface(typeFace?: Typeface.DEFAULT)
            .show()

        // The runtime notification permission only exists from Android 13, so older versions skip
        // the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppEventBus.getInstance().unregister(navigator)
        FlowNavigator.currentFlow = ""
        backPressCondition                              = null
        saveSheetState()

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A null tag means internal-URL pushes open without switching tab. The result is ignored,
        // so an unhandled push leaves the current screen as it is.
        handlePushNotification(null, intent?.extras)

    }

    override fun onStart() {
        super.onStart()
        val appConfigPrefs                     = AppPreferences.preferences
        val link                               = appConfigPrefs.getString(expirableLinkKey, "")
        // checkExpirableLink repeats this check with a blank test, so a whitespace-only link
        // passes here but does nothing.
        if (!link.isNullOrEmpty()){
            checkExpirableLink()
        }
    }

    override fun onStop() {
        super.onStop()
        // Add or update the boarding-pass shortcut depending on the stored check-in data
        if (StringUtils.toBoolean(AppDataStore.getFlag("enableShortcutItems"))){
            DatabaseAccess.observe("DB_SSCI_BOARDINGPASS") {
                // With no stored boarding-pass data the shortcut is added. Otherwise shortcuts are
                // updated against every tab and overflow button.
                if (it.isNullOrEmpty()){
                    ShortcutHelper.addShortcut("BOARDINGPASS", this)
                }
                else {
                    val menuButtons = mutableListOf<CustomButton>()
                    menuButtons.addAll(tabButtons)
                    menuButtons.addAll(moreButtons)
                    ShortcutHelper.updateShortcuts("BOARDINGPASS", this, menuButtons )
                }
            }
        }
        // Keeps the loading dialog from staying up while the activity is not visible.
        loadingDialog?.dismiss()
    }

    /** Convenience wrapper that navigates to the given [code] by creating a temporary [CustomButton]. */
    private fun navigateToCode(code: String?) {
        navigator.navigate(CustomButton(code = code))
    }

    /**
     * Subscribes to the "customButtons" parameter from AppDataStore, splits them into
     * visible tabs and overflow items, updates the bottom bar, and wires up the tab-click
     * listener that clears stale state before navigating.
     *
     * @param completion Optional callback invoked with the first button's code once loaded.
     */
    fun loadCustomButtons(completion: ((String?) -> Unit)? = null) {
        AppDataStore.subscribe("customButtons") { value ->
            value?.let {
                val buttonsArray = it.toString()
                val list = CustomButtonParser.INSTANCE.parseCustomButtons(JSONArray(buttonsArray))

                // With seven buttons and maxTabs 5, the first four become tabs and the last three
                // go to overflow. One slot is kept for More.
                moreButtons             = list.drop(maxTabs - 1)

                // With fewer than five buttons, all of them become tabs and no event is posted.
                if (list.size > maxTabs){
                    AppEventBus.getDefault().post(CustomButtonsUpdated(list.drop(maxTabs - 1)))
                    tabButtons          = list.subList(0,maxTabs-1)
                }
                else if (list.size == maxTabs){
                    AppEventBus.getDefault().post(CustomButtonsUpdated(list.drop(maxTabs)))
                    tabButtons          = list.subList(0,maxTabs)
                }
                else {
                    tabButtons          = list
                }

                collectTabTags()

                // The bottom bar always receives the full list, not just the tab subset.
                binding.bottomBar.updateTabs(list)
                binding.bottomBar.setBottomTabListener { customButton ->
                    // Clear the custom deal and local search data prefs
                    val appConfigPrefs  = AppPreferences.preferences
                    val prefsEditor     = appConfigPrefs.edit()
                    prefsEditor.putString(customDealKey, "")
                    prefsEditor.putString(localSearchDataKey, "")
                    prefsEditor.apply()

                    if (customButton.code == "RETRIEVE") {
                        val flightsPrefs = AppPreferences.preferences
                        val flightsEditor = flightsPrefs.edit()
                        flightsEditor.putBoolean("ff_request", false)
                        flightsEditor.apply()
                    }
                    // Initialize the searchGlobalList again on click of bottomTabs, as it might have been modified because of deals

                    SearchManagement.INSTANCE.load(this) {
                        Logger.info("Initialize the searchGlobalList again on click of bottomTabs, as it might have been modified because of deals")
                    }
                    // Navigation does not wait for SearchManagement.load to finish. CLEAR_STACK
                    // starts the tab's flow afresh.
                    navigator.navigate(customButton, hashMapOf<String, Any?>("CLEAR_STACK" to true))
                }

                if (list.isNotEmpty()) {
                    // This runs each time the subscription delivers a non-empty list, not only the
                    // first time.
                    completion?.invoke(list[0].code)
                }
            }
        }
    }

}
