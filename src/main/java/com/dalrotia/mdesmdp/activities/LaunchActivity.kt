/*
 * Runs app startup: one-time migrations, a splash screen, optional biometric and root checks, data
 * loading, and finally the hand-off to MainActivity. onCreate sets an upgrade flag, copies legacy
 * preferences, keeps an incoming link for a user who is not logged in, and shows the splash. The
 * splash's second callback starts a chain of callbacks: handleSecureAccess, checkRootAndProceed,
 * proceedToNextScreen, then loadDatabase (only while migrating), checkRecentSearchUpgrade and
 * fetchSearchData. fetchSearchData picks default locale, country selection or direct launch. The
 * migrationNeeded and loggedIn fields carry state between these steps, so saveCredentials must run
 * before loadDatabase compares table counts.
 */
package com.dalrotia.mdesmdp.activities

import app.analytics.Analytics
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import app.trips2.HomeActivity
import eventbus.EventBus
import com.dalrotia.mdesmdp.AppController
import com.dalrotia.mdp.androidCommon.security.stringsAESFromJNI
import com.dalrotia.mdp.androidCommon.security.stringsFromUserNameJNI
import com.dalrotia.mdp.androidCommon.security.stringsIVFromJNI
import com.dalrotia.mdp.androidCommon.security.stringsUserPwdFromJNI
import com.google.gson.reflect.TypeToken
import common.R
import app.config2.AppDataStore
import pritevik.PriteVikFragment
import app.countryselection.CountrySelectionFragment
import database.MerciDatabase
import app.dialog.AlertDialogFragment
import distil.DistilManager
import events.FragmentNavigationEvent
import events.SearchDataEvent
import app.flight.FlightId
import app.analytics4.executeAsync
import app.analytics4.AppUtils
import legacy.LegacyPreferences
import app.locale.LocaleProvider
import logging.Logger
import navigation.NavigationManager
import tripsync.NavigationUtils
import org.json.JSONArray
import org.json.JSONObject
import prefs.AppPreferences
import app.flight.request.AppConfig
import app.flight.request.RequestClient
import rootdetection.RootDetector
import app.search.SearchManagement
import search.SearchBuilder
import searchcache.SearchResultCache
import app.secureaccess.BiometricAuthHelper
import splash.SplashFragment
import app.store.DatabaseAccess
import app.style.TextStyler
import app.util.ContextUtilsKt.setLocale2
import app.util.toBoolean
import app.util.toBooleanOrDefault
import app.util.toIntOrZero
import java.net.URL

class LaunchActivity : HomeActivity() {

    private lateinit var splashScreenFragment: SplashFragment
    private lateinit var launchPageFragment: CountrySelectionFragment
    /**
     * Set only through markLoggedIn, called from saveCredentials; loadDatabase reads it to decide
     * whether the old tables are cleared.
     */
    private var loggedIn: Boolean = false
    /**
     * Written by checkRecentSearchUpgrade from the stored flag; nothing else shown here reads it.
     */
    private var recentSearchUpgrade = false
    private val versionCount = 3;
    /**
     * Read from preferences in onCreate and kept for the activity's lifetime, so
     * proceedToNextScreen still sees true even after loadDatabase stores false.
     */
    private var migrationNeeded = true
    /**
     * Preference key read by restoreDatabases, where a missing value counts as "ALMS".
     */
    private val previousProfileTypeKey = "PREVIOUS_PROFILE_TYPE"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)

        // A missing stored version reads as -2, so a fresh install also gets the flag; for example
        // -2 < 41 sets it, while a stored -1 is skipped.
        val version = AppPreferences.preferences.getInt("storedAppVersion", -2)
        val versionCode = toIntOrZero(LocaleProvider.appVersion())
        if(version < versionCode && version != -1){
            // commit = true writes synchronously, so the flag is on disk before
            // checkRecentSearchUpgrade reads it later in startup.
            AppPreferences.preferences.edit(commit = true) {
                putBoolean("RECENT_SEARCH_UPGRADE",true)
            }
        }
        // Copy settings from the legacy preferences file while the migration is pending
        migrationNeeded = AppPreferences.preferences.getBoolean("migrationNeeded", true)
        if (migrationNeeded) {
            migrateLegacyPreferences()
        }

        intent?.let {
            val action = it.action
        }
        // proceedToNextScreen reads this stored link: a non-empty value, when no migration is
        // pending, skips search loading and goes straight to startMainActivity.
        val data: Uri? = this.intent?.data
        if (data != null) {
            if (!LocaleProvider.loggedIn) {
                // Keep the link until it can be validated
                AppPreferences.preferences.edit {
                    this.putString("EXPIRABLE_LINK_TO_VALIDATE", data.toString())
                }
            }
        }

        // Runs before the splash so any configured request is stored before the later steps.
        handleDxAppRequest()

        // The second lambda is the only path into the rest of startup. Nothing proceeds until the
        // splash invokes handleSecureAccess.
        splashScreenFragment = SplashFragment.create(
            {
            },
            this::handleSecureAccess,
            {
                Logger.warn("Fragment Processing Failed")
            }
        )
        var fragmentManager = supportFragmentManager
        var splashFragmentTransaction = fragmentManager.beginTransaction()
        splashFragmentTransaction.replace(R.id.container, splashScreenFragment)
        // Only this splash transaction is put on the back stack. Later replacements of the
        // container are committed without it.
        splashFragmentTransaction.addToBackStack(null)
        splashFragmentTransaction.commit()
    }

    override fun onPause() {
        super.onPause()
        // Disable the transition animation
        overridePendingTransition(0, 0)
    }


    private fun handleSecureAccess(){
        // Biometric access is asked for only when the configuration shows it (off by default),
        // a profile is stored and the user turned it on; otherwise continue with the root check
        val isShowSecureAccess = AppConfig.getValue(this, "IS_SHOW_SECURE_ACCESS")
        if (toBooleanOrDefault(isShowSecureAccess,false)) {
            // The stored profile response is read through a callback. Every branch below ends in
            // checkRootAndProceed, so this check can only delay startup or hand it to the
            // biometric prompt.
            DatabaseAccess.getValue("DB_USERPROFILES_RESPONSE") { userProfilesResponseString ->
                if (!userProfilesResponseString.isNullOrEmpty()) {
                    val isSecureAccessEnabled = AppPreferences.preferences.getBoolean("allow_secure_access", false)
                    if (isSecureAccessEnabled) {
                        if (BiometricAuthHelper.INSTANCE.canAuthenticate(this)) {
                            // Startup continues only when authenticate invokes this callback.
                            BiometricAuthHelper.INSTANCE.authenticate(this) {
                                checkRootAndProceed()
                            }
                        } else {
                            checkRootAndProceed()
                        }
                    } else {
                        checkRootAndProceed()
                    }
                } else {
                    checkRootAndProceed()
                }
            }
        } else {
            checkRootAndProceed()
        }
    }
    private fun checkRootAndProceed(){
        // The parameter name comes from the native stringFromJNI. Its value is read as a boolean
        // with true as the default, and a true result skips root detection entirely.
        if(toBooleanOrDefault(AppDataStore.getParameter(stringFromJNI()), true)) {
            proceedToNextScreen()
        } else {
            if(RootDetector(this).isRooted()) {
                // On a rooted device startup stops at the dialog, whose button finishes the
                // activity.
                showRootedDeviceDialog(this)
            } else {
                proceedToNextScreen()
            }
        }
    }

    private fun proceedToNextScreen(){
        // A missing link reads as "", which counts as empty below.
        val expirableLinkToValidate : String? = AppPreferences.preferences.getString("EXPIRABLE_LINK_TO_VALIDATE", "")

        // Example: with no link and no migration, only search loading runs. With a link and no
        // migration, MainActivity starts at once. Whenever migration is pending, the link is
        // ignored here and data loading runs.
        if ((expirableLinkToValidate.isNullOrEmpty() ) || migrationNeeded) {
            // To Load DB if Migration needed
            if (migrationNeeded) {
                // Credentials are copied before loadDatabase so that loggedIn is already set when
                // the migrated table count is checked.
                if(AppDataStore.getParameter("profileType") == "ALMS") {
                    saveCredentials()
                }
                loadDatabase( {
                    checkRecentSearchUpgrade{
                        fetchSearchData()
                    }
                })
            } else {
                checkRecentSearchUpgrade{
                    fetchSearchData()
                }
            }
        } else {
            startMainActivity()
        }
    }

    private fun checkRecentSearchUpgrade(callback: () -> Unit){
        // The default is true, so a missing key is treated as an upgrade and the cleanup below
        // runs once.
        recentSearchUpgrade = AppPreferences.preferences.getBoolean("RECENT_SEARCH_UPGRADE",true)
        if(recentSearchUpgrade) {
            // Clearing old search data is chained in order: delete the management data, write an
            // empty recent-search value, then clear the flag whatever the insert reports. After
            // that, reset the search user properties and post the callback through the app's
            // navigation handler.
            DatabaseAccess.deleteValue("searchManagementData") {
                DatabaseAccess.insertValue("recent_search_data_key", "") { success ->
                    AppPreferences.preferences.edit(commit = true) {
                        putBoolean("RECENT_SEARCH_UPGRADE", false)
                    }
                    Analytics.setUserProperty("recentSearch", "false")
                    Analytics.setUserProperty("lastSearchSince", "")
                    AppController.getInstance().navigationHandler.post {
                        callback()
                    }
                }
            }
        } else {
            callback()
        }
    }

    private fun startMainActivity(){
          // The same preference keys and defaults are used by fetchSearchData and
          // migrateLegacyPreferences.
          val language = AppPreferences.preferences.getString("LANGUAGE", "GB")!!
          LocaleProvider.language = language
          val country = AppPreferences.preferences.getString("COUNTRY_SITE", "IN")!!
          LocaleProvider.country = country
          if (AppDataStore.getParameter("enableCookieConsent").toBoolean()) {

              // COOKIE_PREFERENCE_INTERVAL holds an epoch time in milliseconds. While the current
              // time is before it, the consent screen is skipped; the default 0 means it is shown.
              if (System.currentTimeMillis() < AppPreferences.preferences.getLong("COOKIE_PREFERENCE_INTERVAL", 0)) {
                  launchMainActivity(this, intent)
                  finish()
              } else {
                  // Its second lambda launches MainActivity and closes this activity once the
                  // fragment calls it.
                  val priteVikFragment = PriteVikFragment.create(
                      null,
                      {
                          launchMainActivity(this, intent)
                          finish()
                      }
                  )
                  supportFragmentManager.beginTransaction().apply {
                      replace(
                          R.id.container,
                          priteVikFragment
                      )
                      // This step can run from asynchronous callbacks after the activity state is
                      // saved. commitAllowingStateLoss commits there instead of throwing
                      // IllegalStateException.
                      commitAllowingStateLoss()
                  }
              }

          } else {
              launchMainActivity(this, intent)
              finish()
          }
    }

    private fun launchMainActivity(context: Context,intent: Intent){
                        // Carries over the launching intent's extras. NEW_TASK with CLEAR_TASK
                        // makes MainActivity the root of a fresh task, and callers still call
                        // finish().
                        var navIntent = Intent(context,MainActivity::class.java)
                        navIntent.apply {
                            putExtras(intent);
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                        ContextCompat.startActivity(
                            context,
                            navIntent,
                            null
                        )
    }
    private fun fetchSearchData(){
        SearchManagement.INSTANCE.load(this) {
            // The loaded search data is posted on the event bus before any navigation decision, so
            // subscribers receive it on every path.
            SearchBuilder.loadSearch(SearchResultCache().createSearchPageRes(), false, null) { searchData ->
                EventBus.getInstance().post(SearchDataEvent(searchData))

                // With both selection parameters false, the configured defaults are applied.
                // Otherwise the country selection screen appears only if it was never marked
                // shown; migrateLegacyPreferences marks it shown when it finds both values.
                if (!AppDataStore.getParameter("showCountrySelection").toBoolean() && !AppDataStore.getParameter("showlanguageSelection").toBoolean()) {
                    applyCountryAndLanguage()
                } else {
                    checkAppVersion()
                    val isSelectionScreenShown = AppPreferences.preferences.getBoolean("isSelectionScreenShown", false)
                    if (isSelectionScreenShown) {
                        val language = AppPreferences.preferences.getString("LANGUAGE", "GB")!!
                        LocaleProvider.language = language
                        val country = AppPreferences.preferences.getString("COUNTRY_SITE", "IN")!!
                        LocaleProvider.country = country
                        startMainActivity()
                    } else {
                        NavigationManager.attach(this)
                        launchPageFragment = CountrySelectionFragment.Companion.create({
                            }, this::startMainActivity)
                        supportFragmentManager.beginTransaction().apply {
                            replace(R.id.container, launchPageFragment)
                            commitAllowingStateLoss()
                        }
                    }
                }
                // These steps run in the same callback after the branch above, whichever path was
                // taken, including after startMainActivity has already called finish().
                setLocale2(this, LocaleProvider.getLocale())
                enableDistilHost()
                enableDistilDc()
                enableDistilRefx()
            }
        }
    }

    private fun applyCountryAndLanguage() {
        // Both values come from configuration, not the user. They are saved with commit because
        // startMainActivity reads them back from preferences right after.
        val country = AppDataStore.getParameter("defaultCountryCode")
        val language = AppDataStore.getParameter("defaultLanguage")
        LocaleProvider.country = country
        LocaleProvider.language = language

        AppPreferences.preferences.edit(commit = true) {
            putString("COUNTRY_SITE", country)
            putString("LANGUAGE", language)
        }
        // The two events let listeners refresh for the new country and language before the
        // hand-off.
        EventBus.getInstance().post(FragmentNavigationEvent("COUNTRY_CHANGE","COUNTRY_CHANGE"))
        EventBus.getInstance().post(FragmentNavigationEvent("LANGUAGE_CHANGE","LANGUAGE_CHANGE"))
        startMainActivity()
    }
    private fun saveCredentials() {
        // The four preference keys are strings returned by native functions and are reused as keys
        // in AppPreferences. The same keys must be used on both sides.
        val profile = getSharedPreferences("com.dalrotia.merci.app.PREFERENCES.SECURITY", Context.MODE_PRIVATE)
        val credential_password = profile.getString(stringsUserPwdFromJNI(), "")
        val credential_username = profile.getString(stringsFromUserNameJNI(), "")
        val credential_key = profile.getString(stringsAESFromJNI(), "")
        val credential_iv = profile.getString(stringsIVFromJNI(), "")
        // The copy happens only when username, password and IV are all non-empty. The key value is
        // copied even if empty.
        if (credential_username!!.isNotEmpty()) {
            if (credential_password!!.isNotEmpty()) {
                if (credential_iv!!.isNotEmpty()) {
                    AppPreferences.preferences.edit(commit = true) {
                        this.putString(stringsUserPwdFromJNI(), credential_password)
                        this.putString(stringsFromUserNameJNI(), credential_username)
                        this.putString(stringsAESFromJNI(), credential_key)
                        this.putString(stringsIVFromJNI(), credential_iv)
                    }

                    // Sets both the shared LocaleProvider flag and this activity's loggedIn field,
                    // which loadDatabase uses.
                    LocaleProvider.loggedIn = true
                    Analytics.record("login", LocaleProvider.loggedIn.toString())
                    markLoggedIn()
                }
            }
        }
    }

    private fun migrateLegacyPreferences() {
        val profile = LegacyPreferences.get(applicationContext)
        val language = profile.getString("LANGUAGE", "") ?: ""
        val country = profile.getString("COUNTRY_SITE", "") ?: ""
        // Both values must be present. Only then is the selection screen marked shown, so
        // fetchSearchData later skips country selection.
        if (country.length > 0 && language.length > 0) {
            AppPreferences.preferences.edit(commit = true) {
                this.putString("LANGUAGE", language)
                this.putString("COUNTRY_SITE", country)
                this.putBoolean("isSelectionScreenShown", true)
            }
            LocaleProvider.language = language
            LocaleProvider.country = country
        }
        // Copied only if the legacy file holds the key, so an unset legacy value doesn't create a
        // stored false.
        if (profile.contains("allow_access_calendar")) {
            AppPreferences.preferences.edit {
                this.putBoolean(
                    "allow_access_calendar", profile.getBoolean("allow_access_calendar", false)
                )
            }
        }

    }
    private fun loadDatabase(callback: () -> Unit) {
        // The old database is read on a background task through executeAsync. The second lambda
        // receives the map of non-empty values.
        val database = MerciDatabase(this, "merciDB", 1)

        executeAsync(
            {

                val tempHMap = HashMap<String, String>()
                 readDbTables(database,tempHMap);

                return@executeAsync tempHMap

            },
            { tableData ->
                if (tableData != null) {
                    restoreDatabases(tableData)

                    // Clearing depends on how many of the four values were found. Example: a
                    // logged-out user with a trip list and a boarding pass gives 2 and the tables
                    // are cleared. A logged-out user with only a trip list gives 1 and they are
                    // kept.
                    if ((tableData.size == 4 && loggedIn) || (tableData.size == 2 && !loggedIn)) {

                        database.run {
                            database.clearTable("merciTable")
                            database.clearTable("profileTable")
                        }
                    }
                }
                // Closed once the read and any clearing are done, whether or not a map came back.
                database.close()

                DatabaseAccess.getValue("search_data_key") { data ->
                    migrateSearchData(data)
                }
                DatabaseAccess.getValue("recent_search_data_key") { data ->
                    migrateRecentSearch(data)
                }

                // Stored here so later launches skip migration; the in-memory migrationNeeded
                // field is unchanged.
                AppPreferences.preferences.edit(commit = true) { putBoolean("migrationNeeded", false) }

                //Migrate if older bp is present
                DatabaseAccess.getValue("DB_SSCI_BOARDINGPASS"){ oldBoardingPass ->
                    if (oldBoardingPass != null) {
                        // A boarding pass already in the store is rewritten in the form
                        // NavigationUtils.normalize returns.
                        val flightIds = NavigationUtils.normalize(oldBoardingPass)
                        DatabaseAccess.putValue("DB_SSCI_BOARDINGPASS" ,flightIds)
                    }
                }

                // Trip analytics run on a second background task, and the caller's callback runs
                // after it.
                executeAsync(
                    {
                        tableData?.let {
                            handleTripList(it);
                        }

                    },
                    {
                        callback()
                    }
                )
            }
        )

    }
    private fun readDbTables(database :MerciDatabase,tempHMap :HashMap<String,String>){
        // Open the database for reading
        database.open()

        // Read data from a table
        var stringValueFromProfileTable = database.readString("DB_TRIPLIST", "merciTable")
        var SSCICheckinData = database.readString("DB_SSCI_BOARDINGPASS", "merciTable")
        var responseTableData = database.readString("DB_USERPROFILES_RESPONSE", "profileTable")

        var profileTableData = database.readString("DB_USERPROFILES", "profileTable")

        // Only non-empty values enter the map, so its size, from 0 to 4, is the count of filled
        // values used by loadDatabase.
        if (stringValueFromProfileTable.length > 0) {

            tempHMap["DB_TRIPLIST"] = stringValueFromProfileTable

        }
        if (SSCICheckinData.length > 0) {

            tempHMap["DB_SSCI_BOARDINGPASS"] = SSCICheckinData

        }
        if (responseTableData.length > 0) {

            tempHMap["DB_USERPROFILES_RESPONSE"] = responseTableData

        }
        if (profileTableData.length > 0) {
            tempHMap["DB_USERPROFILES"] = profileTableData

        }

    }
    private fun markLoggedIn() {
        loggedIn = true
    }
    private fun restoreDatabases(database: HashMap<String, String>) {
        // Each migrated value is written only when the store has none for that key, so data
        // already in the new store wins.
        database.get("DB_TRIPLIST")?.let { tripList ->
            DatabaseAccess.getValue("DB_TRIPLIST") { value ->
                if(value.isNullOrEmpty()) {
                    DatabaseAccess.putValue("DB_TRIPLIST", tripList)
                }
            }
        }
        database.get("DB_SSCI_BOARDINGPASS")?.let { ssciCheckIn ->
            DatabaseAccess.getValue("DB_SSCI_BOARDINGPASS") { value ->
                if(value.isNullOrEmpty()){
                    DatabaseAccess.putValue("DB_SSCI_BOARDINGPASS", ssciCheckIn)
                }
            }
            // Boarding-pass flags are rebuilt from the migrated data whether or not the store
            // already held a copy.
            saveBoardingPasses(ssciCheckIn)

        }
        // Profiles are restored only if the profile type has not changed
        val previousProfileType = AppPreferences.preferences.getString(previousProfileTypeKey, "ALMS")
        // Example: with no stored previous type the comparison is against "ALMS", so profiles are
        // restored only when the current type is ALMS.
        val currentProfileType = AppDataStore.getParameter("profileType")
        if(currentProfileType == previousProfileType) {
            database.get("DB_USERPROFILES_RESPONSE")?.let { profileResponse ->
                DatabaseAccess.getValue("DB_USERPROFILES_RESPONSE") { value ->
                    if(value.isNullOrEmpty()){
                        DatabaseAccess.putValue("DB_USERPROFILES_RESPONSE", profileResponse)
                    }
                }
            }
            database.get("DB_USERPROFILES")?.let { userProfile ->
                DatabaseAccess.getValue("DB_USERPROFILES") { value ->
                    if(value.isNullOrEmpty()){
                        DatabaseAccess.putValue("DB_USERPROFILES", userProfile)
                    }
                }
            }
        }
    }

    private fun handleTripList(database: HashMap<String, String>) {

        // Runs only when the old database held a trip list. The stored value is preferred, and the
        // migrated one is used only when the store is empty.
        database.get("DB_TRIPLIST")?.let { tripList ->
            DatabaseAccess.getValue("DB_TRIPLIST") { value ->
                if(value.isNullOrEmpty()) {
                     handleFutureTrip(tripList)
                }else{
                    handleFutureTrip(value)
                }
            }
        }
    }

    private fun handleFutureTrip(tripList: String){
        // Only the first parsed trip is recorded. An empty list, or a trip that fails to
        // serialize, records "false" and clears the saved future trip.
        val trips = Analytics.parseTrips(tripList)
        if (trips.isNotEmpty()) {
            val futureTrip = trips[0]
            try {
                val data = AppUtils.getGson().toJson(futureTrip)
                Analytics.record("futureTrip", "true")
                Analytics.record("futureTripValue", data)
                Analytics.saveFutureTrip(futureTrip)
            } catch (e: Throwable) {
                Logger.error(e)
                Analytics.record("futureTrip", "false")
                Analytics.clearFutureTrip()
            }
        } else {
            Analytics.record("futureTrip", "false")
            Analytics.clearFutureTrip()
        }
    }

    private fun saveBoardingPasses(data: String) {
        try {
            // A TypeToken is needed so Gson keeps the generic element type of the list.
            val listType = object : TypeToken<ArrayList<FlightId>>() {}.type
            val boardingPassList = AppUtils.getGson().fromJson<ArrayList<FlightId>>(data, listType)
            // Writes two flags for each passenger. Example: passenger P1 on flight F2 gives
            // "BP_P1" and "BP_P1_F2". Any parse error is logged and the rest skipped.
            boardingPassList.map { flight ->
                flight.getPaxIDs().map {
                    AppPreferences.preferences.edit {
                        this.putBoolean("BP_" + it.passengerId, true)
                        this.putBoolean("BP_" + it.passengerId + "_" + it.flightId, true)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.error(e)
        }
    }

    /**
    * migrate recent search data
    * @param data
    */
    private fun migrateRecentSearch(data: String?) {
        data?.let {
            try {
                // Data that is not a JSON array, an empty array, or a first element without "a"
                // all throw here and land in the catch. Nothing is deleted in those cases.
                val jsonResponse = JSONArray(data)
                var firstJsonResponse = jsonResponse.getJSONObject(0)
                var coo = firstJsonResponse.get("a")
                // if old data exists, delete it
                coo?.let {
                    DatabaseAccess.deleteValue("recent_search_data_key") {
                        Logger.info("old recent search data deleted")
                    }
                }
            }catch (e: Exception){
                Logger.info("no recent search stored")
            }
        }
    }
    /**
     * migrate Search data
     * @param data
     */
    private fun migrateSearchData(data: String?) {
        data?.let {
            // On a parse failure the return leaves migrateSearchData itself, because let is
            // inline.
            val jsonObject = try { JSONObject(data) } catch (e: Exception) { Logger.info("no search stored"); return }
            // opt returns null for a missing "a", so only data holding that key is deleted.
            var coo = jsonObject.opt("a")
            // if old data exists, delete it
            coo?.let {
                DatabaseAccess.deleteValue("search_data_key") {
                    Logger.info("old search data deleted")
                }
            }
        }
    }

    private fun showRootedDeviceDialog(context: Context){
        // Built with the rooted-device labels, an empty third text and the close label. The setup
        // lambda styles the texts and sizes the secondary button to its content.
        val alertDialogFragment = AlertDialogFragment.create(
            AppDataStore.getLabel("tx_merciapps_rooted_device"),AppDataStore.getLabel("tx_merciapps_rooted_device_info"),"",AppDataStore.getLabel("tx_merciapps_close"),
            { fragment ->
                TextStyler.applyStyle(fragment.alertTitle,"rootDevicePopupHeading1",context)
                TextStyler.applyStyle(fragment.alertMessage,"rootDevicePopupContent1",context)

                val layoutParams = fragment.secondaryButton.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                fragment.secondaryButton.setOnClickListener {
                    // Closing the dialog ends the activity, so startup does not continue on a
                    // rooted device.
                    finish()
                }
            },
            null, false
        )

        // The cast requires an AppCompatActivity; the only caller passes this activity.
        alertDialogFragment.show((context as AppCompatActivity).supportFragmentManager,"alert_dialog")
    }

    private fun enableDistilHost(){
        if (toBoolean(AppDataStore.getParameter("enableDistil")))
        {
            val urlString = RequestClient.scheme + "://" + AppDataStore.getBaseParam("host")
            val presourledurl = URL(urlString)
            DistilManager.enableHost(applicationContext,presourledurl)
        }
    }

    private fun enableDistilDc(){
        if (toBoolean(AppDataStore.getParameter("dcEnableDistil")))
        {
            // The configured domain is used as the whole URL, so it has to include its scheme.
            val urlString = AppDataStore.getParameter("dcDomain")
            val presourledurl = URL(urlString)
            DistilManager.enableDc(applicationContext,presourledurl)
        }
    }
    private fun enableDistilRefx(){
        if (toBoolean(AppDataStore.getParameter("refxEnableDistil")))
        {
            // As with the dc domain, the value is passed to URL as it stands.
            val urlString = AppDataStore.getParameter("refxUiDomain")
            val presourledurl = URL(urlString)
            DistilManager.enableRefx(applicationContext,presourledurl)
        }
    }
    private fun handleDxAppRequest(){
        // An empty parameter stores nothing.
        val dxAppRequestUrl : String = AppDataStore.getParameter("dxAppRequest")
        if(dxAppRequestUrl.length > 0){
            AppConfig.storeDxAppRequest(dxAppRequestUrl)
        }
    }

    // Implemented in the native library
    private external fun stringFromJNI(): String
}
