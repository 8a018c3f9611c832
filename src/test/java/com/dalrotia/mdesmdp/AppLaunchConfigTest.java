package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.config2.AppDataStore;
import app.launch.AppLaunchManager;
import app.upgrade2.UpgradeDialogFragment;

import com.dalrotia.mdesmdp.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import prefs.AppPreferences;

/**
 * The launch configuration the main screen fetches once connected (AppLaunchManager): a newer app
 * version with forced upgrade, or with an expiry date (optional), brings the upgrade dialog. These
 * sites are not the shipped one: each test sets its site after the first start.
 */
public class AppLaunchConfigTest extends ShellTest {

    @Test
    public void forcedUpgradeShowsTheDialogWhoseButtonOpensTheStoreLink() throws Exception {
        MainActivity turned = mainScreenOfSite("UF");
        ShellSupport.waitUntil("no upgrade dialog", () -> upgradeDialog(turned) != null && upgradeDialog(turned).getView() != null);
        // The device is turned: the system makes the screen, and its dialog, anew.
        MainActivity main = ShellSupport.turnMain();
        ShellSupport.waitUntil("no upgrade dialog", () -> upgradeDialog(main) != null && upgradeDialog(main).getView() != null);
        ShellSupport.settle(300);
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(page -> page instanceof UpgradeDialogFragment).count());
        UpgradeDialogFragment dialog = upgradeDialog(main);
        assertEquals("Update required", dialog.getContentTitle().getText().toString());

        ShellSupport.tap(dialog.requireView(), "Upgrade");
        Application app = RuntimeEnvironment.getApplication();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dalrotia.mdesmdp&site=UF", store.getDataString());
    }

    @Test
    public void anExpiryDateOffersTheUpgradeOncePerDayAndBackLeavesTheAppOn() throws Exception {
        MainActivity first = mainScreenOfSite("UO");
        ShellSupport.waitUntil("no upgrade dialog", () -> upgradeDialog(first) != null && upgradeDialog(first).getView() != null);
        UpgradeDialogFragment dialog = upgradeDialog(first);
        assertEquals("A new version of the app is available.", dialog.getContentTitle().getText().toString());
        assertEquals("You can update the app later.", dialog.getContentText().getText().toString());
        dialog.requireDialog().onBackPressed();
        ShellSupport.waitUntil("the offer stays", () -> upgradeDialog(first) == null);
        assertFalse(first.isFinishing());

        // Launched anew the same day: the configuration is fetched again, and the offer is not repeated.
        ShellSupport.newProcess();
        AppLaunchManager.setAppLaunchParams(null);
        MainActivity again = mainScreenOfSite("UO");
        ShellSupport.waitUntil("launch configuration not fetched", () -> AppLaunchManager.getAppLaunchParams() != null);
        ShellSupport.settle(300);
        assertNull(upgradeDialog(again));
    }

    /**
     * The main screen of the site: the app started before (its first start past the country
     * page), and its site is now this one.
     */
    private static MainActivity mainScreenOfSite(String site) throws Exception {
        if (!AppPreferences.getPreferences().getBoolean("isSelectionScreenShown", false)) {
            ShellSupport.launchToMain(null);
            ShellSupport.waitUntil("launch configuration not fetched", () -> AppLaunchManager.getAppLaunchParams() != null);
            ShellSupport.newProcess();
        }
        AppDataStore.Companion.fillBaseParams("{\"siteCode\": \"" + site + "\"}");
        return ShellSupport.launchToMain(null);
    }

    private static UpgradeDialogFragment upgradeDialog(MainActivity main) {
        return (UpgradeDialogFragment) main.getSupportFragmentManager().findFragmentByTag("forceUpgrade");
    }
}
