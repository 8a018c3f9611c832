package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.miles2.MilesCashDialog;

import app.config2.AppDataStore;
import app.util.StringUtils;

import com.dalrotia.mdesmdp.R;
import com.dalrotia.mdp.uikit.milesfieldselector.MilesFieldSelector;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Paying with miles: with the member logged in, the miles toggle shows the member's balance (the
 * profile refreshed from the backend stand-in) and the search asks for an award booking on the
 * award site. Where the miles field is a field (no toggle), it lists the payment options of the
 * search reference data; an option restricted in the search's cabin only explains why, and the
 * chosen one shows in the field and makes the search an award one.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMilesTest {

    @Test
    public void theMembersMilesShowAndTheSearchIsAnAwardOne() throws Exception {
        AppCompatActivity activity = memberSearchPage("toggle");

        MilesFieldSelector miles = activity.findViewById(R.id.milesAndCashSelector);
        miles.getToggleRedeemMiles().performClick();
        assertTrue("the balance shows", SearchPages.await(() ->
                StringUtils.formatMilesBalance("48250").equals(miles.getFieldSelectorText().getText().toString())));

        SearchPages.Navigation navigation = new SearchPages.Navigation();
        activity.findViewById(R.id.searchButton).performClick();
        assertTrue(SearchPages.await(() -> navigation.last != null));
        navigation.stop();
        assertEquals("http://" + AppDataStore.shared.getBaseParam("host") + "/DZAWD", navigation.last.getBundle().getString("WV_REQ_URL"));
        String query = "&" + navigation.last.getBundle().getString("WV_REQ_PARAMS") + "&";
        assertTrue(query, query.contains("&FLOW=AWARD&") && query.contains("&SITE=DZA&"));
    }

    @Test
    public void theMilesAndCashFieldListsTheOptionsAndReturnsTheChosenOne() throws Exception {
        AppCompatActivity activity = memberSearchPage("field");
        activity.findViewById(R.id.cabinSelector).performClick();
        SearchPages.idle();
        RecyclerView cabins = ((app.cabin.CabinDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("cabin_dialog")).getCabinListView();
        RecyclerView.ViewHolder first = cabins.getAdapter().createViewHolder(cabins, 0);
        cabins.getAdapter().bindViewHolder(first, 2);
        first.itemView.performClick();
        SearchPages.idle();
        MilesFieldSelector miles = activity.findViewById(R.id.milesAndCashSelector);
        miles.performClick();
        SearchPages.idle();
        MilesCashDialog dialog = (MilesCashDialog) activity.getSupportFragmentManager().findFragmentByTag("miles_and_cash_dialog");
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
        assertEquals("Restricted cabin info Miles", ShadowToast.getTextOfLatestToast());
        assertTrue("a restricted option does not end the list", dialog.isAdded());
        rows.get(2).itemView.performClick();
        SearchPages.idle();
        assertTrue(miles.getFieldSelectorText().getText().toString().startsWith("Miles and cash ("));
        SearchPages.Navigation navigation = new SearchPages.Navigation();
        activity.findViewById(R.id.searchButton).performClick();
        assertTrue(SearchPages.await(() -> navigation.last != null));
        navigation.stop();
        assertTrue(navigation.last.getBundle().getString("WV_REQ_PARAMS").contains("FLOW=AWARD"));
    }

    /** The one-way search page of a logged-in member, from Paris to Nice, with the miles UI type. */
    private static AppCompatActivity memberSearchPage(String awardFlowUIType) throws Exception {
        ProfilePages.pointApp("enablePayWithMiles", "true", "awardFlowUIType", awardFlowUIType, "siteMCAwrdSite", "DZAWD-DZA");
        ProfilePages.login(ProfilePages.MEMBER, ProfilePages.PIN);
        AppCompatActivity activity = SearchPages.showSearchPage("tx_merci_text_tt_one_way");
        SearchPages.pickRoute(activity, activity.findViewById(R.id.airportSelector), "Paris", "Nice");
        return activity;
    }
}
