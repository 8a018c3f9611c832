package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;

import com.dalrotia.mdesmdp.activities.LaunchActivity;
import com.dalrotia.mdesmdp.activities.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

import pritevik.PriteVikFragment;
import prefs.AppPreferences;

/**
 * The cookie consent page of a first start: the categories the app data names, and the choice
 * stored with the time the launch asks again (accepting every category is how the other tests
 * start, ShellSupport.launchToMain).
 */
public class CookieConsentTest extends ShellTest {

    @Test
    public void aSavedChoiceIsStoredAndTheLaunchGoesStraightOnUntilItIsDue() {
        LaunchActivity launch = ShellSupport.launch(null);
        ShellSupport.passCountryPage(launch);
        ShellSupport.waitUntil("no cookie page", () -> ShellSupport.cookiePage(launch) != null);
        PriteVikFragment page = ShellSupport.cookiePage(launch);
        assertEquals("Strictly necessary", page.getCookieOne().getToggleText().getText().toString());
        assertFalse(page.getCookieOne().getToggleSwitch().isEnabled());
        assertEquals(View.VISIBLE, page.getCookieFive().getVisibility());

        // A category switched on: the button saves the choice as set.
        page.getCookieThree().getToggleSwitch().performClick();
        ShellSupport.tap(page.requireView(), "Save my choice");
        SharedPreferences prefs = AppPreferences.getPreferences();
        assertFalse(prefs.getBoolean("COOKIE_TWO_TOGGLE_STATE", true));
        assertTrue(prefs.getBoolean("COOKIE_THREE_TOGGLE_STATE", false));
        long inHalfAYear = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(180);
        assertTrue(Math.abs(prefs.getLong("COOKIE_PREFERENCE_INTERVAL", 0) - inHalfAYear) < 60000);
        assertEquals(MainActivity.class.getName(), ShellSupport.nextStarted(launch).getComponent().getClassName());

        // Until the next asking time, a start goes straight to the main screen.
        LaunchActivity again = ShellSupport.launch(null);
        assertEquals(MainActivity.class.getName(), ShellSupport.nextStarted(again).getComponent().getClassName());
        assertTrue(again.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof PriteVikFragment));
    }
}
