package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import app.morepage.MorePageFragment;
import app.network.DapiClient;
import app.rewards.NearbyPartnerParser;

import cardmodels.NearbyPartner;

import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.NearbyPartnerDataFetchService;

import java.util.List;

import searchpage.SearchPageFragment;
import org.junit.Test;

/**
 * The loyalty parts of the home and more pages: the more page's menu from the app data, the
 * nearby partners of the home card, and the search's miles toggle under the site's minimum.
 */
public class HomeLoyaltyTest extends ShellTest {

    @Test
    public void morePageListsTheOverflowButtonsAndOpensThem() throws Exception {
        MainActivity main = ShellSupport.launchToMain(null);
        ShellSupport.tap(main.binding.bottomBar, "More");
        ShellSupport.waitUntil("no More page", () -> ShellSupport.shown(main) instanceof MorePageFragment);
        // The app data's buttons past the bottom bar's four tabs; the profile only for a member.
        View page = ShellSupport.shown(main).requireView();
        for (String entry : new String[] {"Help", "Time table", "Flight status", "Check-in", "Settings"}) {
            ShellSupport.waitUntil(entry + " not listed", () -> ShellSupport.find(page, entry) != null);
        }
        assertNull(ShellSupport.find(page, "My profile"));

        // Help, a CUSTOM entry with a url, opens its web page.
        ShellSupport.tap(page, "Help");
        Intent help = ShellSupport.nextStarted(main, started -> Intent.ACTION_VIEW.equals(started.getAction()));
        assertEquals("http://127.0.0.1:8080/pages/help", help.getDataString());
        // The social sheet's entry opens its link.
        RecyclerView sheet = page.findViewById(R.id.list_secondary);
        assertEquals(1, sheet.getAdapter().getItemCount());
        sheet.getLayoutManager().findViewByPosition(0).performClick();
        Intent browser = ShellSupport.nextStarted(main, started -> Intent.ACTION_VIEW.equals(started.getAction()));
        assertEquals("https://example.com/instagram", browser.getDataString());
    }

    @Test
    public void nearbyPartnersOfTheBackendsAnswer() throws Exception {
        ShellSupport.launchToMain(null);
        // No tap reaches the fetch: the stand-in's Nearby partners card has no action, and its maps
        // action needs a located city. The partner data, fetched and stored as the card's
        // NearbyPartnerDataFetchService does.
        java.util.Map<DapiClient.RequestKey, Object> request = new java.util.HashMap<>();
        request.put(DapiClient.RequestKey.URL, "/loyalty/nearbyPartners");
        request.put(DapiClient.RequestKey.METHOD, "GET");
        request.put(DapiClient.RequestKey.REQ_TAG, "NEARBY_PARTNER_DATA");
        DapiClient.RequestDispatcher.dispatch(request, new NearbyPartnerDataFetchService());
        assertTrue(ProfilePages.await(() -> AppPreferencesTime() > 0));
        String[] stored = new String[1];
        assertTrue(ProfilePages.await(() -> {
            try {
                stored[0] = ProfilePages.stored("NEARBY_PARTNER_DATA");
            } catch (InterruptedException e) {
                return false;
            }
            return stored[0] != null;
        }));

        List<NearbyPartner> partners = NearbyPartnerParser.INSTANCE.parseNearbyPartners(stored[0]);
        // Oran has no Android page and is left out.
        assertEquals(2, partners.size());
        assertEquals("PAR", partners.get(0).getCityCode());
        assertEquals("https://example.com/partners/algiers", partners.get(1).getUrl());
    }

    private static long AppPreferencesTime() {
        return prefs.AppPreferences.getPreferences().getLong("NEARBY_PARTNER_DATA", 0L);
    }

    @Test
    public void searchMilesToggleRedeemsFromTheSitesMinimumOnly() throws Exception {
        // (A member whose miles allow redeeming pays with them in SearchMilesTest.)
        MainActivity main = ShellSupport.launchToMain(null);
        // This member's 1200 miles, refreshed from the backend, are under the site's minimum of 5000.
        ProfilePages.loginByTaps(main, "100200301", "secret2");
        SearchPages.book(main, "tx_merci_text_tt_round_trip");
        Switch toggle = ((SearchPageFragment) ShellSupport.shown(main)).getMilesFieldSelector().getToggleRedeemMiles();
        assertEquals(View.VISIBLE, toggle.getVisibility());
        toggle.performClick();
        assertTrue(ProfilePages.await(() -> !toggle.isChecked()));
        assertEquals("Restrict book with miles 5000", SearchPages.latestToast());
    }
}
