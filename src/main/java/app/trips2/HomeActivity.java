/*
 * Runs the home screen. Each resume sends the stored trip list and the current language to
 * RequestHelper; any activity that is not a LaunchActivity also refreshes frequent-flyer data,
 * stale trips and the user profile. The work is passed as small Lambda callbacks to async database
 * reads, refreshers and registries, and those callbacks read and write the activity's flags and
 * its forceUpgradeDialog field. Creation resets login preferences and starts a chain: once
 * connected, an action asks AppLaunchManager for a result, which may open the upgrade dialog and
 * then hands a card to LansaRixManager. The dialog's callbacks need forceUpgradeDialog already set
 * by showForceUpgrade.
 */
package app.trips2;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.analytics.Analytics;

import base.BaseActivity;

import app.booking2.Trip;

import eventbus.EventBus;

import com.dalrotia.mdesmdp.AppController;
import com.dalrotia.mdesmdp.activities.LaunchActivity;
import com.google.gson.reflect.TypeToken;

import app.user.model.ConfigData;

import app.config.model.Labels;
import app.config2.AppDataStore;

import app.lansarix.LansaRixManager;

import enrollment.EnrollRepositoryImpl;

import events.ClosePreviousEvent;
import events.ConfigLoadedEvent;
import events.ShowToastEvent;

import app.trips3.FlyerTripsRefresher;

import app.analytics4.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.launch.AppLaunchManager;

import loading.LoadingState;

import logging.Logger;

import app.login.LoginService;

import network.ConnectivityReceiver;

import org.json.JSONObject;

import prefs.AppPreferences;

import app.profile.ProfileRepository;

import app.model2.ProfileData;

import registry.ActivityRegistry;
import registry.ForceUpgradeRegistry;

import app.remoteconfig.RemoteConfigWrapper;

import requests.RequestHelper;

import resources.R;

import app.session.ActivityRestarter;

import app.locale.LocaleProvider;

import app.store.DatabaseAccess;

import app.analytics.AnalyticsWrapper;

import app.trip2.TripDatabase;

import tripsync.NavigationUtils;
import app.navigation.TripRefresher;

import app.upgrade2.UpgradeDialogFragment;
import app.upgrade2.DialogCallbackInterface;

import app.util.ContextUtilsKt;
import app.util.StringUtils;

public class HomeActivity extends BaseActivity implements DialogCallbackInterface {
    /**
     * Set to true in onPause and not cleared anywhere in this class, so isBravaRenDue can tell a
     * return to the screen from the first resume after creation.
     */
    private boolean wasPaused;
    /**
     * Holds this activity once onCreate has run; onResume, the connection action, the trip refresh
     * and syncAlms all read it, so they depend on onCreate having run first.
     */
    private Context safeContext;
    /**
     * Registered in onStart and unregistered in onStop; runWhenConnected also hands it the actions
     * to run once a connection is reported.
     */
    private ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();
    /**
     * Stays null until showForceUpgrade builds the dialog; onDialogStarted, onDialogReady and the
     * dismiss handler dereference it, so they must only run for a dialog built there.
     */
    private UpgradeDialogFragment forceUpgradeDialog;
    /**
     * Preference key for the time of the last trip refresh, read as milliseconds comparable with
     * System.currentTimeMillis; a missing value reads as 0, so any current time counts as long
     * past.
     */
    private final String bravaRenTimeKey = "TRIP_REFRESH_TIME";
    /**
     * Preference flag; when it is set, isBravaRenDue clears it and goes to the time check even if
     * the screen was never paused.
     */
    private final String navigatedFromWebviewKey = "NAVIGATED_FROM_WEBVIEW";
    /**
     * Lets the first non-empty trip list after creation refresh without the time check; cleared
     * right after that refresh.
     */
    private boolean shouldRefreshTrips = true;
    /**
     * Lets the first logged-in profile result after creation do the full refresh; later results
     * take the lighter path.
     */
    private boolean shouldRefreshProfile = true;

    /**
     * Fills the force upgrade dialog with its texts
     */
    @Override
    public void onDialogReady() {
        // Fills in the texts of the dialog held in forceUpgradeDialog, so that field must already
        // point at the shown dialog.
        showForceUpgradeDialogTexts();
    }

    /**
     * Configure the Force Upgrade Dialog
     */
    @Override
    public void onDialogStarted() {

        // Reads the field showForceUpgrade set; the fade-in and window animations are applied as
        // the dialog starts, before it is drawn.
        UpgradeDialogFragment dialogFragment = forceUpgradeDialog;
        dialogFragment.applyDialogAnimation(R.anim.anim_fade_in);
        dialogFragment.setWindowAnimations(R.style.dialog_up_down_animation);
    }

    /**
     * Set the context wrapper language
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs after super has attached the base context, because applyLocale calls getResources
        // on the now-attached context.
        applyLocale(LocaleProvider.getLanguage());
    }

    /**
     * Builds a Locale from the language tag and the displayLocaleCalendar parameter, then applies
     * it in three places: the JVM default (for formatting), the activity context through
     * setLocale2, and the resources configuration (for resource lookup).
     */
    private void applyLocale(String languageTag) {
        String calendar = AppDataStore.shared.getParameter("displayLocaleCalendar");
        Locale locale = StringUtils.toLocale(languageTag, calendar);
        Locale.setDefault(locale);
        ContextUtilsKt.setLocale2(HomeActivity.this, languageTag);

        Configuration config = getResources().getConfiguration();

        config.setLocale(locale);

        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /**
     * Initialize the activity
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An upgrade dialog the system made anew with this activity (after a rotation) has lost its
        // callbacks; it goes, as the launch check this activity makes again shows a new one.
        Fragment restoredUpgrade = getSupportFragmentManager().findFragmentByTag("forceUpgrade");
        if (restoredUpgrade != null) {
            getSupportFragmentManager().beginTransaction().remove(restoredUpgrade).commitNow();
        }
        // From here on the activity itself is used as the context for the resume work and the
        // callbacks.
        safeContext = this;
        SharedPreferences prefs = AppPreferences.INSTANCE.getPreferences();
        SharedPreferences.Editor editor = prefs.edit();

        // Every creation stores login as the string "false" and lastSearchSince as "0"; commit
        // writes them synchronously, so the values are stored before later reads in this
        // lifecycle.
        editor.putString("login", "false");
        editor.putString("lastSearchSince", "0");
        editor.commit();

        // Installs the login service before onResume, whose OTP check reads getLoginService() and
        // so needs it set.
        ProfileRepository.Companion.getInstance().setLoginService(new LoginService(this, ""));
        // Starts the chain that, once connected, checks the launch result and applies a card.
        loadLansaRixCard();

    }

    /**
     * Wraps the callback so the login-status check can deliver its string result to it; the log
     * line runs right after registration, not when the result arrives.
     */
    private void observeConnectivityChange(Function1<String, Unit> callback) {
        checkLoginStatus(new ConnectivityCallback(callback));
        Logger.debug("Connectivity Change received");
    }

    /**
     * Forwards the string result unchanged; it adapts a plain callback to the shape
     * checkLoginStatus expects.
     */
    private static final class ConnectivityCallback extends Lambda<Unit> implements Function1<String, Unit> {
        final Function1<String, Unit> callback;
        ConnectivityCallback(Function1<String, Unit> callback) {
            super(1);
            this.callback = callback;
        }
        public final void onChange(String result) {
            callback.invoke(result);
        }
        @Override
        public Unit invoke(String result) {
            onChange(result);
            return Unit.INSTANCE;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsWrapper.INSTANCE.onActivityResumed(this);
        // Applies the language again on each resume, so a language changed while the screen was
        // hidden takes effect.
        ContextUtilsKt.setLocale2(safeContext, LocaleProvider.getLanguage());
        // Runs on every resume, for launch and non-launch screens alike.
        loadTripsAndLanguage();

        // A LaunchActivity subclass skips all of the refresh work below.
        if (!(this instanceof LaunchActivity)) {
            checkFrequentFlyerUpdate();
            String isTripCardSync = AppDataStore.shared.getParameter("tripCardSync");
            // A missing or unparsable tripCardSync parameter counts as false, so trips are
            // refreshed only when sync is switched on.
            boolean syncEnabled = StringUtils.toBooleanOrDefault(isTripCardSync, false);
            if (syncEnabled) {
                refreshTripsIfStale();
            }
            // The profile is refreshed only when OTP is off or has already been verified.
            if (!ProfileRepository.Companion.getInstance().getLoginService().isOtpEnabled() || AppPreferences.INSTANCE.getPreferences().getBoolean("isOtpVerified", false)) {
                refreshProfile();
            }

            // An empty data-store cache causes a restart through ActivityRestarter; safeContext is
            // this activity, which is what gets cast here.
            if (AppDataStore.shared.isCacheEmpty()) {
                ActivityRestarter.INSTANCE.restart((AppCompatActivity) safeContext);
            }
        }

    }

    /**
     * Decides whether a trip refresh is due. With the webview flag unset and no pause yet, the
     * answer is true at once. Otherwise the flag is cleared if set, and the time check follows.
     * The interval is tripCardRefreshInterval in minutes, or 15 when it is not a number. For
     * example, with a stored time of 1,000,000 ms and an interval of 15 (900,000 ms), 1,900,001 is
     * due but 1,900,000 is not, since the test is strictly greater. A stored time equal to or
     * later than now gives false.
     */
    private boolean isBravaRenDue() {
        SharedPreferences prefs = AppPreferences.INSTANCE.getPreferences();
        boolean forceRefresh = prefs.getBoolean(navigatedFromWebviewKey, false);
        if (!forceRefresh) {
            if (!wasPaused) {
                return true;
            }
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(navigatedFromWebviewKey, false);
            editor.apply();
        }

        Long parsed = StringsKt.toLongOrNull(AppDataStore.shared.getParameter("tripCardRefreshInterval"));
        long interval = parsed != null ? parsed : 15;
        long refreshTime = prefs.getLong(bravaRenTimeKey, 0);
        long now = System.currentTimeMillis();
        if (now > refreshTime) {
            return ((now - refreshTime) > interval * 60000);
        }
        return false;
    }

    /**
     * Does not run the action directly: the receiver gets a wrapper that, once connected,
     * registers the action with ActivityRegistry.
     */
    private void runWhenConnected(Function0<Unit> action) {
        connectivityReceiver.onConnected(new RunWhenConnectedAction(this, action));
    }

    /**
     * Holds the activity in an explicit field, since this nested class is static.
     */
    private static final class RunWhenConnectedAction extends Lambda<Unit> implements Function0<Unit> {
        final HomeActivity homeActivity;
        final Function0<Unit> action;
        RunWhenConnectedAction(HomeActivity homeActivity, Function0<Unit> action) {
            super(0);
            this.homeActivity = homeActivity;
            this.action = action;
        }
        public final void onConnected() {
            HomeActivity homeActivity = this.homeActivity;
            if (!(homeActivity instanceof LaunchActivity)) {
                // The registry key is the package name, with a fixed fallback string when
                // getPackageName returns null.
                String packageName = homeActivity.safeContext.getPackageName();
                // The registry gets only a weak reference, so registering does not by itself keep
                // the action alive.
                ActivityRegistry.INSTANCE.register(packageName == null ? "com.example.app" : packageName, new WeakReference<>(action));
            }
        }
        @Override
        public Unit invoke() {
            onConnected();
            return Unit.INSTANCE;
        }
    }

    /**
     * The enabled branch passes true and logs as the first update, optionally syncs ALMS, and then
     * flips the flag.
     */
    private void checkFrequentFlyerUpdate() {
        if (AppController.Companion.getInstance().isEnabled()) {
            FlyerTripsRefresher.INSTANCE.refresh(this, true, FirstFrequentFlyerUpdateLogger.instance);
            String alms = AppDataStore.shared.getParameter("enableALMS");
            if (StringUtils.toBoolean(alms)) {
                syncAlms();
            }
            // The flag was true to enter this branch, so this stores false unless the refresh
            // changed it in between; later resumes then take the else branch.
            AppController.Companion.getInstance().setEnabled(!AppController.Companion.getInstance().isEnabled());
        } else {
            // Mask 2: the flag argument takes its declared default
            FlyerTripsRefresher.refresh$default(FlyerTripsRefresher.INSTANCE, this, false, FrequentFlyerUpdateLogger.instance, 2, null);
        }
    }

    /**
     * Holds no state, so one static instance serves every call.
     */
    private static final class FirstFrequentFlyerUpdateLogger extends Lambda<Unit> implements Function1<Boolean, Unit> {
        static final FirstFrequentFlyerUpdateLogger instance = new FirstFrequentFlyerUpdateLogger();
        FirstFrequentFlyerUpdateLogger() {
            super(1);
        }
        public final void logResult(boolean result) {
            Logger.info("First Frequent Flyer Update result is " + result);
        }
        @Override
        public Unit invoke(Boolean result) {
            logResult(result);
            return Unit.INSTANCE;
        }
    }

    /**
     * Same as the first-update logger, but for every refresh after the first.
     */
    private static final class FrequentFlyerUpdateLogger extends Lambda<Unit> implements Function1<Boolean, Unit> {
        static final FrequentFlyerUpdateLogger instance = new FrequentFlyerUpdateLogger();
        FrequentFlyerUpdateLogger() {
            super(1);
        }
        public final void logResult(boolean result) {
            Logger.info("Frequent Flyer Update result is " + result);
        }
        @Override
        public Unit invoke(Boolean result) {
            logResult(result);
            return Unit.INSTANCE;
        }
    }

    /**
     * The trip-list read is asynchronous, so the language request may go out before the trip
     * request.
     */
    private void loadTripsAndLanguage() {
        try {
            DatabaseAccess.async.read("DB_TRIPLIST", new TripListCallback());
            // Sends a JSON object with one LANGUAGE key holding the current language tag.
            String language = new JSONObject().put("LANGUAGE", LocaleProvider.getLanguage()).toString();
            RequestHelper.INSTANCE.sendRequest(HomeActivity.this, language, "TYPE_LANGUAGE");
        } catch (Throwable thrown) {
            // JSONObject.put declares the checked JSONException; sneakyThrow rethrows it unchanged
            // instead of wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    private final class TripListCallback extends Lambda<Unit> implements Function1<String, Unit> {
        TripListCallback() {
            super(1);
        }
        public final void onTripListLoaded(String triplist) {
            // Null and empty count as no data; in both cases a trip request with an empty string
            // is still sent, so the TYPE_TRIP request goes out on every load.
            boolean empty = triplist == null || triplist.length() == 0;
            if (empty) {
                String mockContent = "";
                RequestHelper.INSTANCE.sendRequest(HomeActivity.this, mockContent, "TYPE_TRIP");
            } else {
                RequestHelper.INSTANCE.sendRequest(HomeActivity.this, triplist, "TYPE_TRIP");
            }
        }
        @Override
        public Unit invoke(String triplist) {
            onTripListLoaded(triplist);
            return Unit.INSTANCE;
        }
    }

    private void showForceUpgradeDialogTexts() {
        SharedPreferences prefs = AppPreferences.INSTANCE.getPreferences();

        // A stored preference text wins; the label is used only when the key is missing.
        String forceUpdateText = prefs.getString("FORCE_UPGRADE_TEXT", AppDataStore.shared.getLabel("tx_merciapps_upgrade_forced"));
        // A null text becomes the empty string before the placeholder list, holding the
        // force_upgrade_placeholder string, is filled in.
        String description = StringUtils.fillPlaceholders(forceUpdateText != null ? forceUpdateText : "", CollectionsKt.listOf(getString(R.string.force_upgrade_placeholder)));

        String requiredText = prefs.getString("FORCE_UPGRADE_REQUIRED_TEXT", AppDataStore.shared.getLabel("tx_merciapps_upgrade_required"));
        String title = requiredText != null ? requiredText : "";
        // For an optional upgrade, the title and description computed above are replaced by the
        // launch labels.
        if (AppLaunchManager.isOptionalUpgrade()) {
            // An optional upgrade tells that a new version is available and can wait.
            Labels labels = AppLaunchManager.getAppLaunchParams().getLabels();
            title = labels.getTxMerciappsUpgradeAvailable();
            description = labels.getTxMerciappsUpgradeDelayed();
        }

        // The variable is reused to hold the upgrade label, which goes to the dialog as its fourth
        // content argument.
        forceUpdateText = AppDataStore.shared.getLabel("tx_merciapps_upgrade");

        forceUpgradeDialog.setDialogContent(ContextUtilsKt.getDrawable(safeContext, R.drawable.force_upgrade_icon), title, description, forceUpdateText);
    }

    @Override
    protected void onPause() {
        super.onPause();
        wasPaused = true;
        AnalyticsWrapper.INSTANCE.onActivityPaused(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on each start and unregistered on each stop, so the register and unregister
        // calls stay paired.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        AnalyticsWrapper.INSTANCE.onActivityStarted(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the launched state before the activity is torn down.
        AppLaunchManager.INSTANCE.setLaunched(false);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * Refresh Trip Data
     */
    private void updateTripFromServer(Trip trip) {
        // The loading state is set before the refresh starts; the callback below does not clear
        // it.
        LoadingState.setLoading(true);
        TripRefresher refresher = TripRefresher.INSTANCE;
        Context appContext = getApplicationContext();
        String pnr = trip.getPnr();
        // A trip with no PNR or last name throws NullPointerException here, before any refresh is
        // started.
        Objects.requireNonNull(pnr);
        String lastName = trip.getLastName();
        Objects.requireNonNull(lastName);
        refresher.startRefresh(appContext, pnr, lastName, new LansaRixRefreshCallback());
    }

    private final class LansaRixRefreshCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
        LansaRixRefreshCallback() {
            super(1);
        }
        public final void onResult(boolean success) {
            // Only a successful refresh triggers the LansaRixManager refresh; a failure does
            // nothing in this class.
            if (success) {
                LansaRixManager lansaRix = LansaRixManager.INSTANCE;
                Context appContext = getApplicationContext();
                lansaRix.refresh(appContext);
            }
        }
        @Override
        public Unit invoke(Boolean result) {
            onResult(result);
            return Unit.INSTANCE;
        }
    }

    /**
     * Check if refresh of trips is due and refresh by making service call
     */
    private void refreshTripsIfStale() {
        // Reads the stored trip list asynchronously; whether the refresh is due is decided in the
        // callback, once the data arrives.
        DatabaseAccess.async.read("DB_TRIPLIST", new TripsRefreshCallback());
    }

    private final class TripsRefreshCallback extends Lambda<Unit> implements Function1<String, Unit> {
        TripsRefreshCallback() {
            super(1);
        }
        public final void onTripsLoaded(String triplist) {
            boolean isEmpty = triplist == null || triplist.length() == 0;
            if (isEmpty) {
                // With no stored trips there is nothing to refresh, and shouldRefreshTrips stays
                // true.
                Logger.info("There is no data stored thus skipping the refresh");
                return;
            }

            // The first load after creation refreshes unconditionally. Later resumes refresh only
            // when isBravaRenDue says so.
            if (shouldRefreshTrips) {
                refreshTripAndUpdateUI(triplist);
                shouldRefreshTrips = false;
            } else {
                if (isBravaRenDue()) {
                    refreshTripAndUpdateUI(triplist);
                }
            }
        }
        @Override
        public Unit invoke(String triplist) {
            onTripsLoaded(triplist);
            return Unit.INSTANCE;
        }
    }

    /**
     *Check for Force Upgrade
     */
    public void checkAppVersion() {
        // Passes false to the remote-config call and shows the upgrade dialog only when its result
        // is true.
        RemoteConfigWrapper.instance.applyRemoteConfig(false, new AppVersionCallback());
    }

    private final class AppVersionCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
        AppVersionCallback() {
            super(1);
        }
        public final void onResult(boolean prompt) {
            if (prompt) {
                showForceUpgrade();
            }
        }
        @Override
        public Unit invoke(Boolean result) {
            onResult(result);
            return Unit.INSTANCE;
        }
    }

    private void refreshTripAndUpdateUI(String triplist) {
        // Mask 6: both flag arguments take their declared defaults
        ArrayList<Trip> trips = TripDatabase.getTripsByKey$default(TripDatabase.INSTANCE, triplist, false, false, 6, null);
        if (!trips.isEmpty()) {
            Trip trip = trips.get(0);
            String pkg1 = safeContext.getPackageName();
            String appPkg = LocaleProvider.getAppPackage();

            // Null-safe equality; when the package matches getAppPackage, the refresh waits in
            // ForceUpgradeRegistry, otherwise it starts now.
            if (Intrinsics.areEqual(pkg1, appPkg)) {
                String packageName = safeContext.getPackageName();
                ForceUpgradeRegistry.INSTANCE.register(packageName == null ? "com.example.app" : packageName, new TripUpdateCallback(trip));
            } else {
                updateTripFromServer(trip);
            }
        }
    }

    private final class TripUpdateCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
        private final Trip trip;
        TripUpdateCallback(Trip trip) {
            super(1);
            this.trip = trip;
        }
        /**
         * Refreshes the trip whatever the boolean value is.
         */
        public final void onResult(boolean shouldUpdate) {
            updateTripFromServer(trip);
        }
        @Override
        public Unit invoke(Boolean result) {
            onResult(result);
            return Unit.INSTANCE;
        }
    }

    private void showForceUpgrade() {
        // Keeps the dialog off an activity that is finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            // Each call builds a new dialog and replaces the field, and the click and dismiss
            // handlers close over this activity.
            forceUpgradeDialog = UpgradeDialogFragment.Companion.newInstance(this, new ForceUpgradeClickHandler(), new ForceUpgradeDismissHandler());

            if (!forceUpgradeDialog.isAdded()) {
                // Uses the same tag that onCreate looks up when removing a dialog restored after
                // recreation.
                forceUpgradeDialog.show(getSupportFragmentManager(), "forceUpgrade");
            }
        }
    }

    private final class ForceUpgradeClickHandler extends Lambda<Unit> implements Function0<Unit> {
        ForceUpgradeClickHandler() {
            super(0);
        }
        /**
         * Opens the store through NavigationUtils and logs; the dialog is not dismissed here.
         */
        public final void onClick() {
            Context appContext = getApplicationContext();
            NavigationUtils.openPlayStore(appContext);
            Logger.info("Force Upgrade Clicked");
        }
        @Override
        public Unit invoke() {
            onClick();
            return Unit.INSTANCE;
        }
    }

    private final class ForceUpgradeDismissHandler extends Lambda<Unit> implements Function0<Unit> {
        ForceUpgradeDismissHandler() {
            super(0);
        }
        public final void onDismiss() {
            // Dismissing an optional upgrade returns to this activity.
            if (AppLaunchManager.isOptionalUpgrade()) {
                forceUpgradeDialog.dismiss();
                return;
            }
            // A forced upgrade that is dismissed clears the launched state and closes this
            // activity.
            AppLaunchManager.INSTANCE.setLaunched(false);
            finish();
        }
        @Override
        public Unit invoke() {
            onDismiss();
            return Unit.INSTANCE;
        }
    }

    public void refreshProfile() {
        // Reads the stored profile response to find out whether the user is logged in, then lets
        // the callback choose the kind of refresh.
        observeUserProfiles(new ProfileRefreshCallback());
    }

    private void observeUserProfiles(Function1<Boolean, Unit> callback) {
        DatabaseAccess.async.read("DB_USERPROFILES_RESPONSE", new UserProfilesCallback(callback));
    }

    private static final class UserProfilesCallback extends Lambda<Unit> implements Function1<String, Unit> {
        final Function1<Boolean, Unit> callback;
        UserProfilesCallback(Function1<Boolean, Unit> callback) {
            super(1);
            this.callback = callback;
        }
        public final void handleResponse(String result) {
            // A non-empty stored response means logged in. That sets the global flag and the
            // analytics property login to "true" or "false", and the callback gets the same value.
            boolean emptyResult = result == null || result.length() == 0;
            LocaleProvider.setLoggedIn(!emptyResult);
            Analytics.setProperty("login", String.valueOf(LocaleProvider.isLoggedIn()));
            callback.invoke(LocaleProvider.isLoggedIn());
        }
        @Override
        public Unit invoke(String result) {
            handleResponse(result);
            return Unit.INSTANCE;
        }
    }

    private final class ProfileRefreshCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
        ProfileRefreshCallback() {
            super(1);
        }
        public final void onResult(boolean loggedIn) {
            // A logged-out result does nothing.
            if (loggedIn) {
                if (shouldRefreshProfile) {
                    // The first logged-in result posts ClosePreviousEvent, refreshes through a
                    // no-op callback, and then reads the stored profiles to show the welcome
                    // toast.
                    EventBus.getInstance().post(new ClosePreviousEvent());
                    ProfileRepository.Companion.getInstance().getLoginService().refreshProfileWithCallback(ProfileRefreshDone.instance);
                    shouldRefreshProfile = false;
                    Logger.info("Refreshing Profile each time application is killed and launched");
                    DatabaseAccess.async.read("DB_USERPROFILES", WelcomeCardHandler.instance);
                } else {
                    // Later results refresh with false, and only under the same OTP condition used
                    // in onResume.
                    if (!ProfileRepository.Companion.getInstance().getLoginService().isOtpEnabled() || AppPreferences.INSTANCE.getPreferences().getBoolean("isOtpVerified", false)) {
                        ProfileRepository.Companion.getInstance().getLoginService().refreshProfile(false);
                    }
                    Logger.info("Refreshing Profile based on sync time");
                }
            }
        }
        @Override
        public Unit invoke(Boolean loggedIn) {
            onResult(loggedIn);
            return Unit.INSTANCE;
        }
    }

    private static final class ProfileRefreshDone extends Lambda<Unit> implements Function1<Boolean, Unit> {
        static final ProfileRefreshDone instance = new ProfileRefreshDone();
        ProfileRefreshDone() {
            super(1);
        }
        /**
         * Ignores the result; it exists only because the refresh call needs a callback.
         */
        public final void onResult(boolean result) {
        }
        @Override
        public Unit invoke(Boolean result) {
            onResult(result);
            return Unit.INSTANCE;
        }
    }

    private static final class WelcomeCardHandler extends Lambda<Unit> implements Function1<String, Unit> {
        static final WelcomeCardHandler instance = new WelcomeCardHandler();
        WelcomeCardHandler() {
            super(1);
        }
        public final void handle(String jsonCards) {
            boolean isEmpty = jsonCards == null || jsonCards.length() == 0;
            if (isEmpty) {
                return;
            }

            // Parses the JSON into a list of ProfileData; the TypeToken subclass keeps the generic
            // element type for Gson at runtime.
            Object parsed = AppUtils.getGson().fromJson(jsonCards, new TripCardTypeToken().getType());
            ArrayList<ProfileData> tripCards = (ArrayList<ProfileData>) parsed;
            // The list must hold at least one entry, because get(0) on an empty list throws
            // IndexOutOfBoundsException.
            ProfileData card = tripCards.get(0);

            AppDataStore.Companion store = AppDataStore.shared;
            String title = store.getLabel("tx_merci_text_booking_home_welcome");
            String content = store.getLabel("tx_merciapps_welcome_text_1");
            // The toast event carries the first profile together with the welcome title and text
            // labels.
            EventBus.getInstance().post(new ShowToastEvent(card, title, content));
        }
        @Override
        public Unit invoke(String jsonCards) {
            handle(jsonCards);
            return Unit.INSTANCE;
        }
    }

    private void syncAlms() {
        EnrollRepositoryImpl repository = new EnrollRepositoryImpl(safeContext);
        repository.loadConfig(SyncResultHandler.instance);
    }

    private static final class SyncResultHandler extends Lambda<Unit> implements Function2<Boolean, ConfigData, Unit> {
        static final SyncResultHandler instance = new SyncResultHandler();
        SyncResultHandler() {
            super(2);
        }
        public final void handleResult(boolean isSuccess, ConfigData result) {
            // An event is posted only when the load succeeded and returned data.
            if (isSuccess && result != null) {
                EventBus.getInstance().post(new ConfigLoadedEvent(result));
            }
        }
        @Override
        public Unit invoke(Boolean isSuccess, ConfigData result) {
            handleResult(isSuccess, result);
            return Unit.INSTANCE;
        }
    }

    private void checkLoginStatus(Function1<String, Unit> callback) {
        // Registers with a weak reference to the application context, not to this activity.
        AppLaunchManager.INSTANCE.registerCallback(new WeakReference<>(getApplicationContext()), new CheckLoginCallback(callback));
    }

    private final class CheckLoginCallback extends Lambda<Unit> implements Function2<Boolean, String, Unit> {
        private final Function1<String, Unit> callback;
        CheckLoginCallback(Function1<String, Unit> callback) {
            super(2);
            this.callback = callback;
        }
        public final void handleResult(boolean isSuccess, String result) {
            boolean success = isSuccess;
            // Success shows the upgrade prompt; only a failure, or an optional upgrade that the
            // app goes on behind, passes its result on.
            if (success) {
                showForceUpgrade();
            }
            // An optional upgrade both shows the dialog and passes the result on, because the app
            // carries on behind it.
            if (!success || AppLaunchManager.isOptionalUpgrade()) {
                callback.invoke(result);
            }
        }
        @Override
        public Unit invoke(Boolean isSuccess, String result) {
            handleResult(isSuccess, result);
            return Unit.INSTANCE;
        }
    }

    private void loadLansaRixCard() {
        // The chain is: connection wrapper, ActivityRegistry registration, load action, login
        // check, then applyCard with the result.
        runWhenConnected(new LansaRixLoadAction());
    }

    private final class LansaRixLoadAction extends Lambda<Unit> implements Function0<Unit> {
        LansaRixLoadAction() {
            super(0);
        }
        @Override
        public Unit invoke() {
            load();
            return Unit.INSTANCE;
        }
        public final void load() {
            observeConnectivityChange(new LansaRixCardHandler(HomeActivity.this));
        }
    }

    private static final class LansaRixCardHandler extends Lambda<Unit> implements Function1<String, Unit> {
        final HomeActivity activity;
        LansaRixCardHandler(HomeActivity homeActivity) {
            super(1);
            this.activity = homeActivity;
        }
        public final void applyCard(String card) {
            LansaRixManager homeManager = LansaRixManager.INSTANCE;
            String cardToUse = card;
            // Only null falls back to the lansaRixCard parameter; an empty string is passed on as
            // it is.
            if (cardToUse == null) {
                cardToUse = AppDataStore.shared.getParameter("lansaRixCard");
            }
            homeManager.applyCardData(activity, cardToUse);
        }
        @Override
        public Unit invoke(String card) {
            applyCard(card);
            return Unit.INSTANCE;
        }
    }

    /**
     * An empty subclass whose generic supertype carries ArrayList<ProfileData> to Gson at runtime.
     */
    private static final class TripCardTypeToken extends TypeToken<ArrayList<ProfileData>> {
    }

    // Rethrows a checked exception without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so callers need no throws clause.
        // The RuntimeException return type lets them write throw sneakyThrow(...), which the
        // compiler treats as a throw, even though the method itself always throws.
        throw (T) thrown;
    }
}
