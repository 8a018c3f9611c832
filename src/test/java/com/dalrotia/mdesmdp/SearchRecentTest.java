/*
 * Drives the one-way search through the SearchPages helpers, from the route and calendar picks to
 * the query of the booking intent. It then reads the recent-search list that the page header's
 * first icon opens, and checks that tapping its only row puts the first route's airport codes back
 * on the selector.
 */
package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics4.AppUtils;

import com.dalrotia.mdesmdp.R;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import java.util.Locale;

import org.junit.Test;

import recentsearch.RecentSearchDialog;

/**
 * A one-way search opens the booking page with its query, and is listed in the recent-search
 * dialog; picking it there fills the page again.
 */
public class SearchRecentTest extends ShellTest {

    @Test
    public void aOneWaySearchIsListedAndPickingItFillsThePage() throws Exception {
        MainActivity main = SearchPages.bookPage("tx_merci_text_tt_one_way");
        AirportSelector route = main.findViewById(R.id.airportSelector);
        SearchPages.pickRoute(main, route, "Paris", "Rome");
        main.findViewById(R.id.dateSelector).performClick();
        SearchPages.idle();
        // pickDays returns the start-of-day time of each tapped day, so day[0] is three days from
        // today; formatted as yyyyMMdd in the US locale with "0000" appended, it must equal the
        // query's B_DATE_1.
        long[] day = SearchPages.pickDays(main, 3);
        // query wraps the parameters in "&", so each entry below only matches as a whole, such as
        // "&CABIN=E&".
        String query = SearchPages.query(SearchPages.search(main));
        for (String entry : new String[]{"TRIP_TYPE=O", "B_LOCATION_1=CDG", "E_LOCATION_1=FCO",
                "B_DATE_1=" + AppUtils.formatTimestamp(day[0], "yyyyMMdd", Locale.US) + "0000", "TRAVELLER_TYPE_1=ADT", "CABIN=E"}) {
            assertTrue(entry + " in " + query, query.contains("&" + entry + "&"));
        }
        // A one-way search has no second leg, so no second date may appear in the query.
        assertTrue(!query.contains("B_DATE_2="));
        // Moving the route to other airports first means the CDG and FCO checked at the end can
        // only come from the recent row.
        SearchPages.pickRoute(main, route, "London", "New York");

        PageHeader header = main.findViewById(R.id.pageHeader);
        RecyclerView[] list = new RecyclerView[1];
        // The search is kept in the background, so the dialog is opened again until it lists it.
        assertTrue("the search is listed", SearchPages.await(() -> {
            RecentSearchDialog open = (RecentSearchDialog) main.getSupportFragmentManager().findFragmentByTag("recent_search_dialog");
            if (open == null) {
                header.getPageHeaderIcon1().performClick();
                return false;
            }
            list[0] = open.getRecyclerView();
            // Exactly one listed search is required; with any other count the dialog is dismissed,
            // so the next pass of await reopens it from the header.
            boolean listed = list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 1;
            if (!listed) {
                open.dismiss();
            }
            return listed;
        }));
        // The row is created and bound by hand, without a layout pass, so its first TextView shows
        // the route text.
        RecyclerView.ViewHolder row = list[0].getAdapter().createViewHolder(list[0], 0);
        list[0].getAdapter().bindViewHolder(row, 0);
        assertEquals("CDG - FCO", SearchPages.find(row.itemView, TextView.class).get(0).getText().toString());
        row.itemView.performClick();
        SearchPages.idle();
        assertEquals("CDG", route.getDepartureAirportCode().getText().toString());
        assertEquals("FCO", route.getArrivalAirportCode().getText().toString());
    }
}
