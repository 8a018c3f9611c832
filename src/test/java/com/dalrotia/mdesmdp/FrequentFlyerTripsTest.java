package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrotia.mdesmdp.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import trip.list.TripFragment;

/**
 * The member's trips: the empty My trips tab's login, once the member has logged in, retrieves
 * the bookings that carry the member's frequent-flyer number from the backend stand-in, stores
 * them and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class FrequentFlyerTripsTest extends TripScreens {

    @Test
    public void theMembersTripsAreRetrievedAtLoginAndListed() {
        MainActivity main = myTrips();
        tapOnPage(main, "Login to retrieve booking");
        // The shipped data asks for the mailed code too.
        ProfilePages.loginWithCode(main, ProfilePages.MEMBER, ProfilePages.PIN);

        // Back on My trips, the member's booking DZ5150 (its two bounds), marked with the number.
        waitUntil(() -> ShellSupport.shown(main) instanceof TripFragment && upcoming(main) != null);
        assertTrue(bookingRef(list(upcoming(main).getUpcomingTripListView(), 2), 0).contains("DZ5150"));
        assertTrue(read("DB_TRIPLIST").contains("\"isFFLinked\":\"100200300\""));
        assertEquals("UPDATED_TRIP_LIST", navigationTo("DISPATCH_TO_WATCH").getBundle().keySet().iterator().next());
    }
}
