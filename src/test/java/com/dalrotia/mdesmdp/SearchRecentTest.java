package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdesmdp.R;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import recentsearch.RecentSearchDialog;

/** Recent searches: a search made is listed in the recent-search dialog, and picking it fills the page again. */
@RunWith(RobolectricTestRunner.class)
public class SearchRecentTest {

    @Test
    public void aSearchMadeIsListedAndPickingItFillsThePage() throws Exception {
        AppCompatActivity activity = SearchPages.showSearchPage("tx_merci_text_tt_one_way");
        AirportSelector route = activity.findViewById(R.id.airportSelector);
        SearchPages.pickRoute(activity, route, "Paris", "Rome");
        SearchPages.Navigation navigation = new SearchPages.Navigation();
        activity.findViewById(R.id.searchButton).performClick();
        assertTrue(SearchPages.await(() -> navigation.last != null));
        navigation.stop();
        SearchPages.pickRoute(activity, route, "London", "New York");

        PageHeader header = activity.findViewById(R.id.pageHeader);
        RecyclerView[] list = new RecyclerView[1];
        // The search is kept in the background, so the dialog is opened again until it lists it.
        assertTrue("the search is listed", SearchPages.await(() -> {
            RecentSearchDialog open = (RecentSearchDialog) activity.getSupportFragmentManager().findFragmentByTag("recent_search_dialog");
            if (open == null) {
                header.getPageHeaderIcon1().performClick();
                return false;
            }
            list[0] = open.getRecyclerView();
            boolean listed = list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 1;
            if (!listed) {
                open.dismiss();
            }
            return listed;
        }));
        RecyclerView.ViewHolder row = list[0].getAdapter().createViewHolder(list[0], 0);
        list[0].getAdapter().bindViewHolder(row, 0);
        assertEquals("CDG - FCO", SearchPages.find(row.itemView, TextView.class).get(0).getText().toString());
        row.itemView.performClick();
        SearchPages.idle();
        assertEquals("CDG", route.getDepartureAirportCode().getText().toString());
        assertEquals("FCO", route.getArrivalAirportCode().getText().toString());
    }
}
