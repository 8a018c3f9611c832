package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import app.config2.AppDataStore;
import app.launch.AppLaunchManager;
import app.upgrade2.UpgradeDialogFragment;

import com.dalrotia.mdesmdp.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import prefs.AppPreferences;

/**
 * The launch configuration the main screen fetches once connected (AppLaunchManager): a newer app
 * version with forced upgrade, or with an expiry date, brings the upgrade dialog.
 */
public class AppLaunchConfigTest extends ShellTest {

    @Test
    public void forcedUpgradeShowsTheDialogWhoseButtonOpensTheStoreLink() throws Exception {
        MainActivity main = connectedMainScreenOfSite("UF");
        ShellSupport.waitUntil("no upgrade dialog", () -> upgradeDialog(main) != null);
        UpgradeDialogFragment dialog = upgradeDialog(main);
        assertEquals("Update required", dialog.getContentTitle().getText().toString());

        dialog.getUpgradeButton().performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dalrotia.mdesmdp&site=UF", store.getDataString());
    }

    @Test
    public void anExpiryDateOffersTheUpgradeOncePerDay() throws Exception {
        MainActivity first = connectedMainScreenOfSite("UO");
        ShellSupport.waitUntil("no upgrade dialog", () -> upgradeDialog(first) != null);

        // Launched anew the same day: the configuration is fetched again, and the offer is not repeated.
        AppLaunchManager.INSTANCE.setLaunched(false);
        AppLaunchManager.setAppLaunchParams(null);
        MainActivity again = connectedMainScreenOfSite("UO");
        ShellSupport.waitUntil("launch configuration not fetched", () -> AppLaunchManager.getAppLaunchParams() != null);
        ShellSupport.settle(300);
        assertNull(upgradeDialog(again));
    }

    /**
     * The main screen of the site once the device tells it is connected: the app started before
     * (its first start past the country page), and its site is now this one.
     */
    private static MainActivity connectedMainScreenOfSite(String site) throws Exception {
        if (!AppPreferences.getPreferences().getBoolean("isSelectionScreenShown", false)) {
            ShellSupport.launchToMain(null);
            ShellSupport.newProcess();
        }
        AppDataStore.Companion.fillBaseParams("{\"siteCode\": \"" + site + "\"}");
        MainActivity main = ShellSupport.launchToMain(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return main;
    }

    private static UpgradeDialogFragment upgradeDialog(MainActivity main) {
        return (UpgradeDialogFragment) main.getSupportFragmentManager().findFragmentByTag("forceUpgrade");
    }
}
