package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics4.AppUtils;
import app.cabin.CabinDialogFragment;
import app.config2.AppDataStore;
import app.store.DatabaseAccess;

import com.dalrotia.mdesmdp.R;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;
import com.dalrotia.mdp.uikit.counterview.CounterView;
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Book a flight on the search page: route (picked and swapped), round trip dates from the calendar,
 * passengers within the counters' limits and a cabin; the search opens the booking page with the
 * query built from that choice and is kept as a recent search.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchBookFlightTest {

    @Test
    public void roundTripOpensTheBookingPageWithItsQueryAndIsKeptAsRecentSearch() throws Exception {
        ProfilePages.pointApp();
        AppCompatActivity activity = SearchPages.showSearchPage("tx_merci_text_tt_round_trip");
        AirportSelector route = activity.findViewById(R.id.airportSelector);
        FieldSelector passengers = activity.findViewById(R.id.passengerSelector);
        FieldSelector cabin = activity.findViewById(R.id.cabinSelector);

        SearchPages.pickRoute(activity, route, "Paris", "New York");
        route.getSwitchIcon().performClick();
        SearchPages.idle();
        assertEquals("JFK", route.getDepartureAirportCode().getText().toString());
        assertEquals("CDG", route.getArrivalAirportCode().getText().toString());

        activity.findViewById(R.id.dateSelectorView).performClick();
        SearchPages.idle();
        long departure = SearchPages.tapDay(activity, 10);
        long back = SearchPages.tapDay(activity, 17);
        assertTrue(SearchPages.await(() -> activity.getSupportFragmentManager().findFragmentByTag("calendar_dialog") == null));

        // Two adults; a third infant is beyond the limit of one infant for each adult.
        List<CounterView> views = SearchPages.openPassengerCounters(activity);
        views.get(0).getPlusButtonView().performClick();
        for (int i = 0; i < 3; i++) {
            views.get(2).getPlusButtonView().performClick();
        }
        SearchPages.confirmPassengers();
        assertEquals("2 Adults, 2 Infants", passengers.getFieldSelectorText().getText().toString());

        cabin.performClick();
        SearchPages.idle();
        CabinDialogFragment sheet = (CabinDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("cabin_dialog");
        RecyclerView cabins = sheet.getCabinListView();
        RecyclerView.ViewHolder business = cabins.getAdapter().createViewHolder(cabins, 0);
        cabins.getAdapter().bindViewHolder(business, 1);
        business.itemView.performClick();
        SearchPages.idle();
        assertEquals("Business", cabin.getFieldSelectorText().getText().toString());

        SearchPages.Navigation navigation = new SearchPages.Navigation();
        activity.findViewById(R.id.searchButton).performClick();
        assertTrue("the booking page opens", SearchPages.await(() -> navigation.last != null));
        navigation.stop();
        assertEquals("WEB_VIEW", navigation.last.getTo());
        Bundle page = navigation.last.getBundle();
        assertEquals("http://" + AppDataStore.shared.getBaseParam("host") + "/DZDX", page.getString("WV_REQ_URL"));
        String query = "&" + page.getString("WV_REQ_PARAMS") + "&";
        for (String entry : new String[]{"TRIP_TYPE=R", "B_LOCATION_1=JFK", "E_LOCATION_1=CDG",
                "B_DATE_1=" + AppUtils.formatTimestamp(departure, "yyyyMMdd", Locale.US) + "0000",
                "B_DATE_2=" + AppUtils.formatTimestamp(back, "yyyyMMdd", Locale.US) + "0000",
                "TRAVELLER_TYPE_1=ADT", "TRAVELLER_TYPE_2=ADT", "TRAVELLER_TYPE_3=INF", "TRAVELLER_TYPE_4=INF",
                "CABIN=B", "FLOW=REVENUE", "SITE=DZ"}) {
            assertTrue(entry + " in " + query, query.contains("&" + entry + "&"));
        }
        assertTrue(!query.contains("TRAVELLER_TYPE_5="));

        AtomicReference<String> recent = new AtomicReference<>();
        assertTrue("kept as recent search", SearchPages.await(() -> {
            DatabaseAccess.getValue("recent_search_data_key", value -> {
                recent.set(value);
                return kotlin.Unit.INSTANCE;
            });
            return recent.get() != null && recent.get().contains("\"origin\":\"JFK\"");
        }));
    }
}
