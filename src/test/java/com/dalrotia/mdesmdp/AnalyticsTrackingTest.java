package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import api.ApiResponse;

import app.analytics.AnalyticsWrapper;
import app.analytics3.AnalyticsData;
import app.session.ScreenTracker;

import com.google.firebase.analytics.FirebaseAnalytics;

import eventbus.EventBus;
import events.CardActionEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's analytics events, from the event bus through AnalyticsWrapper and FirebaseTracker to Firebase. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackingTest {

    @Test
    public void eventsOfTheAppAreLoggedAsTheirBundles() {
        // AnalyticsWrapper is a process-wide object: it subscribed to the store of the first
        // Application of this test process, so it is pointed at this one's, as it subscribes.
        EventBus.getInstance().subscribe(AnalyticsWrapper.INSTANCE,
                states -> states.select(ApiResponse::getAnalyticsState).skipRepeats());
        // The lifecycle calls of the app's activities (HomeActivity) reach the wrapper's trackers.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnalyticsWrapper.INSTANCE.onActivityStarted(activity);
        AnalyticsWrapper.INSTANCE.onActivityResumed(activity);
        AnalyticsWrapper.INSTANCE.onActivityPaused(activity);

        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
        int before = firebase.getLoggedEvents().size();
        ScreenTracker.trackScreen("Book a flight page", "SearchPageFragment");
        EventBus.getInstance().post(new CardActionEvent("ADD_TRIP", new AnalyticsData()));
        ServicesSupport.waitUntil("events not logged", () -> firebase.getLoggedEvents().size() >= before + 2);

        List<FirebaseAnalytics.Event> events = firebase.getLoggedEvents().subList(before, before + 2);
        Bundle screen = find(events, "screen_view");
        assertEquals("Book a flight page", screen.getString("screen_name"));
        assertEquals("SearchPageFragment", screen.getString("screen_class"));
        assertEquals("app:native:search", screen.getString("page_structure"));
        assertEquals("in-gb", screen.getString("market_language"));
        Bundle addTrip = find(events, "app_user_event");
        assertEquals("retrieval_clicks", addTrip.getString("event_category"));
        assertEquals("user retrieved trip", addTrip.getString("event_label"));
    }

    private static Bundle find(List<FirebaseAnalytics.Event> events, String name) {
        for (FirebaseAnalytics.Event event : events) {
            if (event.name.equals(name)) {
                return event.params;
            }
        }
        throw new AssertionError("no event " + name);
    }
}
