package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics4.AppUtils;
import app.config2.AppDataStore;
import app.multicity.MultiCityAdapter;

import com.dalrotia.mdesmdp.R;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

/**
 * Multi-city on the search page: legs are added and removed (never fewer than two), each gets its
 * airports and its date from a calendar with the leg's low fares; a leg without them is shown as
 * missing and stops the search, and the search carries every leg and the cabin the page shows.
 */
public class SearchMultiCityTest extends ShellTest {

    @Test
    public void everyLegWithItsAirportsAndDateIsSearched() throws Exception {
        MainActivity main = SearchPages.bookPage("tx_merci_text_tt_round_trip");
        // Business on the round trip; multi-city keeps a cabin of its own.
        SearchPages.pickCabin(main, 1);
        SearchPages.clickTab(main.findViewById(R.id.tabView), AppDataStore.shared.getLabel("tx_merci_multiCity"));
        assertEquals("Economy", ((FieldSelector) main.findViewById(R.id.cabinSelector)).getFieldSelectorText().getText().toString());

        RecyclerView legs = main.findViewById(R.id.multiCityRecyclerView);
        assertEquals(View.VISIBLE, ((View) legs.getParent()).getVisibility());
        assertEquals(2, legs.getAdapter().getItemCount());
        View addFlight = main.findViewById(R.id.addFlightButton);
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

        pickLeg(main, legs, 0, "Paris", "Rome");
        // Paris to Rome is flown on weekdays, at 150 (fares.properties).
        int weekday = 1;
        while (day(weekday).get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day(weekday).get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            weekday++;
        }
        int flown = weekday;
        assertTrue("the leg's fare shows", SearchPages.await(() -> "150".equals(SearchPages.dayCell(main, flown).getPriceTextView().getText().toString())));
        SearchPages.pickDays(main, 5);
        // The leg shows the date picked for it.
        assertEquals(new SimpleDateFormat("dd MMM yyyy' - 'EEE", Locale.getDefault()).format(day(5).getTime()),
                leg(legs, 0).getBinding().departureDateHeading.getText().toString() + leg(legs, 0).getBinding().returnDateText.getText());
        main.findViewById(R.id.searchButton).performClick();
        SearchPages.idle();
        // The second leg has no airports or date yet: shown as missing, and no search starts.
        assertEquals(View.VISIBLE, leg(legs, 1).getBinding().emptyDateText.getVisibility());

        pickLeg(main, legs, 1, "Rome", "Nice");
        SearchPages.pickDays(main, 9);
        assertEquals(View.GONE, leg(legs, 1).getBinding().emptyDateText.getVisibility());
        Intent page = SearchPages.search(main);
        String query = SearchPages.query(page);
        for (String entry : new String[]{"TRIP_TYPE=M", "B_LOCATION_1=CDG", "E_LOCATION_1=FCO", "B_DATE_1=" + date(5),
                "B_LOCATION_2=FCO", "E_LOCATION_2=NCE", "B_DATE_2=" + date(9), "CABIN=E"}) {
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

    /** Picks the leg's airports, and opens its calendar. */
    private static void pickLeg(MainActivity main, RecyclerView legs, int position, String from, String to) {
        leg(legs, position).getBinding().multiCityAirportSelector.getDepartureContainer().performClick();
        SearchPages.idle();
        SearchPages.pickAirport(main, from);
        leg(legs, position).getBinding().multiCityAirportSelector.getArrivalContainer().performClick();
        SearchPages.idle();
        SearchPages.pickAirport(main, to);
        leg(legs, position).getBinding().flightCard.performClick();
        SearchPages.idle();
    }

    private static Calendar day(int daysFromToday) {
        return app.util.TimeUtilsKt.startOfDay(System.currentTimeMillis() + daysFromToday * 86400000L);
    }

    private static String date(int daysFromToday) {
        return AppUtils.formatTimestamp(day(daysFromToday).getTimeInMillis(), "yyyyMMdd", Locale.US) + "0000";
    }
}
