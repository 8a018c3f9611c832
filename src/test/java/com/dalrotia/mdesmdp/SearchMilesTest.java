package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import app.config2.AppDataStore;
import app.util.StringUtils;

import com.dalrotia.mdesmdp.R;
import com.dalrotia.mdp.uikit.milesfieldselector.MilesFieldSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Paying with miles: with the member logged in, the miles toggle shows the member's balance (the
 * profile refreshed from the backend stand-in) and the search asks for an award booking on the
 * award site.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchMilesTest {

    @Test
    public void theMembersMilesShowAndTheSearchIsAnAwardOne() throws Exception {
        ProfilePages.pointApp("enablePayWithMiles", "true", "awardFlowUIType", "toggle", "siteMCAwrdSite", "DZAWD-DZA");
        ProfilePages.login(ProfilePages.MEMBER, ProfilePages.PIN);
        AppCompatActivity activity = SearchPages.showSearchPage("tx_merci_text_tt_one_way");
        SearchPages.pickRoute(activity, activity.findViewById(R.id.airportSelector), "Paris", "Nice");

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
}
