/*
 * Turns button taps, home-card taps and event-bus requests into screen changes for a single host
 * activity. Each request is sorted by text found in its category or destination, then either a
 * fragment is built with this navigator as its callback and passed to showFragment, which replaces
 * R.id.fragment_container, or an outside screen is started (web view, dialer, browser). The
 * companion's currentFlow, shared by every instance, records the last committed destination so
 * that a repeat request for it is dropped, and showFragment empties the back stack whenever a
 * bottom-bar destination arrives. Most routes finish with logNavigation, which posts an analytics
 * CardActionEvent whose origin and destination screen names come from mapFlowToScreen. Several
 * paths need the activity to be a MainActivity, whose tabTags, bottom bar and backPressCondition
 * they read or change.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.R
import app.analytics.Analytics
import app.analytics2.AnalyticsBundleBuilder
import app.analytics4.AnalyticsKey
import app.boardingpass.BoardingPassDetailsFragment
import app.boardingpass2.BoardingPassFragment
import app.model.CustomButton
import app.callbacks.DialogCallbacks
import app.callbacks.SelectionListener
import model.CustomCard
import checkin.CheckinFragment
import app.config2.AppDataStore
import app.configuration.Configuration
import app.confirmpassword.ConfirmPasswordFragment
import eventbus.EventBus as AppEventBus
import events.CardActionEvent
import events.ClosePreviousEvent
import events.FragmentNavigationEvent
import app.flight.request.AppConfig
import app.flightstatus.FlightStatusFragment
import app.forgotpassword.ForgotPasswordFragment
import app.homecards2.HomePageFragment
import app.locale.LocaleProvider
import logging.Logger
import app.model2.ProfileData
import app.morepage.MorePageFragment
import app.passenger.PassengerFragment
import app.picker.EnrollFragment
import app.plugins.PluginProvider
import prefs.AppPreferences
import app.profile.ContactDetailsFragment
import app.profile.MilesStatementFragment
import app.profile.PassportDetailsFragment
import app.profile.PersonalInfoFragment
import app.profile.PreferencesFragment
import app.profile.ProfileFragment
import app.profile.RetroClaimMilesFragment
import app.profile.TravelCompanionsFragment
import app.profile.VouchersFragment
import app.text.TextStyles.colorFromName
import app.timetable.TimeTableFragment
import app.util.AnalyticsDataFactory
import app.util.ContextUtilsKt
import app.util.StringUtils
import app.store.DatabaseAccess
import com.dalrotia.mdesmdp.activities.MainActivity
import com.dalrotia.mdesmdp.services.localnotifications.RemindersTriggerService
import com.dalrotia.mdp.webview.WebViewActivity
import pritevik.PriteVikFragment
import login2.LoginFragment
import org.json.JSONObject
import otp.OtpFragment
import searchpage.SearchPageFragment
import app.profile.ProfileRepository
import app.push.cem.Below15NotificationManager
import app.push.cem.CemProfileRegistrar
import app.secureaccess.SecureAccessFragment
import requests.RequestHelper
import settings.SettingsFragment
import trip.list.TripFragment

/**
 * Implements DialogCallbacks and SelectionListener, so the fragments built below receive this
 * object and report back through onDialogReady, onDialogCreated and onAction.
 */
class FlowNavigator(private val activity: androidx.appcompat.app.AppCompatActivity) :
    DialogCallbacks, SelectionListener {

    /**
     * openLogin checks this list for "LOGIN" to choose between merging the caller's bundle into
     * its own and using the caller's bundle alone; openViewProfile declares a local of the same
     * name that hides it.
     */
    private val backStackTags = ArrayList<String>()
    /**
     * Read from AppConfig once per navigator and split at "|", so a value "A|B" gives ["A", "B"];
     * handleActionData compares the current country code against these entries.
     */
    private val countryCodes = AppConfig.getString(activity,"countryCodeForAlternateCookie").split("|")
    /**
     * Set by dispatchButton to the button's name just before handleActionData reads it to decide
     * whether a country parameter is added.
     */
    private var lastTag: String =""

    /**
     * Because currentFlow sits in the companion, every FlowNavigator reads and writes the same
     * value; showFragment compares each destination with it and sets it on commit.
     */
    companion object{
        // Tag of the flow that is currently displayed
        var currentFlow:String = ""
    }

    /**
     * Main entry point for a button press. The category text decides the path: CUSTOM, VIEWPROFILE
     * and CHATBOT go to dispatchButton, BOOKBYPHONE opens the dialer, and everything else goes to
     * handleCustomButtonClick. A null category becomes the text "null" and therefore takes the
     * last branch.
     */
    fun navigate(
        customButton: CustomButton,
        properties: HashMap<String, Any?> = HashMap(),
        bundle: Bundle? = null,
        src: String = ""
    ){
        when {
            // The category holds the code after the app data's "-N" prefix (as dispatchButton and
            // routeFlow read it). CUSTOM, VIEWPROFILE and CHATBOT go to dispatchButton with no
            // source, so their origin comes from position or currentFlow.
            customButton.category.toString().contains("CUSTOM") ||
                    customButton.category.toString().contains("VIEWPROFILE")||
                    customButton.category.toString().contains("CHATBOT")
            -> dispatchButton(customButton, properties, "")
            // Only the dialer is opened; the call itself is never placed from here.
            customButton.category.toString().contains("BOOKBYPHONE") -> dialPhone(customButton)
            else -> handleCustomButtonClick(customButton, properties, bundle,src)
        }
        val drawable: Drawable? =
            androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ico_default)
        drawable?.setTintList(null)
    }

    /**
     * Handles the three button kinds that open a page instead of a tab flow. The origin name
     * chosen here is passed on for analytics and to the profile and chatbot routes.
     */
    private fun dispatchButton(customButton: CustomButton, properties: HashMap<String, Any?>,source: String)
    {
        val categoryType = customButton.category.toString()
        val buttonIdName = customButton.name.toString()

        // Must run before handleActionData, which reads lastTag for the terms-link country rule.
        lastTag = buttonIdName

        // With no source given, a button at position 5 or higher counts as coming from MORE, while
        // a lower position uses whatever flow is showing; for example, position 6 with source ""
        // gives "MORE".
        val navigationRouteName =
            (source.ifEmpty { if (customButton.position > 4) "MORE" else currentFlow })

        when {
            // A CUSTOM button opens the URL carried in its JSON action data, then records the
            // move; mapFlowToScreen("CUSTOM") yields "WEBVIEW", so the destination is logged as
            // the web view screen.
            categoryType.contains("CUSTOM") -> {
                handleActionData(
                    customButton.type.toString(),
                    customButton.actionData.toString(),
                    customButton.title.toString(),

                )
                // Logging happens even when handleActionData caught an exception and opened
                // nothing.
                logNavigation(mapFlowToScreen(navigationRouteName), mapFlowToScreen("CUSTOM"))
            }
            categoryType.contains("VIEWPROFILE") -> {
                showProfilePage(
                    activity,
                    customButton.title.toString(),
                    source = navigationRouteName,
                    properties = properties
                )
            }

            // The chatbot bundle is built first, and openChatbotWebView then copies its values
            // into the WebViewActivity extras.
            categoryType.contains("CHATBOT") -> {
                val chatBundle=buildChatbotBundle(customButton)
                openChatbotWebView(chatBundle, navigationRouteName)

            }
        }

    }

    /**
     * A VIEWPROFILE button opens the profile page as the VIEW_PROFILE destination does, kept on the
     * back stack as asked, so that back and the profile's logout return to the page it came from.
     */
    private fun showProfilePage(activity: androidx.appcompat.app.AppCompatActivity, title: String, source: String,
                                properties: HashMap<String, Any?>) {
        // With a null bundle, routeDestination creates a fresh one holding only SOURCE; the
        // activity and title arguments do not reach this call.
        routeDestination(source, "VIEW_PROFILE", properties, null)
    }

    /**
     * Builds the extras for a chatbot web view from the button's JSON action data. Nothing here
     * catches a failure, so invalid JSON or a missing "url" field throws to navigate's caller.
     */
    private fun buildChatbotBundle(customButton: CustomButton): Bundle {
        val actionData = customButton.actionData.toString()
        val title =customButton.title.toString()

        val url = JSONObject(actionData).getString("url")
        // The chatbot session is refreshed only for a logged-in user, before the page opens.
        if (LocaleProvider.isLoggedIn()) {
            ChatbotSession.refresh()
        }
        val listOfPlugins = PluginProvider.getPlugins()

        val bundle = bundleOf(
            "WV_TITLE" to title,
            "WV_REQ_URL" to url,
            "WV_TYPE" to "CHATBOT",
            "WV_SOURCE" to "CHATBOT"
        )
        // The `as ArrayList` cast throws ClassCastException when PluginProvider returns a list of
        // another type; the element type is not checked at run time.
        bundle.putParcelableArrayList("WV_LIST_OF_PLUGINS", listOfPlugins as ArrayList<out Parcelable>)
        return bundle
    }

    /**
     * Serves as a backPressCondition set by onAction: it posts ClosePreviousEvent and returns
     * true, as the bottom-bar-restoring conditions do, while the ENROLL_FRAGMENT condition returns
     * false.
     */
    private object PostEventAction : () -> Boolean {
        override fun invoke(): Boolean {
            AppEventBus.getInstance().post(ClosePreviousEvent())
            return true
        }
    }

    /**
     * Maps flow names, categories and fragment tags to analytics screen names. Branches are tried
     * in order and the first match wins, so "CHECKIN_HOME" gives "CHECKIN" before the HOME row is
     * reached, and "MORE-N" gives "MORE". The equals tests ignore case but contains is
     * case-sensitive, so "Home" matches no row and returns "". "BOARDING_PASS_DETAILS" has
     * underscores, so it misses the BOARDINGPASS row and reaches its own exact match.
     */
    fun mapFlowToScreen(flow: String): String {
        return when {
            flow.equals("search", true) || flow.contains("BOOKFLIGHT") || flow=="search_page_fragment" -> "SEARCHPAGE"
            flow.equals("checkin", true) || flow.contains("CHECKIN_HOME") -> "CHECKIN"
            flow.contains("HOME") || flow=="home_page_fragment" -> "HOMEPAGE"
            flow.equals("more", true) || flow.contains("MORE") -> "MORE"
            flow.equals("trip", true) || flow.contains("RETRIEVE") -> "TRIPPAGE"
            flow.contains("FLIFO") -> "FLIGHTSTATUS"
            flow.contains("TIMETABLE") -> "TIMETABLE"
            flow.contains("SETTING") -> "SETTINGSPAGE"
            flow.contains("BOARDINGPASS") -> "BOARDINGPASSPAGE"
            flow.equals("login", true) || flow.contains("LOGIN") || flow.contains("LOGOUT")||flow=="LOGIN_PAGE_FRAGMENT" -> "LOGINPAGE"
            flow.equals("profile", true)|| flow=="VIEW_PROFILE" || flow.contains("VIEWPROFILE") -> "VIEWPROFILEPAGE"
            flow == "FORGOT_PASSWORD_FRAGMENT" -> "FORGOTPASSWORD"
            flow.contains("CHATBOT") || flow.contains("CUSTOM")||flow.startsWith("WEBVIEW") -> "WEBVIEW"
            flow=="BOARDING_PASS_DETAILS" -> "BOARDINGPASSDETAILS"
            flow=="app shortcut" -> "APPSHORTCUT"

            else -> ""  // Default case
        }
    }

    /**
     * Both arguments are expected to be screen names from mapFlowToScreen and may be "" when
     * unmapped. The destination also chooses the analytics event name through
     * AnalyticsBundleBuilder, and the finished event reaches whatever subscribes on the app event
     * bus.
     */
    fun logNavigation(
        source: String,
        destinationFlowType: String
    ) {
        // The factory receives the connectivity manager along with the activity; the destination
        // is passed to it as the mapped flow name.
        val navigCardEvent = AnalyticsDataFactory.create(
            activity,
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
            AnalyticsBundleBuilder.INSTANCE.mapFlowTypeToName(destinationFlowType)
        )
        val eventBundle = HashMap<String, String>()
        eventBundle[AnalyticsKey.FLOW_ORIGIN.label] = source
        eventBundle[AnalyticsKey.FLOW_DESTINATION.label] = destinationFlowType
        navigCardEvent.setEmbeddedMode(false)
        navigCardEvent.setEventSpecificDataMap(eventBundle)
        AppEventBus.getInstance().post(CardActionEvent(AnalyticsKey.MAppNavigation.label, navigCardEvent))
    }

    /**
     * Expects the phone number in the "url" field of the JSON action data. A null action data does
     * nothing; invalid JSON is caught and only logged.
     */
    private fun dialPhone(customButton: CustomButton) {
        val actionData = customButton.actionData
        if (actionData != null) {
            try {
                val phoneNumber = JSONObject(actionData).getString("url")
                val intent = Intent(Intent.ACTION_DIAL)
                // The number is inserted into the "tel:" URI as it stands, without encoding.
                intent.data = Uri.parse("tel:$phoneNumber")

                // resolveActivity returns null when no installed app handles ACTION_DIAL, and in
                // that case nothing is started.
                val cl = intent.resolveActivity(activity.packageManager)
                if (cl != null) {
                    activity.startActivity(intent)
                }
            } catch (e: Exception) {
                Logger.logMessage("$e")
            }
        }
    }

    /**
     * Routes a tab-style button. Back-stack use comes from the ADD_TO_BACKSTACK property but is
     * forced off for categories listed in MainActivity.tabTags. The origin passed on is "MORE" for
     * high positions, otherwise src if given, otherwise currentFlow. Ends by updating the tab
     * selection, which needs a MainActivity host.
     */
    fun handleCustomButtonClick(
        customButton: CustomButton,
        properties: HashMap<String, Any?>,
        bundle: Bundle?,
        src: String
    ) {

        // The category, not the name, is what routeFlow matches against, so this value selects the
        // fragment.
        val buttonIdName = customButton.category.toString()
        var addToBackStack =
            StringUtils.toBoolean(properties["ADD_TO_BACKSTACK"].toString())
        val tags = if(activity is MainActivity)
            (activity as MainActivity).tabTags
        else ArrayList<String>()
        // Bottom-bar categories never go on the back stack; showFragment clears the stack for them
        // anyway.
        if (tags.contains(buttonIdName)) {
            addToBackStack = false
        }

        // Same position rule as dispatchButton: position 5 or higher counts as coming from MORE.
        val navigationRouteName = if (customButton.position > 4) "MORE" else currentFlow

        // A DISPLAY_BACK bundle is made only when a back arrow makes sense, meaning the page came
        // from MORE or stays on the back stack; otherwise this is null and the caller's bundle is
        // used unchanged.
        val targetBundle =
            if (navigationRouteName == "MORE" || addToBackStack) {
                bundleOf(
                    "DISPLAY_BACK" to true,
                )
            } else null

        // putAll overwrites, so a DISPLAY_BACK key in the caller's bundle replaces the true set
        // above.
        bundle?.let {
            targetBundle?.putAll(it)
        }
        // An explicit src beats currentFlow except when the origin is MORE. For example, position
        // 2 with src "LOGIN_PAGE_FRAGMENT" gives that src, while position 6 with the same src
        // gives "MORE".
        val flowAction =
            if (navigationRouteName != "MORE") {
                if (src.isNotEmpty())
                    src
                else
                    navigationRouteName
            } else navigationRouteName

        // Argument order matters: routeFlow treats the category as its source and the origin as
        // its tag, and the open* methods then receive the origin as their source parameter.
        routeFlow(
            buttonIdName, flowAction, targetBundle ?: bundle, properties,
            addToBackStack
        )

        (activity as MainActivity).updateTabSelection(customButton)
    }

/**
 * Reads "url" (required), "isProtectionRequired" and "navigation" from the action data; optString
 * returns "" for a missing key. Any parse or load failure is caught and logged, and then no page
 * opens. A navigation value forces the protected flag to true; without one, the JSON flag is used.
 */
private fun handleActionData(type: String, actionData: String, title: String)
{
    try
    {
        var siteCode = ""
        // The string is parsed again for each field, so a bad string throws here before any other
        // field is read.
        var url = JSONObject(actionData).getString("url")
        val protectAccess = JSONObject(actionData).optString("isProtectionRequired")
        val isProtectAccess=StringUtils.toBoolean(protectAccess)
        val source =JSONObject(actionData).optString("navigation")
        if (source.isNotEmpty())
        {
            // A "check-in" link opens only when the app's package name equals LocaleProvider's
            // package name; otherwise nothing opens and no error is logged.
            if(source=="check-in")
            {
                if (activity.packageName==LocaleProvider.getAppPackageName())
                {
                    Configuration.load(activity.packageName?:"com.example.app")
                    {
                        // The encrypted parameters are added inside the Configuration.load
                        // callback, so the URL opens only when that callback runs.
                        url=appendEncryptedParams(url , source)
                        siteCode=mapFlowToCode(source)
                        openUrl(type,title,url, siteCode,true)
                    }
                }
            }
            else
            {
                // Any other navigation value opens at once; only "booking" gets a non-empty site
                // code from mapFlowToCode.
                siteCode = mapFlowToCode(source)
                openUrl(type, title, url, siteCode,true)
            }
        }
        else
        {
            if(countryCodes.contains(LocaleProvider.getCountryCode()) && lastTag=="terms_n")
            {
                val getCountryCode=LocaleProvider.getCountryCode()
                url = "$url&COUNTRY_SITE=$getCountryCode"
                openUrl(type, title, url,siteCode,isProtectAccess)
            }
            else
                openUrl(type, title, url,siteCode,isProtectAccess)
        }
    }
    catch (e: Exception)
    {
        Logger.logMessage("$e")
    }
}

    /**
     * "openURLInner" opens the URL inside WebViewActivity; any other type hands it to
     * ContextUtilsKt.openUrl with the theme colour named "primaryColor".
     */
    private fun openUrl(
        type: String,
        title: String,
        url: String,
        siteCode: String,
        isProtectAccess: Boolean
    )
    {
        // Anko's internalStartActivity turns these pairs into intent extras; WV_IS_CUSTOM_LINK is
        // the inverse of the protection flag, so a protected link is sent as false.
        if(type == "openURLInner")
        {
            val toWebViewArgs: Array<Pair<String, Any?>> = arrayOf(
                "WV_TITLE" to title,
                "WV_REQ_URL" to url,
                "WV_TYPE" to "",
                "WV_IS_CUSTOM_LINK" to !isProtectAccess
            )
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, WebViewActivity::class.java, toWebViewArgs)
        }
        else
        {
            ContextUtilsKt.openUrl(activity, url,
                colorFromName("primaryColor"))
        }
    }

    // Adds the stored encryption parameters to check-in links
    private fun appendEncryptedParams(url: String, flow: String): String
    {
        // Uri.Builder keeps the existing query, percent-encodes the values it appends, and returns
        // the URL re-serialised but otherwise unchanged for any flow other than "check-in".
        val builder = Uri.parse(url).buildUpon()
        if (flow == "check-in")
        {
            // A missing ENCRYPTION preference still adds ENC, with an empty value.
            builder.appendQueryParameter("ENC", AppPreferences.getPreferences().getString("ENCRYPTION", ""))
            builder.appendQueryParameter("ENCT", "2")
        }
        return builder.toString()
    }

    /**
     * Exact, case-sensitive matching: only "booking" and "check-in" give a code, and every other
     * value gives "".
     */
    private fun mapFlowToCode(source:String): String
    {
        return when (source)
        {
            "booking" -> {
                "DDS"
            }
           "check-in" -> {
                "SSCI"}
            else -> {
                ""
            }
        }
    }

    /**
     * Chooses the fragment from the category text with contains, first match winning, so the order
     * of branches matters. The fixed destination tags "BOOKFLIGHT" and "HOME" are passed for those
     * flows; the other flows pass the category itself as the destination tag showFragment compares
     * with currentFlow. A category matching no branch opens nothing but is still logged.
     */
    private fun routeFlow(
        source: String,
        tag: String,
        bundle: Bundle?,
        properties: HashMap<String, Any?>,
        addToBackStack: Boolean,
    ) {
        when {
            // The tag argument here is the origin, which the open* methods receive as their source
            // parameter.
            source.contains("BOOKFLIGHT") ->{
                openBookFlight(tag,bundle,properties,"BOOKFLIGHT",addToBackStack)
            }
            // Before HOME, which its code contains too.
            source.contains("CHECKIN_HOME") ->{
                openCheckinHome(tag,bundle,properties,source,addToBackStack)
            }
            source.contains("HOME") ->{
                openHome(tag,bundle,properties,"HOME",addToBackStack)
            }
            source.contains("RETRIEVE") || source.contains("UPGRADE") ->{
                openTrip(tag,bundle,properties,source,addToBackStack)
            }
            source.contains("FLIFO") ->{
                openFlightStatus(tag,bundle,properties,source,addToBackStack)
            }
            source.contains("TIMETABLE")->{
                openTimetable(tag,bundle,properties,source,addToBackStack)
            }
            source.contains("BOARDINGPASS")->{
                openBoardingPass(tag,bundle,properties,source,addToBackStack)
            }
            source.contains("MORE")->{
                openMore(tag,bundle,properties,source,addToBackStack)
            }
            source.contains("SETTING")->{
                openSettings(tag,bundle,properties,source,addToBackStack)
            }
            source.contains("LOGIN")->{
                openLogin(tag,bundle,properties,source,addToBackStack)

            }

            // "LOGOUT" does not contain "LOGIN", so it reaches this branch. The session is cleared
            // first, then the page depends on the stored profileType: the two listed values go to
            // the home page, anything else to login.
            source.contains("LOGOUT")->{
                logout()
                val preference = AppDataStore
                if (preference.getParameter("profileType") == "1ALOY" ||
                    preference.getParameter("profileType") == "xkLoyalty") {
                    openHome(tag,bundle,properties,"HOME",addToBackStack)
                } else {
                   openLogin(tag,bundle,properties,source,addToBackStack)
                }
            }

        }
        // Logs origin and destination as screen names, for example the tag "MORE" and the category
        // "HOME" give MORE to HOMEPAGE.
        logNavigation(mapFlowToScreen(tag), mapFlowToScreen(source))
    }

    /**
     * These steps run in order. The logged-in flag is cleared first, so the analytics property
     * below records "false". loadCustomButtons runs only after all three deletes have finished in
     * sequence.
     */
    fun logout()
    {
        LocaleProvider.setLoggedIn(false)
        // commit = true writes synchronously, so both tokens are gone from storage before the
        // secure-access flags and the analytics property are updated.
        AppPreferences.getPreferences().edit(commit = true) {
            remove("1A-LOY-ACCESS-TOKEN")
            remove("1A-LOY-REFRESH-TOKEN")
        }
        clearSecureAccess()
        Analytics.setUserProperty("login", LocaleProvider.isLoggedIn().toString())
        DatabaseAccess.delete("DB_USERPROFILES") {
            DatabaseAccess.delete("DB_USERPROFILES_RESPONSE") {
                DatabaseAccess.delete("LIGHT_LOGIN") {
                    (activity as MainActivity).loadCustomButtons()
                }
            }
        }
    }

    /**
     * Does nothing unless the IS_SHOW_SECURE_ACCESS config parses as true, with false as the
     * default. The two flags are written by separate edit blocks, which use apply and so save
     * asynchronously.
     */
    private fun clearSecureAccess() {
        val isSecureAccess =
            StringUtils.toBooleanOrDefault(
                AppConfig.getString(activity,"IS_SHOW_SECURE_ACCESS"),
                false
            )
        if(isSecureAccess)
        {
            AppPreferences.getPreferences().edit {
                putBoolean("allow_secure_access", false)
            }
            AppPreferences.getPreferences().edit {
                putBoolean("isBiometricPromptShown", false)
            }
        }
    }

    /**
     * Called by a fragment once its view is ready. A tag that normalises to a bottom-bar category
     * makes the bar visible again; for example, "home_page_fragment" becomes "HOME" before the
     * tabTags check.
     */
    override fun onDialogReady(tag: String) {
        if(activity is MainActivity){
            val mainActivity = activity as MainActivity

            val isBackStack = mainActivity.tabTags.contains(normalizeTag(tag))

            if (isBackStack) {
                val navigationBar =
                    mainActivity.binding.bottomBar
                if(navigationBar.visibility!=View.VISIBLE)
                {
                    navigationBar.visibility =
                        View.VISIBLE
                }
            }
            // Every tag except VIEW_PROFILE drops the current back-press handler, so the one
            // onAction sets for the profile survives its fragment becoming ready.
            if (tag != "VIEW_PROFILE")
            {
                mainActivity.backPressCondition = null
            }
            // This runs after the reset above, so the confirm-password page always ends with a
            // handler that restores the bottom bar and returns true.
            if (tag == "CONFIRM_PASSWORD_FRAGMENT") {
                mainActivity.backPressCondition = {
                    val navigationBar =
                        (activity as MainActivity).binding.bottomBar
                    navigationBar.visibility =
                        View.VISIBLE
                    true
                }
            }
        }

    }

    /**
     * Nothing is done at creation; all setup for a fragment happens in onDialogReady.
     */
    override fun onDialogCreated(tag: String) {

    }
    /**
     * This maps fragment tags to the category names used in MainActivity.tabTags. For example,
     * "home_page_fragment" becomes "HOME".
     */
    private fun normalizeTag(value: String): String {
        // Unlisted values pass through unchanged, so a category code that is already a tab tag
        // matches itself.
        return when (value) {
            "search_page_fragment" -> "BOOKFLIGHT"
            "home_page_fragment" -> "HOME"
            "more_page_fragment" -> "MORE-N"
            "VIEW_PROFILE" -> "VIEWPROFILE"
            else -> value
        }
    }


/**
 * Copies the known WV_* keys from the bundle into the WebViewActivity extras; a missing string key
 * becomes null and a missing WV_IS_CUSTOM_LINK becomes false. A null bundle opens nothing, but the
 * move is still logged.
 */
fun openChatbotWebView(bundle: Bundle?,src: String)
   {
       if (bundle != null)
       {
           org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(
               activity,
               WebViewActivity::class.java,
               arrayOf(
                   "WV_TITLE" to bundle.getString("WV_TITLE"),
                   "WV_REQ_URL" to bundle.getString("WV_REQ_URL"),
                   "WV_TYPE" to bundle.getString("WV_TYPE"),
                   "WV_REQ_PARAMS" to bundle.getString("WV_REQ_PARAMS"),
                   "WV_SOURCE" to bundle.getString("WV_SOURCE"),
                   "WV_IS_CUSTOM_LINK" to bundle.getBoolean("WV_IS_CUSTOM_LINK"),
                   "WV_LIST_OF_PLUGINS" to bundle.getParcelableArrayList<Parcelable>("WV_LIST_OF_PLUGINS"),
                   "WV_INPUT_MODE" to bundle.getString(("WV_INPUT_MODE"))
               )
           )
       }
       // The origin is mapped to a screen name, while the destination is always the fixed screen
       // name "WEBVIEW".
       logNavigation(mapFlowToScreen(src), "WEBVIEW")
   }
    /**
     * The home page receives a card-click handler that rebuilds the tapped card as a CustomButton
     * and sends it through navigate.
     */
    fun openHome( source: String, bundle: Bundle?,properties: HashMap<String, Any?>,tag: String,addToBackStack: Boolean){
        // The card's nameTag becomes the category and its url is wrapped as {"url": ...}. A card
        // tagged CUSTOM therefore takes dispatchButton's path, and handleActionData opens that
        // url.
        val clickLambdaInterface = { customCardObject: CustomCard ->
                val categoryType = customCardObject.categoryType
                val id = customCardObject.id
                val nameTag = customCardObject.nameTag
                val actionData=JSONObject().put("url",customCardObject.url.toString()).toString()
                val customButton = CustomButton(
                    type = categoryType, category = nameTag, id = id, actionData = actionData
                )
                 navigate(customButton) }
        val t=HomePageFragment.newInstance(this,clickLambdaInterface)
        showFragment(
            activity,
            t,
            bundle,
            properties,
            tag,
            R.id.fragment_container,
            addToBackStack
        )
    }

    /**
     * Like the other simple open* methods below, this builds the fragment with this navigator as
     * its callback and passes bundle, properties and tag unchanged to showFragment, where the tag
     * becomes the destination compared with currentFlow.
     */
    fun openBookFlight(source: String,bundle: Bundle?,properties: HashMap<String, Any?>,tag: String,addToBackStack: Boolean){
        val s = SearchPageFragment.newInstance(this)
        showFragment(
            activity,
            s,
            bundle,
            properties,
            tag,
            R.id.fragment_container,
            addToBackStack
        )
    }

    fun openPassengerFragment( source: String, bundle: Bundle?,properties: HashMap<String, Any?>,tag: String,addToBackStack: Boolean){
        val pa = PassengerFragment.newInstance(this)
        showFragment(
            activity,
            pa,
            bundle,
            properties,
            tag,
            R.id.fragment_container,
            addToBackStack
        )
    }
    /**
     * Login always shows the back arrow unless "LOGIN" is in backStackTags; in that case the
     * caller's bundle is used alone, and a null bundle then gets no "source" either.
     */
    fun openLogin( source: String, bundle: Bundle?,properties: HashMap<String, Any?>,tag: String,addToBackStack: Boolean){
        val l= LoginFragment.newInstance(this)
        var targetBundle: Bundle? =null
        targetBundle = bundleOf(
            "DISPLAY_BACK" to true,
        )
        // Without braces, the else belongs to this if, and the let inside it merges the caller's
        // values over DISPLAY_BACK.
        if (!backStackTags.contains("LOGIN"))
            bundle?.let {
                targetBundle?.putAll(it)
            }
        else
            targetBundle = bundle
        // Stored under the lowercase key "source", which showFragment reads back from the bundle.
        targetBundle?.putString("source",source)
        showFragment(
            activity,
            l,
            targetBundle,
            properties,
            tag,
            R.id.fragment_container,
            addToBackStack
        )
    }

    /**
     * Hides the bottom bar unless the profile tag is a tab; "VIEW_PROFILE" normalises to
     * "VIEWPROFILE" for that check. The bar is hidden before the transaction, even if showFragment
     * then drops it as a repeat.
     */
    fun openViewProfile( source: String, bundle: Bundle?,properties: HashMap<String, Any?>,tag: String,addToBackStack: Boolean){
        val v=ProfileFragment.newInstance(this,this)
        if (activity is MainActivity) {
            val mainActivity = activity as MainActivity
            val backStackTags = mainActivity.tabTags
            val isBackStack = backStackTags.contains(normalizeTag(tag))
            if (!isBackStack) {
                val navigationBar = mainActivity.binding.bottomBar
                navigationBar.visibility = View.GONE
            }
        }
        showFragment(
                    activity,
                    v,
                    bundle,
                    properties,
                    tag,
                    R.id.fragment_container,
                    addToBackStack
                )


    }
    /**
     * The origin is written into the caller's own bundle, not a copy; with a null bundle it is not
     * recorded. showFragment pops one back-stack entry first when this source is
     * "LOGIN_PAGE_FRAGMENT" and the destination is "RETRIEVE".
     */
    fun openTrip( source: String, bundle: Bundle?,properties: HashMap<String, Any?>,tag: String,addToBackStack: Boolean){
        val b = TripFragment.create(this)
        bundle?.putString("source", source)
        showFragment(
            activity,
            b,
            bundle,
            properties,
            tag,
            R.id.fragment_container,
            addToBackStack
        )
    }
    fun openFlightStatus( source: String, bundle: Bundle?,properties: HashMap<String, Any?>,tag: String,addToBackStack: Boolean){
        val e=FlightStatusFragment.create(this)
        showFragment(
            activity,
            e,
            bundle,
            properties,
            tag,
            R.id.fragment_container,
            addToBackStack
        )
    }
    fun openTimetable( source: String, bundle: Bundle?,properties: HashMap<String, Any?>,tag: String,addToBackStack: Boolean){
        val e = TimeTableFragment.newInstance(this)
        showFragment(
            activity,
            e,
            bundle,
            properties,
            tag,
            R.id.fragment_container,
            addToBackStack
        )
    }
    fun openCheckinHome( source: String, bundle: Bundle?,properties: HashMap<String, Any?>,tag: String,addToBackStack: Boolean){
        val e = CheckinFragment.create(this)
        showFragment(
            activity,
            e,
            bundle,
            properties,
            tag,
            R.id.fragment_container,
            addToBackStack
        )
    }
    fun openBoardingPass( source: String, bundle: Bundle?,properties: HashMap<String, Any?>,tag: String,addToBackStack: Boolean){
        val f = BoardingPassFragment.create(this)
        showFragment(
            activity,
            f,
            bundle,
            properties,
            tag,
            R.id.fragment_container,
            addToBackStack
        )
    }

    /**
     * The factory returns the More fragment itself. Every item tapped there is sent to navigate
     * with ADD_TO_BACKSTACK and ANIMATE_TRANSACTION set to true, so those pages open animated and
     * reachable by back.
     */
    fun openMore( source: String, bundle: Bundle?,properties: HashMap<String, Any?>,tag: String,addToBackStack: Boolean){
        val clickLambdaInterface = MorePageFragment.factory.create(this) { customButton: CustomButton ->
                navigate(customButton, hashMapOf<String, Any?>("ADD_TO_BACKSTACK" to true,
                    "ANIMATE_TRANSACTION" to true,))
        }
        showFragment(
            activity,
            clickLambdaInterface,
            bundle,
            properties,
            tag,
            R.id.fragment_container,
            addToBackStack
        )

    }

    fun openSettings( source: String, bundle: Bundle?,properties: HashMap<String, Any?>,tag: String,addToBackStack: Boolean){
        val settFrag = SettingsFragment.newInstance(this)
        showFragment(
            activity,
            settFrag,
            bundle,
            properties,
            tag,
            R.id.fragment_container,
            addToBackStack
        )
    }

    fun openForgotPassword(source: String,bundle: Bundle?,properties: HashMap<String, Any?>,tag: String,addToBackStack: Boolean){
        val pa = ForgotPasswordFragment.newInstance(this)
        showFragment(
            activity,
            pa,
            bundle,
            properties,
            tag,
            R.id.fragment_container,
            addToBackStack
        )
    }

    fun openMilesActivities(source: String,bundle: Bundle?,properties: HashMap<String, Any?>,tag: String,addToBackStack: Boolean){
        val m= MilesStatementFragment.newInstance(this)
        showFragment(
            activity,
            m,
            bundle,
            properties,
            tag,
            R.id.fragment_container,
            addToBackStack
        )
    }

    fun openPreferences(source: String,bundle: Bundle?,properties: HashMap<String, Any?>,tag: String,addToBackStack: Boolean){
        val m= PreferencesFragment.newInstance(this)
        showFragment(
            activity,
            m,
            bundle,
            properties,
            tag,
            R.id.fragment_container,
            addToBackStack
        )
    }

    fun openPersonalInformation(source: String,bundle: Bundle?,properties: HashMap<String, Any?>,tag: String,addToBackStack: Boolean){
        val m= PersonalInfoFragment.newInstance(this)
        showFragment(
            activity,
            m,
            bundle,
            properties,
            tag,
            R.id.fragment_container,
            addToBackStack
        )
    }

    fun openTravelCompanions(source: String,bundle: Bundle?,properties: HashMap<String, Any?>,tag: String,addToBackStack: Boolean){
        val m= TravelCompanionsFragment.newInstance(this)
        showFragment(
            activity,
            m,
            bundle,
            properties,
            tag,
            R.id.fragment_container,
            addToBackStack
        )
    }

    /**
     * The fragment's callback calls the activity's onBackPressed. Empty properties mean the
     * transaction runs without animation.
     */
    fun openBackHandledFragment(source: String,bundle: Bundle?,tag: String,addToBackStack: Boolean){
        val m= PriteVikFragment.create(this){
            activity.onBackPressed()
        }
        showFragment(
            activity,
            m,
            bundle,
            HashMap(),
            tag,
            R.id.fragment_container,
            addToBackStack
        )
    }
    fun openPassportDetails(source: String,bundle: Bundle?,properties: HashMap<String, Any?>,tag: String,addToBackStack: Boolean){
        val factory: PassportDetailsFragment.Companion = PassportDetailsFragment.Companion
        val m= factory.create(this)
        showFragment(
            activity,
            m,
            bundle,
            properties,
            tag,
            R.id.fragment_container,
            addToBackStack
        )
    }
    fun openVouchers(source: String,bundle: Bundle?,properties: HashMap<String, Any?>,tag: String,addToBackStack: Boolean){
        val m= VouchersFragment.newInstance(this)
        showFragment(
            activity,
            m,
            bundle,
            properties,
            tag,
            R.id.fragment_container,
            addToBackStack
        )
    }

    fun openContactDetails(source: String,bundle: Bundle?,properties: HashMap<String, Any?>,tag: String,addToBackStack: Boolean){
        val m= ContactDetailsFragment.FACTORY.newInstance(this)
        showFragment(
            activity,
            m,
            bundle,
            properties,
            tag,
            R.id.fragment_container,
            addToBackStack
        )
    }

    /**
     * Shows OtpFragment under the given tag; onEvent uses it for OTP_PAGE_FRAGMENT.
     */
    fun openAlternateFragment(bundle: Bundle?,properties: HashMap<String, Any?>,tag: String,addToBackStack: Boolean){
        val o=OtpFragment.newInstance(this)
        showFragment(
            activity,
            o,
            bundle,
            properties,
            tag,
            R.id.fragment_container,
            addToBackStack
        )
    }
    fun openClaimMissingMiles(source: String,bundle: Bundle?,properties: HashMap<String, Any?>,tag: String,addToBackStack: Boolean){
        val m= RetroClaimMilesFragment.newInstance(this)
        showFragment(
            activity,
            m,
            bundle,
            properties,
            tag,
            R.id.fragment_container,
            addToBackStack
        )
    }

    /**
     * Boarding-pass details always hide the bottom bar; onEvent then calls onAction, whose
     * back-press handler shows the bar again.
     */
    fun openBoardingPassDetails( source: String, bundle: Bundle?,tag: String,addToBackStack: Boolean){
        val frag: Fragment = BoardingPassDetailsFragment.FACTORY.newInstance(this,this)

        if (activity is MainActivity) {
            val mainActivity = activity as MainActivity
            val navigationBar = mainActivity.binding.bottomBar
            navigationBar.visibility = View.GONE
        }
        // showFragment sets the same bundle as arguments again before committing.
        frag.setArguments(bundle)
        showFragment(
            activity, frag, bundle, HashMap(), tag, R.id.fragment_container, addToBackStack)
        // This method logs its own navigation, because onEvent calls it directly rather than
        // through routeFlow.
        logNavigation(mapFlowToScreen(source), mapFlowToScreen("BOARDING_PASS_DETAILS"))

    }

    fun openConfirmPassword(source: String,bundle: Bundle?,properties: HashMap<String, Any?>,tag: String,addToBackStack: Boolean){
        val m= ConfirmPasswordFragment.newInstance(this)
        showFragment(
            activity,
            m,
            bundle,
            properties,
            tag,
            R.id.fragment_container,
            addToBackStack
        )
    }


    /**
     * Replaces the container's fragment unless the destination equals currentFlow; for example,
     * with currentFlow "HOME", a request for "HOME" does nothing. REVERSE_ANIMATION picks the
     * left-to-right pair and otherwise right-to-left is used, but only when ANIMATE_TRANSACTION is
     * the Boolean true (a string "true" does not count). Only IllegalStateException is caught and
     * logged; any other exception reaches the caller.
     */
    private fun showFragment(
        activity: androidx.appcompat.app.AppCompatActivity, fragment: Fragment,
        bundle: Bundle?, hashMap: HashMap<String, Any?>, destinationFlow: String, container: Int,
        addToBackStack: Boolean
    )
    {
        try {
            val isBackAnimation = StringUtils.toBoolean(hashMap["REVERSE_ANIMATION"].toString())
            // The comparison with == true also treats a missing key as false.
            val isAnimateTransaction = hashMap["ANIMATE_TRANSACTION"] == true
            val source = bundle?.get("source")
            // An empty currentFlow means nothing has been committed yet, so the first request
            // always goes through.
            if(currentFlow != destinationFlow || currentFlow=="")
            {
                // SECURE_ACCESS commits with commitAllowingStateLoss() instead of commit() and skips all bottom-bar handling.
                if(destinationFlow=="SECURE_ACCESS")
                {
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    if (isAnimateTransaction) {
                        if (isBackAnimation) {
                            transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                        } else {
                            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        }
                    }
                    fragment.setArguments(bundle)
                    transaction.replace(container, fragment)
                    if (addToBackStack) {
                        transaction.addToBackStack(destinationFlow)
                    }
                    currentFlow = destinationFlow
                    transaction.commitAllowingStateLoss()
                }
                else {
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    if (isAnimateTransaction) {
                        if (isBackAnimation) {
                            transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right)
                        } else {
                            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                        }
                    }
                    fragment.setArguments(bundle)
                    transaction.replace(container, fragment)
                    if (addToBackStack)
                        transaction.addToBackStack(destinationFlow)
                    if (activity is MainActivity)
                    {

                        // Leaving the login page for the trip list removes one back-stack entry;
                        // popBackStack is queued and runs before this transaction's commit.
                        if(source == "LOGIN_PAGE_FRAGMENT" && destinationFlow=="RETRIEVE"){
                            activity.supportFragmentManager.popBackStack()
                        }
                        // Both branches set currentFlow. Bottom-bar destinations also call
                        // popBackStack(null, 1).
                        if(activity.tabTags.contains(normalizeTag(destinationFlow)))
                        {
                            currentFlow = destinationFlow
                            // A null name with flag 1 (POP_BACK_STACK_INCLUSIVE) pops every entry,
                            // so a bottom-bar page starts on an empty back stack. Only when the
                            // host is a MainActivity does this branch update currentFlow.
                            activity.supportFragmentManager.popBackStack(null, 1)
                        }
                        else
                            currentFlow = destinationFlow

                    }
                    // commit() throws IllegalStateException after the activity has saved its
                    // state, and the catch below logs it.
                    transaction.commit()
                }
            }
        }
        catch (e: IllegalStateException)
        {
            Logger.logThrowable( e)
        }
    }

    /**
     * A FragmentNavigationEvent posted on the bus (MainActivity registers this navigator there)
     * opens its destination, kept on the back stack: a web page (the WV_* extras of the bundle),
     * a boarding pass, the OTP or secure-access page, a flow of the bottom bar, or a page
     * routeDestination knows. RESTART recreates the screen that asked; DISPATCH_TO_WATCH hands the
     * trip list to the watch, the check-in reminders and the push profile; PROFILE_REFRESH refreshes the profile. Another activity that asks
     * for a flow of this one is closed, so the flow shows.
     */
    fun onEvent(event: FragmentNavigationEvent) {
        // The login page hands on to its next page once logged in: as after a logout, the buttons
        // are read again, as the login state decides which show.
        if (event.from == "LOGIN_PAGE_FRAGMENT") (activity as? MainActivity)?.loadCustomButtons()
        // Every page opened from an event goes on the back stack with animation.
        val properties = hashMapOf<String, Any?>("ADD_TO_BACKSTACK" to true, "ANIMATE_TRANSACTION" to true)
        // The eventFlows getter rebuilds its map on each read, so PROFILE_CLICK resolves to
        // VIEWPROFILE or LOGIN by the login state at this moment.
        val flow = eventFlows[event.to]
        when {
            // A null activity reference means nothing is recreated.
            event.to == "RESTART" -> event.activityRef?.get()?.recreate()
            event.to == "WEB_VIEW" -> openChatbotWebView(event.bundle, event.from)
            event.to == "DISPATCH_TO_WATCH" -> {
                // A missing trip list is sent as "".
                val tripList = event.bundle?.getString("UPDATED_TRIP_LIST").orEmpty()
                RequestHelper.sendRequest(activity, tripList, "TYPE_TRIP")
                RemindersTriggerService.enqueue(activity, event.bundle ?: Bundle())
                CemProfileRegistrar.INSTANCE.registerTripList(tripList, LocaleProvider.currentLocale())
                // The trips' operational notifications, under the setting their delete unsubscribes them by.
                if (AppPreferences.getPreferences().getBoolean("pref_operational_notification", true) &&
                    StringUtils.toBoolean(AppDataStore.getParameter("enableOperationalPushNotification"))
                ) Analytics.parseTrips(tripList).forEach { Below15NotificationManager.INSTANCE.updateBookingReference(it, "PUT") }
            }
            event.to == "PROFILE_REFRESH" ->
                ProfileRepository.getInstance().loginService.refreshProfile(event.bundle?.getBoolean("FORCE_REFRESH_PROFILE") == true)
            event.to == "BOARDING_PASS_DETAILS" -> {
                // onAction runs after the fragment is shown and installs the back-press handler
                // that restores the bottom bar.
                openBoardingPassDetails(event.from, event.bundle, event.to, true)
                onAction(event.from, event.to)
            }
            event.to == "OTP_PAGE_FRAGMENT" -> openAlternateFragment(event.bundle, properties, event.to, true)
            event.to == "SECURE_ACCESS" -> showFragment(activity, SecureAccessFragment.Factory.newInstance(this),
                event.bundle, properties, event.to, R.id.fragment_container, true)
            // A named flow goes through navigate with event.from as src, so
            // handleCustomButtonClick can use it as the origin. Any other destination goes to
            // routeDestination, after eventPages turns "FORGOT_PASSWORD" into
            // "FORGOT_PASSWORD_FRAGMENT".
            flow != null -> {
                navigate(CustomButton(code = flow), properties, event.bundle, event.from)
                // The requesting activity is closed only when it is a different one from this
                // navigator's host.
                event.activityRef?.get()?.takeIf { it !== activity }?.finish()
            }
            else -> routeDestination(event.from, eventPages[event.to] ?: event.to, properties, event.bundle)
        }
    }

    /** The flows of the bottom bar that events name, by the event's destination. */
    private val eventFlows: Map<String, String>
        get() = mapOf(
            "HOME" to "HOME", "BOOKFLIGHT" to "BOOKFLIGHT", "SEARCH_PAGE" to "BOOKFLIGHT", "MYTRIPS" to "RETRIEVE",
            "BOARDINGPASS" to "BOARDINGPASS", "LOGIN" to "LOGIN",
            "PROFILE_CLICK" to if (LocaleProvider.isLoggedIn()) "VIEWPROFILE" else "LOGIN"
        )

    /** Pages that events name otherwise than routeDestination does. */
    private val eventPages = mapOf("FORGOT_PASSWORD" to "FORGOT_PASSWORD_FRAGMENT")

    /**
     * Opens profile, password and enrolment pages by exact destination name; any other name is
     * treated as a profile section read from the bundle's profileData. ADD_TO_BACKSTACK counts
     * only as a Boolean here, so a string "true" gives false.
     */
    fun routeDestination(source: String, destination: String, properties: HashMap<String, Any?>, bundle: Bundle?)
    {
        val addToBackStack = properties["ADD_TO_BACKSTACK"] as? Boolean ?: false
        when (destination) {
            "VIEW_PROFILE" -> {
                // The caller's bundle is copied rather than changed, and the origin is added under
                // the uppercase key "SOURCE".
                val profileBundle = Bundle().apply {
                    if (bundle != null) putAll(bundle)
                    putString("SOURCE", source)
                }
                // This writes into the caller's map, so a properties object reused after this call
                // keeps the animation flag.
                properties["ANIMATE_TRANSACTION"] = true
                openViewProfile(source,profileBundle, properties, "VIEW_PROFILE", addToBackStack)
                logNavigation(mapFlowToScreen(source), mapFlowToScreen(destination))
            }
            "FORGOT_PASSWORD_FRAGMENT" -> {
                val profileBundle = Bundle().apply {
                    if (bundle != null) putAll(bundle)
                    putString("SOURCE", source)
                }
                openForgotPassword(source, profileBundle, properties, "FORGOT_PASSWORD_FRAGMENT", addToBackStack)
                logNavigation(mapFlowToScreen(source), mapFlowToScreen(destination))
            }
            "CONFIRM_PASSWORD_FRAGMENT" -> {
                // The confirm-password page gets the caller's bundle and properties unchanged,
                // with no logging.
                openConfirmPassword(source, bundle, properties, destination, addToBackStack)
            }
            "ENROLL_FRAGMENT" -> {
                val e=EnrollFragment.newInstance(this)
                showFragment(
                    activity,
                    e,
                    bundle,
                    properties,
                    "ENROLL_FRAGMENT",
                    R.id.fragment_container,
                    addToBackStack
                )
            }
            else -> {
                // Profile-related routes from `bundle`
                bundle?.let {
                    // With a null bundle nothing opens; a missing or non-ProfileData value also
                    // ends in nothing, because routeProfileTarget returns on null.
                    val profileData = it["profileData"] as? ProfileData
                    properties["ANIMATE_TRANSACTION"] = true
                    routeProfileTarget(destination, profileData, properties)
                }
            }
        }
    }

    /**
     * Opens one profile section with the profile data under PROFILE_DATA and an empty source.
     * ACCOUNT_INFORMATION and unknown targets open nothing.
     */
    fun routeProfileTarget(
        target: String,
        profileData: ProfileData?,
        properties: HashMap<String, Any?>)
    {
        if (profileData == null)
            return
        val addToBackStack = properties["ADD_TO_BACKSTACK"] as? Boolean ?: false
        val targetBundle = bundleOf(
            Pair("PROFILE_DATA", profileData)
        )
        when (target) {
            "MILES_ACTIVITIES" -> {
                openMilesActivities("",targetBundle, properties, target, addToBackStack)
            }
            "PREFERENCES" -> {
                openPreferences("",targetBundle, properties, target, addToBackStack)
            }
            "PERSONAL_INFORMATION" -> {
                openPersonalInformation("",targetBundle, properties, target, addToBackStack)
            }
            "ACCOUNT_INFORMATION" -> {
            }
            "TRAVEL_COMPANIONS" -> {
                openTravelCompanions("",targetBundle, properties, target, addToBackStack)
            }
            "PASSPORT_DETAILS" -> {
                openPassportDetails("",targetBundle, properties, target, addToBackStack)
            }
            "VOUCHERS" -> {
                openVouchers("",targetBundle, properties, target, addToBackStack)
            }
            "CONTACT_DETAILS" -> {
                openContactDetails("",targetBundle, properties, target, addToBackStack)
            }
            "CLAIM_MISSING_MILES" -> {
                // Only the claim page is given a back arrow through its bundle.
                targetBundle.putBoolean("DISPLAY_BACK", true)
                openClaimMissingMiles("",targetBundle, properties, target, addToBackStack)
            }
        }
    }

    /**
     * Sets the back-press handler for pages reached from a source. A profile opened from enrolment
     * posts ClosePreviousEvent, navigates home by the HOME category and returns false; a profile
     * from anywhere else uses PostEventAction. Boarding-pass details get a handler that shows the
     * bottom bar again.
     */
    override fun onAction(source: String, destination: String) {
        val currentActivity = activity
        if (currentActivity is MainActivity) {
            if(destination=="VIEW_PROFILE"){
                if (source == "ENROLL_FRAGMENT") {
                    // navigate(CustomButton(category = "HOME")) reaches routeFlow's HOME branch
                    // through handleCustomButtonClick, which also updates the tab selection.
                    currentActivity.backPressCondition = {
                        AppEventBus.getInstance().post(ClosePreviousEvent())
                        navigate(CustomButton(category = "HOME"))
                        false
                    }
                } else {
                    currentActivity.backPressCondition = PostEventAction
                }
            }
            else if(destination =="BOARDING_PASS_DETAILS")
            {
                currentActivity.backPressCondition = {
                    val navigationBar = currentActivity.binding.bottomBar
                    navigationBar.visibility = View.VISIBLE
                    true
                }
            }
        }

    }
}
