package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.analytics4.AppUtils;
import app.booking2.Trip;
import app.push.cem.Below15NotificationManager;
import app.push.cem.CemProfileRegistrar;
import app.store.DatabaseAccess;

import com.dalrotia.mdesmdp.services.fcm.MessagingService;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import prefs.AppPreferences;
import trips.TripAnalytics;

/**
 * The device's push profiles on the backend stand-in: the CEM profile of the stored trips'
 * bookings, registered when the app posts its trip list, and the 15below subscription of one
 * booking, each with the push token the messaging service received.
 */
public class PushProfileTest extends ShellTest {

    @Before
    public void aPushToken() throws Exception {
        put("DB_USERPROFILES", "[{\"userKey\":\"U-1\",\"id\":\"P-1\"}]");
        Robolectric.setupService(MessagingService.class).onNewToken("token-7");
    }

    @Test
    public void storedTripsAreRegisteredAndADeletedOneLeavesTheProfile() throws Exception {
        // The member's bookings, which the main screen retrieves and stores as it starts.
        put("DB_USERPROFILES_RESPONSE", FrequentFlyerTripsTest.MEMBER);
        ShellSupport.launchToMain(null);
        ServicesSupport.waitUntil("no profile id", () -> !profileId().isEmpty());
        JSONObject profile = ServicesSupport.get(backend.address(), "/merciClientWS/api/mobile/cemProfile?profileID=" + profileId());
        assertEquals("token-7", profile.getString("pushToken"));
        assertEquals(2, profile.getJSONArray("bookings").length());
        assertEquals("MARTIN", profile.getJSONArray("bookings").getJSONObject(0).getString("lastName"));
        assertTrue(read("BOOKING_REFERENCE_DATA").contains("TRP202"));

        // The trip list deletes TRP202 and sends the bookings that remain.
        AtomicReference<Boolean> deleted = new AtomicReference<>();
        CemProfileRegistrar.INSTANCE.sendCemRequestWithCallback("DELETE",
                TripAnalytics.appendPassenger("TRP101", "MARTIN", "CLAIRE", new JSONArray()), "GB", done -> {
                    deleted.set(done);
                    return Unit.INSTANCE;
                });
        ServicesSupport.waitUntil("no answer to the delete", () -> deleted.get() != null);
        assertEquals(Boolean.TRUE, deleted.get());
        JSONArray left = ServicesSupport.get(backend.address(), "/merciClientWS/api/mobile/cemProfile?profileID="
                + profileId()).getJSONArray("bookings");
        assertEquals(1, left.length());
        assertEquals("TRP101", left.getJSONObject(0).getString("pnr"));
    }

    @Test
    public void bookingIsSubscribedAndUnsubscribed() throws Exception {
        Trip trip = AppUtils.getGson().fromJson("{\"tripReference\":\"ABC123\",\"date\":1780000000000,"
                + "\"flightSegments\":[{\"arrivalTime\":1780010000000}]}", Trip.class);
        String subscription = "/merciClientWS/api/mobile/15belowRegistration?bookingRef=ABC123";

        Below15NotificationManager.INSTANCE.updateBookingReference(trip, "PUT");
        ServicesSupport.waitUntil("not subscribed", () -> read("BELOW15_BOOKING_REFERENCE_DATA").contains("\"ABC123\":\"SUCCESS\""));
        JSONObject kept = ServicesSupport.get(backend.address(), subscription);
        assertEquals("token-7", kept.getString("firebaseToken"));
        assertEquals("20260528", kept.getString("creationDate"));

        Below15NotificationManager.INSTANCE.updateBookingReference(trip, "DELETE");
        ServicesSupport.waitUntil("not unsubscribed", () -> !read("BELOW15_BOOKING_REFERENCE_DATA").contains("ABC123"));
        assertNull(ServicesSupport.get(backend.address(), subscription));
    }

    private static String profileId() {
        return AppPreferences.getPreferences().getString("CEM_PUSH_NOTIFICATION_PROFILE_ID", "");
    }

    private static void put(String key, String value) {
        AtomicReference<Long> id = new AtomicReference<>();
        DatabaseAccess.putValue(key, value, row -> {
            id.set(row);
            return Unit.INSTANCE;
        });
        ServicesSupport.waitUntil("not stored: " + key, () -> id.get() != null);
    }

    private static String read(String key) {
        AtomicReference<String> value = new AtomicReference<>();
        AtomicReference<Boolean> done = new AtomicReference<>();
        DatabaseAccess.getValue(key, stored -> {
            value.set(stored);
            done.set(true);
            return Unit.INSTANCE;
        });
        ServicesSupport.waitUntil("not read: " + key, () -> done.get() != null);
        return String.valueOf(value.get());
    }
}
