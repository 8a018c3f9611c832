package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pritevik.PriteVikFragment;
import prefs.AppPreferences;

/**
 * The cookie consent page: the categories the app data names, and the choice stored with the
 * time the launch asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class CookieConsentTest extends TripScreens {

    @Test
    public void acceptStoresEveryCategoryAndSaveStoresTheChoice() {
        AtomicBoolean done = new AtomicBoolean();
        PriteVikFragment page = show(PriteVikFragment.Companion.create(null, () -> {
            done.set(true);
            return kotlin.Unit.INSTANCE;
        }));
        assertEquals("Strictly necessary", page.getCookieOne().getToggleText().getText().toString());
        assertFalse(page.getCookieOne().getToggleSwitch().isEnabled());
        assertEquals(View.VISIBLE, page.getCookieFive().getVisibility());
        assertEquals("Cookie pref title 3", page.getCookieThree().getToggleText().getText().toString());

        // Accept without a change: every category.
        page.getAcceptCookies().performClick();
        SharedPreferences prefs = AppPreferences.getPreferences();
        assertTrue(done.get());
        assertTrue(prefs.getBoolean("COOKIE_TWO_TOGGLE_STATE", false) && prefs.getBoolean("COOKIE_FIVE_TOGGLE_STATE", false));
        long nextAsk = prefs.getLong("COOKIE_PREFERENCE_INTERVAL", 0);
        long inHalfAYear = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(180);
        assertTrue(Math.abs(nextAsk - inHalfAYear) < 60000);

        // A category switched off: the button saves the choice as set.
        page.getCookieTwo().getToggleSwitch().setChecked(false);
        page.getCookieThree().getToggleSwitch().setChecked(false);
        page.getCookieThree().getToggleSwitch().setChecked(true);
        assertEquals("Save my choice", page.getAcceptCookies().getText().toString());
        page.getAcceptCookies().performClick();
        assertFalse(prefs.getBoolean("COOKIE_TWO_TOGGLE_STATE", true));
        assertTrue(prefs.getBoolean("COOKIE_THREE_TOGGLE_STATE", false));
    }
}
