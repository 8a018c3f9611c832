package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdesmdp.services.fcm.MessagingService;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import prefs.AppPreferences;

/**
 * The device's push profiles on the backend stand-in as trips are added on My trips and deleted:
 * the CEM profile of the stored trips' bookings and each booking's 15below subscription, with the
 * push token the messaging service received.
 */
public class PushProfileTest extends TripScreens {

    @Before
    public void aPushToken() throws Exception {
        write("DB_USERPROFILES", "[{\"userKey\":\"U-1\",\"id\":\"P-1\"}]");
        Robolectric.setupService(MessagingService.class).onNewToken("token-7");
    }

    @Test
    public void addedTripsAreRegisteredAndSubscribedAndADeletedOneLeavesBoth() throws Exception {
        MainActivity main = myTrips();
        addTrip(main, BOOKING, "TRP202", "Martin");
        RecyclerView past = list(past(main).getDorroVikListView(), 1);
        addTrip(main, BOOKING, "TRP101", "Martin");
        ServicesSupport.waitUntil("no profile id", () -> !profileId().isEmpty());
        ServicesSupport.waitUntil("TRP101 not in the profile", () -> profileBookings().length() == 2);
        assertEquals("MARTIN", profileBookings().getJSONObject(0).getString("lastName"));
        // Subscribed as added: the push token, and the booking's creation day (20 days ago).
        ServicesSupport.waitUntil("not subscribed", () -> read("BELOW15_BOOKING_REFERENCE_DATA").contains("\"TRP101\":\"SUCCESS\""));
        JSONObject subscription = ServicesSupport.get(backend.address(), "/merciClientWS/api/mobile/15belowRegistration?bookingRef=TRP101");
        assertEquals("token-7", subscription.getString("firebaseToken"));
        assertEquals(LocalDate.now().minusDays(20).format(DateTimeFormatter.BASIC_ISO_DATE), subscription.getString("creationDate"));

        // TRP202 deleted: the profile keeps TRP101, and TRP202's subscription ends.
        delete(main, card(past, 0));
        ServicesSupport.waitUntil("TRP202 still in the profile", () -> profileBookings().length() == 1);
        assertEquals("TRP101", profileBookings().getJSONObject(0).getString("pnr"));
        ServicesSupport.waitUntil("not unsubscribed", () -> !read("BELOW15_BOOKING_REFERENCE_DATA").contains("TRP202"));
        assertNull(ServicesSupport.get(backend.address(), "/merciClientWS/api/mobile/15belowRegistration?bookingRef=TRP202"));
    }

    private static String profileId() {
        return AppPreferences.getPreferences().getString("CEM_PUSH_NOTIFICATION_PROFILE_ID", "");
    }

    private static JSONArray profileBookings() {
        try {
            return ServicesSupport.get(backend.address(), "/merciClientWS/api/mobile/cemProfile?profileID=" + profileId()).getJSONArray("bookings");
        } catch (java.io.IOException | org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }
}
