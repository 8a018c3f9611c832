package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import api.ApiResponse;

import app.analytics.AnalyticsWrapper;

import com.dalrotia.mdesmdp.activities.MainActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import eventbus.EventBus;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The app's analytics events, from the screens through AnalyticsWrapper and FirebaseTracker to Firebase. */
public class AnalyticsTrackingTest extends ShellTest {

    @Test
    public void aTabsScreenAndItsNavigationAreLoggedAsTheirBundles() {
        // AnalyticsWrapper is a process-wide object: it subscribed to the store of the first
        // Application of this test process, so it is pointed at this one's, as it subscribes.
        EventBus.getInstance().subscribe(AnalyticsWrapper.INSTANCE,
                states -> states.select(ApiResponse::getAnalyticsState).skipRepeats());
        // A later start: the first start's secure access page goes back to the home page, after
        // which the navigator knows no flow (MainActivity.onBackPressed) to log as the origin.
        ShellSupport.launchToMain(null);
        ShellSupport.newProcess();
        MainActivity main = ShellSupport.launchToMain(null);
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        ShellSupport.waitUntil("home not logged", () -> find(firebase.getLoggedEvents(), "screen_view", "HomePageFragment") != null);
        ShellSupport.tap(main.binding.bottomBar, "Book");
        ShellSupport.waitUntil("events not logged", () -> find(firebase.getLoggedEvents(), "screen_view", "SearchPageFragment") != null
                && find(firebase.getLoggedEvents(), "app_user_event", "SEARCHPAGE") != null);

        Bundle screen = find(firebase.getLoggedEvents(), "screen_view", "SearchPageFragment");
        assertEquals("Book a flight page", screen.getString("screen_name"));
        assertEquals("app:native:search", screen.getString("page_structure"));
        assertEquals("in-gb", screen.getString("market_language"));
        Bundle navigation = find(firebase.getLoggedEvents(), "app_user_event", "SEARCHPAGE");
        assertEquals("navigation_clicks", navigation.getString("event_category"));
        assertEquals("HOMEPAGE", navigation.getString("flow_origin"));
    }

    /** The last event of that name whose bundle holds the value (a screen's class, a flow's destination). */
    private static Bundle find(List<FirebaseAnalytics.Event> events, String name, String value) {
        for (int i = events.size() - 1; i >= 0; i--) {
            Bundle params = events.get(i).params;
            if (events.get(i).name.equals(name) && params.keySet().stream().anyMatch(key -> value.equals(params.get(key)))) {
                return params;
            }
        }
        return null;
    }
}
