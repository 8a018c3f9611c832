package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.AppDataStore;
import app.miles2.MilesCashDialog;
import app.util.StringUtils;

import com.dalrotia.mdesmdp.R;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.uikit.milesfieldselector.MilesFieldSelector;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Paying with miles: with the member logged in, the miles toggle (the shipped award UI) shows the
 * member's balance (the profile refreshed from the backend stand-in) and the search asks for an
 * award booking on the award site. Where the miles UI is a field, it lists the payment options of
 * the search reference data; an option restricted in the search's cabin only explains why, and the
 * chosen one shows in the field and makes the search an award one.
 */
public class SearchMilesTest extends ShellTest {

    @Test
    public void theMembersMilesShowAndTheSearchIsAnAwardOne() throws Exception {
        MainActivity main = memberSearchPage(ShellSupport.launchToMain(null));
        MilesFieldSelector miles = main.findViewById(R.id.milesAndCashSelector);
        miles.getToggleRedeemMiles().performClick();
        assertTrue("the balance shows", SearchPages.await(() ->
                StringUtils.formatMilesBalance("48250").equals(miles.getFieldSelectorText().getText().toString())));

        Intent page = SearchPages.search(main);
        assertEquals("http://" + AppDataStore.shared.getBaseParam("host") + "/DZAWD", page.getStringExtra("WV_REQ_URL"));
        String query = SearchPages.query(page);
        assertTrue(query, query.contains("&FLOW=AWARD&") && query.contains("&SITE=DZA&"));
    }

    @Test
    public void theMilesAndCashFieldListsTheOptionsAndReturnsTheChosenOne() throws Exception {
        MainActivity main = ShellSupport.launchToMain(null);
        // The miles field and the toggle exclude each other; the shipped data has the toggle.
        ShellSupport.appData(backend, "awardFlowUIType", "field");
        memberSearchPage(main);
        SearchPages.pickCabin(main, 2);
        MilesFieldSelector miles = main.findViewById(R.id.milesAndCashSelector);
        miles.performClick();
        SearchPages.idle();
        MilesCashDialog dialog = (MilesCashDialog) main.getSupportFragmentManager().findFragmentByTag("miles_and_cash_dialog");
        RecyclerView list = dialog.getMilesCashListView();
        List<String> names = new ArrayList<>();
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.milesAndCashText)).getText().toString());
            rows.add(row);
        }
        assertEquals(List.of("Cash", "Miles", "Miles and cash"), names);

        rows.get(1).itemView.performClick();
        SearchPages.idle();
        assertEquals("Restricted cabin info Miles", SearchPages.latestToast());
        assertTrue("a restricted option does not end the list", dialog.isAdded());
        rows.get(2).itemView.performClick();
        SearchPages.idle();
        assertTrue(miles.getFieldSelectorText().getText().toString().startsWith("Miles and cash ("));
        assertTrue(SearchPages.query(SearchPages.search(main)).contains("&FLOW=AWARD&"));
    }

    /** The one-way search page of the logged-in member, from Paris to Nice. */
    private static MainActivity memberSearchPage(MainActivity main) throws Exception {
        ProfilePages.loginByTaps(main, ProfilePages.MEMBER, ProfilePages.PIN);
        SearchPages.book(main, "tx_merci_text_tt_one_way");
        SearchPages.pickRoute(main, main.findViewById(R.id.airportSelector), "Paris", "Nice");
        return main;
    }
}
