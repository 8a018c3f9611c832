package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.Menu;

import app.dialog.AlertDialogFragment;
import app.store.DatabaseAccess;

import com.dalrotia.mdesmdp.activities.LaunchActivity;
import com.dalrotia.mdesmdp.activities.MainActivity;

import database.MerciDatabase;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import legacy.LegacyPreferences;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import prefs.AppPreferences;

/** The launch: splash, gates, migration, search data, then the main screen. */
public class ShellLaunchTest extends ShellTest {

    @Test
    public void startReachesTheHomePageWithItsBottomBar() {
        MainActivity main = ShellSupport.launchToMain(null);
        ShellSupport.waitUntil("no home page", () -> ShellSupport.shown(main) != null);
        assertEquals("HomePageFragment", ShellSupport.shown(main).getClass().getSimpleName());
        Menu bar = main.binding.bottomBar.getBottomNavigationView().getMenu();
        assertEquals(5, bar.size());
        assertEquals("Home", bar.getItem(0).getTitle().toString());
        assertEquals("More", bar.getItem(4).getTitle().toString());
        assertTrue(main.getTabTags().contains("HOME"));
        // On the way: the recent-search upgrade of a first start, the site's default country and
        // language, and the cookies accepted (every category).
        assertFalse(AppPreferences.getPreferences().getBoolean("RECENT_SEARCH_UPGRADE", true));
        assertEquals("IN", AppPreferences.getPreferences().getString("COUNTRY_SITE", ""));
        assertEquals("GB", AppPreferences.getPreferences().getString("LANGUAGE", ""));
        assertTrue(AppPreferences.getPreferences().getBoolean("COOKIE_FIVE_TOGGLE_STATE", false));
    }

    @Test
    public void aRootedDeviceGetsTheDialogWhoseCloseEndsTheLaunch() {
        // The shipped app data turns the root check on; a build signed with test keys looks rooted.
        ShadowBuild.setTags("test-keys");
        LaunchActivity launch = ShellSupport.launch(null);
        ShellSupport.waitUntil("no rooted-device dialog", () -> launch.getSupportFragmentManager().findFragmentByTag("alert_dialog") != null);
        AlertDialogFragment dialog = (AlertDialogFragment) launch.getSupportFragmentManager().findFragmentByTag("alert_dialog");
        ShellSupport.waitUntil("dialog not shown", () -> dialog.getView() != null);
        assertEquals("Rooted device", dialog.getAlertTitle().getText().toString());
        ShellSupport.tap(dialog.requireView(), "Close");
        assertTrue(launch.isFinishing());
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void aLegacyInstallIsMigratedOnce() throws Exception {
        // The language of the older version skips the country and language page.
        Application app = RuntimeEnvironment.getApplication();
        LegacyPreferences.get(app).edit().putString("LANGUAGE", "FR").putString("COUNTRY_SITE", "IN").commit();
        MerciDatabase legacy = new MerciDatabase(app, "merciDB", 1);
        SQLiteDatabase tables = legacy.getWritableDatabase();
        tables.execSQL("INSERT INTO merciTable (key, value) VALUES (?, ?)", new Object[]{"DB_TRIPLIST", "{\"OLD123\": []}"});
        tables.execSQL("INSERT INTO merciTable (key, value) VALUES (?, ?)", new Object[]{"DB_SSCI_BOARDINGPASS", "[]"});
        legacy.close();

        ShellSupport.launchToMain(null);
        assertEquals("FR", AppPreferences.getPreferences().getString("LANGUAGE", ""));
        assertFalse(AppPreferences.getPreferences().getBoolean("migrationNeeded", true));
        AtomicReference<String> trips = new AtomicReference<>();
        DatabaseAccess.getValue("DB_TRIPLIST", value -> {
            trips.set(String.valueOf(value));
            return Unit.INSTANCE;
        });
        ShellSupport.waitUntil("trips not migrated", () -> trips.get() != null);
        assertTrue(trips.get(), trips.get().contains("OLD123"));
        // The old tables are emptied once read.
        MerciDatabase again = new MerciDatabase(app, "merciDB", 1);
        assertEquals("", again.readString("DB_TRIPLIST", "merciTable"));
        again.close();
    }

    @Test
    public void aStoredProfileWithSecureAccessWaitsForTheBiometricPrompt() {
        // On a device with biometrics (Robolectric's), the first start's home page offers secure
        // access: the member turns it on, then logs in.
        MainActivity main = ShellSupport.launchToMain(null, "Enable");
        assertTrue(AppPreferences.getPreferences().getBoolean("allow_secure_access", false));
        ProfilePages.loginByTaps(main, ProfilePages.MEMBER, ProfilePages.PIN);

        // The next start waits for the biometric prompt before it goes on.
        LaunchActivity launch = ShellSupport.launch(null);
        ShellSupport.waitUntil("no biometric prompt",
                () -> launch.getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment") != null);
        ShellSupport.settle(300);
        // Nothing but a permission request (no screen of the app) is started.
        for (Intent started = shadowOf(launch).getNextStartedActivity(); started != null; started = shadowOf(launch).getNextStartedActivity()) {
            assertNull(started.getComponent());
        }
    }
}
