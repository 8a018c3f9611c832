package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.AppDataStore;

import com.dalrotia.mdp.triplistpage.tripcard.ui.MyTripsCard;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import trip.list.DorroVikFragment;
import trip.list.TripFragment;
import trip.list.UpcomingTripFragment;

/**
 * The my-trips page's lists from the stored trips: upcoming and past tabs, in date order, empty
 * views, the trip page for a card, pull to refresh and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class TripListsTest extends TripScreens {

    /** TRP101's bounds, a month ahead and a week later, whichever day the test runs. */
    private static final long OUTBOUND = System.currentTimeMillis() + 30 * 86400000L;
    private static final long RETURN = OUTBOUND + 7 * 86400000L;

    /** TRP101's two bounds, stored out of date order, and TRP202's past bound. */
    private static final String STORED = "{\"TRP101\":["
            + bound("TRP101", "LHR", "CDG", RETURN)
            + "," + bound("TRP101", "CDG", "LHR", OUTBOUND) + "],"
            + "\"TRP202\":[" + bound("TRP202", "NCE", "AMS", 1714630000000L) + "]}";

    private static String bound(String reference, String from, String to, long departure) {
        return "{\"bookingReference\":\"" + reference + "\",\"lastName\":\"MARTIN\",\"firstName\":\"CLAIRE\","
                + "\"originLocationCode\":\"" + from + "\",\"destinationLocationCode\":\"" + to + "\","
                + "\"tripType\":\"R\",\"departureTime\":\"" + departure + "\",\"departureTimeUtc\":\"" + departure
                + "\",\"arrivalTime\":\"" + (departure + 3600000L) + "\",\"arrivalTimeUtc\":\"" + (departure + 3600000L) + "\"}";
    }

    @Test
    public void withoutTripsBothTabsShowTheirEmptyView() {
        TripFragment page = show(TripFragment.Companion.create(new NoCallbacks()));
        UpcomingTripFragment upcoming = waitFor(() -> child(page, UpcomingTripFragment.class));
        DorroVikFragment past = waitFor(() -> child(page, DorroVikFragment.class));
        waitUntil(() -> upcoming.getUpcomingTripEmptyView().getVisibility() == View.VISIBLE
                && past.getDorroVikEmptyView().getVisibility() == View.VISIBLE);
        assertEquals("No trips avail", past.getDorroVikEmptyView().getEmptyHeadingText().getText().toString());
    }

    @Test
    public void storedTripsAreListedInDateOrderAndACardOpensItsTripPage() {
        write("DB_TRIPLIST", STORED);
        TripFragment page = show(TripFragment.Companion.create(new NoCallbacks()));
        RecyclerView upcoming = list(waitFor(() -> child(page, UpcomingTripFragment.class)).getUpcomingTripListView(), 2);
        RecyclerView past = list(waitFor(() -> child(page, DorroVikFragment.class)).getDorroVikListView(), 1);

        assertTrue(bookingRef(past, 0).contains("TRP202"));
        // The outbound bound comes before the return a week later.
        MyTripsCard first = card(upcoming, 0);
        assertEquals(View.VISIBLE, upcoming.getVisibility());
        assertTrue(bookingRef(upcoming, 0).contains("TRP101"));
        assertTrue(first.getTripTravelDates().getText().toString().startsWith(dayOfMonth(OUTBOUND)));
        assertTrue(card(upcoming, 1).getTripTravelDates().getText().toString().startsWith(dayOfMonth(RETURN)));

        first.performClick();
        assertEquals("TRIP-DETAILS", navigationTo("WEB_VIEW").getBundle().getString("WV_SOURCE"));
    }

    @Test
    public void pullToRefreshFetchesEveryOrderAnew() throws Exception {
        String appData = Backend.shippedAppData(RuntimeEnvironment.getApplication());
        JSONObject withDcFlow = new JSONObject(appData);
        withDcFlow.getJSONObject("data").getJSONObject("booking").getJSONObject("mindexa")
                .getJSONObject("siteParam").put("bravaRenFlow", "DC");
        AppDataStore.Companion.loadParameters(withDcFlow.toString());
        write("DB_TRIPLIST", STORED);
        TripFragment page = show(TripFragment.Companion.create(new NoCallbacks()));
        UpcomingTripFragment upcoming = waitFor(() -> child(page, UpcomingTripFragment.class));
        list(upcoming.getUpcomingTripListView(), 2);

        upcoming.getSwipeRefreshLayout().setRefreshing(true);
        // The swipe listener, as a pull calls it.
        callRefreshListener(upcoming);
        // Each order is asked for through the DX order API and stored as the parsed bounds, with
        // the cities and flights of the order's dictionaries.
        waitUntil(() -> read("DB_TRIPLIST").contains("\"originCityName\":\"Paris\""));
        assertTrue(read("DB_TRIPLIST").contains("\"flightNumber\":\"2101\""));
        assertFalse(upcoming.getSwipeRefreshLayout().isRefreshing());
    }

    @Test
    public void deleteRemovesTheTripFromTheStoreTheListAndItsPushRegistration() {
        write("DB_TRIPLIST", STORED);
        write("BOOKING_REFERENCE_DATA", "{\"bookingReferenceMap\":{\"TRP101\":{\"lastName\":\"MARTIN\",\"firstName\":\"CLAIRE\"},"
                + "\"TRP202\":{\"lastName\":\"MARTIN\",\"firstName\":\"CLAIRE\"}}}");
        TripFragment page = show(TripFragment.Companion.create(new NoCallbacks()));
        RecyclerView past = list(waitFor(() -> child(page, DorroVikFragment.class)).getDorroVikListView(), 1);

        card(past, 0).getTripOverFlowBtn().performClick();
        idle();
        View delete = find(page.requireActivity().getWindow().getDecorView(), "Delete trip");
        while (!delete.hasOnClickListeners()) {
            delete = (View) delete.getParent();
        }
        delete.performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        waitUntil(() -> !read("DB_TRIPLIST").contains("TRP202"));
        assertTrue(read("DB_TRIPLIST").contains("TRP101"));
        assertEquals(0, past.getAdapter().getItemCount());
        waitUntil(() -> !read("BOOKING_REFERENCE_DATA").contains("TRP202"));
        assertTrue(read("BOOKING_REFERENCE_DATA").contains("TRP101"));
    }

    /** The day of the month the card shows for a bound's time (a local time written as UTC). */
    private static String dayOfMonth(long time) {
        SimpleDateFormat format = new SimpleDateFormat("dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(time));
    }

    private static RecyclerView list(RecyclerView list, int count) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 8000);
        return list;
    }

    private static MyTripsCard card(RecyclerView list, int position) {
        return (MyTripsCard) list.getLayoutManager().findViewByPosition(position);
    }

    private static String bookingRef(RecyclerView list, int position) {
        return card(list, position).getTripBookingRefText().getText().toString();
    }

    private static void callRefreshListener(UpcomingTripFragment upcoming) throws Exception {
        java.lang.reflect.Field field = androidx.swiperefreshlayout.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) field.get(upcoming.getSwipeRefreshLayout())).onRefresh();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
