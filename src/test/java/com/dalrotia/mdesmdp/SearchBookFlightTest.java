package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.analytics4.AppUtils;
import app.config2.AppDataStore;

import com.dalrotia.mdesmdp.R;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;
import com.dalrotia.mdp.uikit.counterview.CounterView;
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;

import java.util.List;
import java.util.Locale;

import org.junit.Test;

/**
 * Book a flight from the bottom bar's "Book": route (picked and swapped), round trip dates from the
 * calendar, passengers within the counters' limits and a cabin; the search opens the booking page
 * with the query built from that choice; where the custom market management is on, it answers the
 * booking page.
 */
public class SearchBookFlightTest extends ShellTest {

    @Test
    public void roundTripOpensTheBookingPageWithItsQuery() throws Exception {
        MainActivity main = SearchPages.bookPage("tx_merci_text_tt_round_trip");
        AirportSelector route = main.findViewById(R.id.airportSelector);
        FieldSelector passengers = main.findViewById(R.id.passengerSelector);
        FieldSelector cabin = main.findViewById(R.id.cabinSelector);

        SearchPages.pickRoute(main, route, "Paris", "New York");
        route.getSwitchIcon().performClick();
        SearchPages.idle();
        assertEquals("JFK", route.getDepartureAirportCode().getText().toString());
        assertEquals("CDG", route.getArrivalAirportCode().getText().toString());

        main.findViewById(R.id.dateSelector).performClick();
        SearchPages.idle();
        long[] dates = SearchPages.pickDays(main, 10, 17);

        // Two adults; a third infant is beyond the limit of one infant for each adult.
        List<CounterView> views = SearchPages.openPassengerCounters(main);
        views.get(0).getPlusButtonView().performClick();
        for (int i = 0; i < 3; i++) {
            views.get(2).getPlusButtonView().performClick();
        }
        SearchPages.confirmPassengers();
        assertEquals("2 Adults, 2 Infants", passengers.getFieldSelectorText().getText().toString());

        SearchPages.pickCabin(main, 1);
        assertEquals("Business", cabin.getFieldSelectorText().getText().toString());

        Intent page = SearchPages.search(main);
        assertEquals("http://" + AppDataStore.shared.getBaseParam("host") + "/DZDX", page.getStringExtra("WV_REQ_URL"));
        String query = SearchPages.query(page);
        for (String entry : new String[]{"TRIP_TYPE=R", "B_LOCATION_1=JFK", "E_LOCATION_1=CDG",
                "B_DATE_1=" + AppUtils.formatTimestamp(dates[0], "yyyyMMdd", Locale.US) + "0000",
                "B_DATE_2=" + AppUtils.formatTimestamp(dates[1], "yyyyMMdd", Locale.US) + "0000",
                "TRAVELLER_TYPE_1=ADT", "TRAVELLER_TYPE_2=ADT", "TRAVELLER_TYPE_3=INF", "TRAVELLER_TYPE_4=INF",
                "CABIN=B", "FLOW=REVENUE", "SITE=DZ"}) {
            assertTrue(entry + " in " + query, query.contains("&" + entry + "&"));
        }
        assertTrue(!query.contains("TRAVELLER_TYPE_5="));
    }

    @Test
    public void theCustomMarketManagementAnswersTheBookingPage() throws Exception {
        MainActivity main = ShellSupport.launchToMain(null);
        // The custom market management and the app's own booking address exclude each other; the
        // shipped data has the latter.
        ShellSupport.appData(backend, "allowCustomMkt", "true");
        SearchPages.book(main, "tx_merci_text_tt_one_way");
        SearchPages.pickRoute(main, main.findViewById(R.id.airportSelector), "Paris", "Rome");
        Intent page = SearchPages.search(main);
        assertEquals(backend.address() + "/pages/booking", page.getStringExtra("WV_REQ_URL"));
        String query = SearchPages.query(page);
        assertTrue(query, query.contains("&TRIP_TYPE=O&") && query.contains("&B_LOCATION_1=CDG&") && query.contains("&TRAVELLER_TYPE=ADT&"));
    }
}
