package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdesmdp.activities.MainActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import trip.list.UpcomingTripFragment;

/**
 * The My trips tab's lists of the added trips: upcoming and past tabs, in date order, empty
 * views, a card's trip page, pull to refresh, and a tab's last trip deleted, which leaves the
 * other tab's list as stored.
 */
@RunWith(RobolectricTestRunner.class)
public class TripListsTest extends TripScreens {

    @Test
    public void withoutTripsBothTabsShowTheirEmptyView() {
        MainActivity main = myTrips();
        // The tabs shown now (the page may be shown anew while it loads).
        waitUntil(() -> upcoming(main) != null && past(main) != null
                && upcoming(main).getUpcomingTripEmptyView().getVisibility() == View.VISIBLE
                && past(main).getDorroVikEmptyView().getVisibility() == View.VISIBLE);
        assertEquals("No trips avail", past(main).getDorroVikEmptyView().getEmptyHeadingText().getText().toString());
    }

    @Test
    public void tripsAreListedInDateOrderAndACardOpensItsTripPage() {
        MainActivity main = withTrips();
        RecyclerView upcoming = list(upcoming(main).getUpcomingTripListView(), 2);
        // TRP101's outbound (in 30 days) comes before its return a week later.
        assertTrue(bookingRef(upcoming, 0).contains("TRP101"));
        assertTrue(card(upcoming, 0).getTripTravelDates().getText().toString().startsWith(day(30)));
        assertTrue(card(upcoming, 1).getTripTravelDates().getText().toString().startsWith(day(37)));
        // Neither TRP101 (no upgrade offer) nor the flown TRP202 shows a third row of buttons.
        assertFalse(card(upcoming, 0).getTripCardMyPalBtn().isShown());
        assertFalse(card(list(past(main).getDorroVikListView(), 1), 0).getTripCardMyPalBtn().isShown());

        card(upcoming, 0).performClick();
        assertEquals("TRIP-DETAILS", startedPage(main).getIntent().getStringExtra("WV_SOURCE"));
    }

    @Test
    public void pullToRefreshFetchesEveryOrderAnew() throws Exception {
        MainActivity main = withTrips();
        // The DC refresh excludes the per-trip refresh, which the shipped data picks.
        ShellSupport.appData(backend, "bravaRenFlow", "DC");
        UpcomingTripFragment upcoming = upcoming(main);
        list(upcoming.getUpcomingTripListView(), 2);

        upcoming.getSwipeRefreshLayout().setRefreshing(true);
        // The swipe listener, as a pull calls it.
        java.lang.reflect.Field listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(upcoming.getSwipeRefreshLayout())).onRefresh();
        // Each order is asked for through the DX order API and stored as the parsed bounds, with
        // the cities and flights of the order's dictionaries.
        waitUntil(() -> read("DB_TRIPLIST").contains("\"originCityName\":\"Paris\""));
        assertTrue(read("DB_TRIPLIST").contains("\"flightNumber\":\"2101\""));
        assertFalse(upcoming.getSwipeRefreshLayout().isRefreshing());
    }

    @Test
    public void aTabsLastTripDeletedLeavesTheOtherTabAsStored() {
        MainActivity main = withTrips();
        RecyclerView upcoming = list(upcoming(main).getUpcomingTripListView(), 2);
        RecyclerView past = list(past(main).getDorroVikListView(), 1);

        // TRP101's two bounds: the booking leaves the store, the upcoming tab empties, TRP202 stays.
        delete(main, card(upcoming, 0));
        waitUntil(() -> !read("DB_TRIPLIST").contains("TRP101"));
        delete(main, card(list(upcoming, 1), 0));
        waitUntil(() -> upcoming(main).getUpcomingTripEmptyView().getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, past.getVisibility());
        assertEquals(1, past.getAdapter().getItemCount());

        // Added again, TRP101 stays listed when the past tab's last trip goes.
        addTrip(main, BOOKING, "TRP101", "Martin");
        list(upcoming, 2);
        delete(main, card(past, 0));
        waitUntil(() -> !read("DB_TRIPLIST").contains("TRP202"));
        waitUntil(() -> past(main).getDorroVikEmptyView().getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, upcoming.getVisibility());
        assertEquals(2, upcoming.getAdapter().getItemCount());
    }

    /** My trips with TRP202 (flown in 2024) and TRP101 (in a month), added by taps. */
    private static MainActivity withTrips() {
        MainActivity main = myTrips();
        addTrip(main, BOOKING, "TRP202", "Martin");
        list(past(main).getDorroVikListView(), 1);
        addTrip(main, BOOKING, "TRP101", "Martin");
        return main;
    }

    /** The day of the month, in that many days, that the card shows first. */
    private static String day(int days) {
        return String.format("%02d", LocalDate.now().plusDays(days).getDayOfMonth());
    }
}
