package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics4.AppUtils;
import app.multicity.MultiCityAdapter;

import com.dalrotia.mdesmdp.R;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Multi-city on the search page: legs are added and removed (never fewer than two), each gets its
 * airports and date; a leg without them is shown as missing and stops the search, and the search
 * carries every leg.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMultiCityTest {

    @Test
    public void everyLegWithItsAirportsAndDateIsSearched() throws Exception {
        AppCompatActivity activity = SearchPages.showSearchPage("tx_merci_multiCity");
        RecyclerView legs = activity.findViewById(R.id.multiCityRecyclerView);
        assertEquals(View.VISIBLE, ((View) legs.getParent()).getVisibility());
        assertEquals(2, legs.getAdapter().getItemCount());

        View addFlight = activity.findViewById(R.id.addFlightButton);
        addFlight.performClick();
        addFlight.performClick();
        SearchPages.idle();
        assertEquals(4, legs.getAdapter().getItemCount());
        leg(legs, 3).getBinding().multiCityDelete.performClick();
        leg(legs, 2).getBinding().multiCityDelete.performClick();
        SearchPages.idle();
        assertEquals(2, legs.getAdapter().getItemCount());
        // With two legs left, neither offers delete.
        assertEquals(View.GONE, leg(legs, 1).getBinding().multiCityDelete.getVisibility());

        pickLeg(activity, legs, 0, "Paris", "Rome", 5);
        SearchPages.Navigation navigation = new SearchPages.Navigation();
        activity.findViewById(R.id.searchButton).performClick();
        SearchPages.idle();
        // The second leg has no airports or date yet: shown as missing, and no search starts.
        assertEquals(View.VISIBLE, leg(legs, 1).getBinding().emptyDateText.getVisibility());
        assertNull(navigation.last);

        pickLeg(activity, legs, 1, "Rome", "Nice", 9);
        assertEquals(View.GONE, leg(legs, 1).getBinding().emptyDateText.getVisibility());
        activity.findViewById(R.id.searchButton).performClick();
        assertTrue(SearchPages.await(() -> navigation.last != null));
        navigation.stop();
        String query = "&" + navigation.last.getBundle().getString("WV_REQ_PARAMS") + "&";
        for (String entry : new String[]{"TRIP_TYPE=M", "B_LOCATION_1=CDG", "E_LOCATION_1=FCO", "B_DATE_1=" + day(5),
                "B_LOCATION_2=FCO", "E_LOCATION_2=NCE", "B_DATE_2=" + day(9)}) {
            assertTrue(entry + " in " + query, query.contains("&" + entry + "&"));
        }
        assertTrue(!query.contains("B_LOCATION_3="));
    }

    private static MultiCityAdapter.MultiCityViewHolder leg(RecyclerView legs, int position) {
        SearchPages.idle();
        legs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        legs.layout(0, 0, 1080, 4000);
        return (MultiCityAdapter.MultiCityViewHolder) legs.findViewHolderForAdapterPosition(position);
    }

    private static void pickLeg(AppCompatActivity activity, RecyclerView legs, int position, String from, String to, int days)
            throws InterruptedException {
        leg(legs, position).getBinding().multiCityAirportSelector.getDepartureContainer().performClick();
        SearchPages.idle();
        SearchPages.pickAirport(activity, from);
        leg(legs, position).getBinding().multiCityAirportSelector.getArrivalContainer().performClick();
        SearchPages.idle();
        SearchPages.pickAirport(activity, to);
        leg(legs, position).getBinding().flightCard.performClick();
        SearchPages.idle();
        SearchPages.tapDay(activity, days);
        assertTrue(SearchPages.await(() -> activity.getSupportFragmentManager().findFragmentByTag("calendar_dialog") == null));
    }

    private static String day(int daysFromToday) {
        return AppUtils.formatTimestamp(app.util.TimeUtilsKt.startOfDay(System.currentTimeMillis() + daysFromToday * 86400000L)
                .getTimeInMillis(), "yyyyMMdd", Locale.US) + "0000";
    }
}
