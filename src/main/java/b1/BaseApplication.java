package b1;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.room.Room;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.GlobalListDatabase;
import com.squareup.picasso.Picasso;

import app.analytics4.AppUtils;
import app.config2.AppDataStore;
import app.locale.LocaleProvider;
import app.store.DatabaseHolder;
import app.store.FileCache;
import app.style.StyleKit;
import prefs.AppPreferences;
import timber.log.Timber;

/**
 * The application base that AppController extends. Its onCreate (AppController's super.onCreate)
 * prepares what the rest of the app reads from the start: logging, preferences, the Room
 * databases behind DatabaseHolder, the file cache, the session's language, country, package and
 * version, the app data of the stored language (www/custom/json/LANG_appdata.json), WorkManager
 * and Picasso.
 */
public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        if (Timber.forest().isEmpty()) {
            Timber.plant(new Timber.DebugTree());
        }
        AppPreferences.init(this);
        DatabaseHolder.setAppDatabase(Room.databaseBuilder(this, AppDatabase.class, "app_database").build());
        DatabaseHolder.setGlobalListDatabase(Room.databaseBuilder(this, GlobalListDatabase.class, "global_list_database").build());
        FileCache.store.init(this);

        // The same preferences and defaults as the launch screen.
        SharedPreferences preferences = AppPreferences.getPreferences();
        LocaleProvider.setLanguage(preferences.getString("LANGUAGE", "GB"));
        LocaleProvider.setCountrySite(preferences.getString("COUNTRY_SITE", "IN"));
        LocaleProvider.setRunningPackage(getPackageName());
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            LocaleProvider.setVersionCode(String.valueOf(info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
        }

        String appData = AppUtils.readAssetAsString(this, "www/custom/json/" + LocaleProvider.getLanguage() + "_appdata.json");
        if (appData != null) {
            AppDataStore.shared.loadAppData(appData);
        }
        // The theme is read with the app data, as the check-in reminder does when it finds neither in memory.
        StyleKit.Companion.parseStyles(AppUtils.readAssetAsString(this, "colors.json"),
                AppUtils.readAssetAsString(this, "fonts.json"));

        // WorkManager and Picasso keep one instance a process: a second Application of the same
        // process (as under test) keeps the first one's.
        try {
            WorkManager.initialize(this, new Configuration.Builder().build());
        } catch (IllegalStateException e) {
            Timber.d(e);
        }
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException e) {
            Timber.d(e);
        }
    }
}
