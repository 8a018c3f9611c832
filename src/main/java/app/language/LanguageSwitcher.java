/*
 * Runs a language change as a chain of asynchronous steps on one shared singleton. changeLanguage
 * stores the code, sets LocaleProvider, shows a LoadingDialog and requests the app launch data.
 * AppLaunchCallback then routes to a resource update through ResourceVersionManager or to an app
 * data load through AppDataLoader. Their callbacks dismiss the dialog and either restart the
 * activity, or restore the default language and run the failure callback. updateLanguage is a
 * shorter path that stores the code, marks resources for update and restarts at once. State is
 * shared through the preference keys LANGUAGE, IS_LANG_CHANGED and RESOURCE_UPDATE_PENDING and
 * through the stored dynamic resource version.
 */
package app.language;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import app.airport.parse.ResourceVersionManager;
import app.auth.token.AppLauncher;
import app.config.model.AppLaunchParams;
import app.config2.AppDataStore;
import app.startup.AppDataLoader;
import app.store.DatabaseAccess;

import eventbus.EventBus;

import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import app.loading.LoadingDialog;

import app.locale.LocaleProvider;

import events.FragmentNavigationEvent;

import prefs.AppPreferences;

/**
 * Switches the app language and reloads the language-dependent resources.
 */
public final class LanguageSwitcher {

    public static final LanguageSwitcher instance = new LanguageSwitcher();

    /**
     * Captured once, when the class is first loaded, from whatever language LocaleProvider reports
     * then; applyDefaultLanguage restores this value, not the GB fallback.
     */
    private final static String defaultLanguage = LocaleProvider.getLanguageCode();

    private LanguageSwitcher() {
        // Singleton
    }

    /**
     * These static helpers give the package's callback classes access to the private steps below.
     */
    public static final void resetToDefaultLanguage(LanguageSwitcher languageSwitcher) {
        languageSwitcher.applyDefaultLanguage();
    }

    public static final void continueAppLaunch(
            LanguageSwitcher languageSwitcher,
            AppCompatActivity activity,
            AppLaunchParams launchParams,
            LoadingDialog loadingDialog,
            Function0<Unit> failureCallback
    ) {
        languageSwitcher.showAppLaunchDialog(activity, launchParams, loadingDialog, failureCallback);
    }

    public static final void continueAppData(
            LanguageSwitcher languageSwitcher,
            AppCompatActivity activity,
            LoadingDialog loadingDialog,
            Function0<Unit> failureCallback
    ) {
        languageSwitcher.loadAppData(activity, loadingDialog, failureCallback);
    }

    public void changeLanguage(
            String selectedLanguageCode,
            WeakReference<AppCompatActivity> safeActivity,
            Function0<Unit> failureCallBack
    ) {
        // If the activity is already gone, nothing happens: no preference is saved and the failure
        // callback is not called.
        AppCompatActivity activity = safeActivity.get();
        if (activity == null) {
            return;
        }

        LoadingDialog loadingDialog = new LoadingDialog(activity);

        // Save preference and notify listeners
        this.saveLanguage(selectedLanguageCode);

        // Apply the saved language
        String language = AppPreferences.instance.getPreferences().getString("LANGUAGE", "GB");
        // Reads back what saveLanguage committed; a null code removes the key, so the GB fallback
        // applies, e.g. changeLanguage(null, ...) sets the locale to GB.
        LocaleProvider.setLanguage(language != null ? language : "GB");

        // Show loading dialog and kick off API flow
        loadingDialog.show(
                AppDataStore.shared.getLabel("tx_ssci_loading_processing"),
                MapsKt.emptyMap()
        );

        // The callbacks dismiss loadingDialog: on failure, and on success just before
        // restartActivity.
        this.fetchBookingAppLaunch(activity, loadingDialog, failureCallBack);
    }

    public void updateLanguage(String selectedLanguageCode, AppCompatActivity safeActivity) {
        // No dialog and no network request; the pending flag, the version reset and the language
        // are all written before the restart event is posted.
        this.setResourceUpdatePending();
        this.resetDynamicResourceVersion();
        this.saveLanguage(selectedLanguageCode);
        this.restartActivity(safeActivity);
    }

    public void restartActivity(AppCompatActivity safeActivity) {
        this.resetDynamicResourceVersion();
        // Posts a RESTART event that names the activity's class and holds the activity weakly; the
        // restart itself is left to the event's subscriber. The stored resource version is reset
        // on every restart.
        EventBus.getInstance().post(
                new FragmentNavigationEvent(
                        safeActivity.getClass().getSimpleName(),
                        "RESTART",
                        new WeakReference<AppCompatActivity>(safeActivity),
                        null,
                        8,
                        null
                )
        );
    }

    private void resetDynamicResourceVersion() {
        // Overwrites the stored dynamic resource version with a fixed value through the
        // asynchronous store.
        DatabaseAccess.AsyncOps.putValue$default(DatabaseAccess.async, "DB_DYNAMIC_RESOURCE_VERSION", "PARAMETER=-1|GLOBAL=-1|LABEL=-1", null, 4, null);
    }

    private void setResourceUpdatePending() {
        SharedPreferences appSharedPreferences = AppPreferences.instance.getPreferences();
        SharedPreferences.Editor editor = appSharedPreferences.edit();
        editor.putBoolean("RESOURCE_UPDATE_PENDING", true);
        editor.apply();
    }

    private void saveLanguage(String language) {
        SharedPreferences appSharedPreferences = AppPreferences.instance.getPreferences();
        SharedPreferences.Editor preferencesEditor = appSharedPreferences.edit();
        preferencesEditor.putString("LANGUAGE", language);
        preferencesEditor.putBoolean("IS_LANG_CHANGED", true);
        // commit writes synchronously, so changeLanguage's read-back and any listener of the
        // following LANGUAGE_CHANGE event see the new code.
        preferencesEditor.commit();
        EventBus.getInstance().post(
                new FragmentNavigationEvent(
                        "LANGUAGE_CHANGE",
                        "LANGUAGE_CHANGE",
                        null,
                        null,
                        12,
                        null
                )
        );
    }

    private void fetchBookingAppLaunch(
            AppCompatActivity activity,
            LoadingDialog loadingDialog,
            Function0<Unit> failureCallback
    ) {
        // AppLaunchCallback receives the response as a String and continues the chain from there.
        AppLauncher.INSTANCE.requestAppLaunch(
                activity,
                new AppLaunchCallback(activity, loadingDialog, failureCallback)
        );
    }

    private void showAppLaunchDialog(
            AppCompatActivity activity,
            AppLaunchParams launchParams,
            LoadingDialog loadingDialog,
            Function0<Unit> failureCallback
    ) {
        // ResourceUpdateCallback receives a Boolean: true restarts the activity, and false
        // restores the default language and runs the failure callback.
        ResourceVersionManager.startWithDefaults(
                ResourceVersionManager.instance,
                launchParams,
                false,
                new ResourceUpdateCallback(activity, loadingDialog, failureCallback),
                2,
                null
        );
    }

    private void applyDefaultLanguage() {
        SharedPreferences appSharedPreferences = AppPreferences.instance.getPreferences();
        SharedPreferences.Editor prefsEditor = appSharedPreferences.edit();
        prefsEditor.putString("LANGUAGE", defaultLanguage);
        // IS_LANG_CHANGED goes back to false, the opposite of what saveLanguage stores, and the
        // same LANGUAGE_CHANGE event follows the commit.
        prefsEditor.putBoolean("IS_LANG_CHANGED", false);
        prefsEditor.commit();
        EventBus.getInstance().post(
                new FragmentNavigationEvent(
                        "LANGUAGE_CHANGE",
                        "LANGUAGE_CHANGE",
                        null,
                        null,
                        12,
                        null
                )
        );
        // Reset to default language
        String language = AppPreferences.instance.getPreferences().getString("LANGUAGE", "GB");
        // Keeps LocaleProvider in step with the stored value; GB applies only if the key is
        // missing.
        LocaleProvider.setLanguage(language != null ? language : "GB");
    }

    private void loadAppData(AppCompatActivity activity, LoadingDialog loadingDialog, Function0<Unit> failureCallback) {
        AppDataLoader appDataLoader = AppDataLoader.instance;
        // Uses the language code that changeLanguage set on LocaleProvider; on success,
        // AppDataCallback reads the app data asset for that same code.
        appDataLoader.loadAppData(activity, LocaleProvider.getLanguageCode(), new AppDataCallback(activity, loadingDialog, failureCallback));
    }

}
