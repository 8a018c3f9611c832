package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import app.trips3.FlyerTripsRefresher;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.AppPreferences;

/**
 * The logged-in member's trips: the refresh the home screen runs after login reads the stored
 * member, retrieves the member's bookings from the backend stand-in and stores them.
 */
@RunWith(RobolectricTestRunner.class)
public class FrequentFlyerTripsTest extends TripScreens {

    static final String MEMBER = "{\"profileData\":[{\"membershipNumber\":\"200300400\","
            + "\"firstName\":\"CLAIRE\",\"lastName\":\"MARTIN\",\"ffProgramme\":\"ZZ\"}]}";

    @Test
    public void theMembersTripsAreRetrievedAndStored() {
        write("DB_USERPROFILES_RESPONSE", MEMBER);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AtomicReference<Boolean> refreshed = new AtomicReference<>();
        FlyerTripsRefresher.INSTANCE.refresh(activity, true, done -> {
            refreshed.set(done);
            return Unit.INSTANCE;
        });
        waitUntil(() -> refreshed.get() != null);
        assertEquals(Boolean.TRUE, refreshed.get());

        waitUntil(() -> read("DB_TRIPLIST").contains("\"TRP101\""));
        String stored = read("DB_TRIPLIST");
        assertTrue(stored.contains("\"TRP202\""));
        // Each booking is marked with the member's number.
        assertTrue(stored.contains("\"isFFLinked\":\"200300400\""));
        assertTrue(AppPreferences.getPreferences().getLong("LAST_SUCCESSFUL_FF_UPDATE", 0) > 0);
        assertEquals("UPDATED_TRIP_LIST", navigationTo("DISPATCH_TO_WATCH").getBundle().keySet().iterator().next());
    }
}
