package com.dalrotia.mdesmdp;

import static com.dalrotia.mdesmdp.ProfilePages.MEMBER;
import static com.dalrotia.mdesmdp.ProfilePages.PIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import actions.ViewDataEvent;

import app.booking.MilesAndCashItem;
import app.lansarix.LansaRixManager;
import app.miles2.MilesCashDialog;
import app.morepage.MorePageFragment;
import app.network.DapiClient;
import app.rewards.NearbyPartnerParser;

import cardmodels.NearbyPartner;

import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.NearbyPartnerDataFetchService;

import eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import model.CustomCard;

import searchpage.SearchPageFragment;
import org.junit.AfterClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import viewdata.ViewData;

/**
 * The loyalty parts of the home and more pages: the more page's menu from the app data, the
 * nearby partners of the home card, the dynamic home's rules and data, and the miles-and-cash
 * choice of the search.
 */
public class HomeLoyaltyTest extends ShellTest {

    @AfterClass
    public static void stopBackend() {
        ProfilePages.stopBackend();
    }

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

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void nearbyPartnersOfTheBackendsAnswer() throws Exception {
        ProfilePages.pointApp();
        // The home card's partner data, fetched and stored as NearbyPartnerDataFetchService does.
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
    public void dynamicHomeShowsTheSectionsWhoseRulesPass() throws Exception {
        ProfilePages.pointApp();
        ProfilePages.login(MEMBER, PIN);
        ProfilePages.Events events = new ProfilePages.Events();
        LansaRixManager.INSTANCE.applyCardData(RuntimeEnvironment.getApplication(), "{\"LansaRixRule\": \"1\", \"LansaRixData\": \"1\"}");

        assertTrue(ProfilePages.await(() -> events.last(ViewDataEvent.class) != null));
        List<ViewData> sections = events.last(ViewDataEvent.class).getViewData();
        // The carousel needs a future trip, which the member has not; the list needs the login.
        assertEquals(2, sections.size());
        assertEquals("stack", sections.get(0).getType());
        assertEquals("list", sections.get(1).getType());
        @SuppressWarnings("unchecked")
        List<CustomCard> cards = (List<CustomCard>) sections.get(0).getData();
        assertEquals("Earn miles", cards.get(0).getTitle());
        assertEquals(sections, EventBus.getInstance().getValue().getHomeState().getDynamicViewList());
    }

    /** Stands for the page that opens the dialog and receives the chosen option. */
    public static final class SearchPage extends Fragment {
        int chosen = -1;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
                chosen = data.getIntExtra("miles_cash_selection_key", -1);
            }
        }
    }

    @Test
    public void milesAndCashDialogReturnsTheChosenOption() throws Exception {
        ProfilePages.pointApp();
        SearchPage search = new SearchPage();
        AppCompatActivity activity = ProfilePages.show(search);
        ArrayList<MilesAndCashItem> options = new ArrayList<>();
        options.add(new MilesAndCashItem("12000 miles", false));
        options.add(new MilesAndCashItem("8000 miles + 90 EUR", true));
        options.add(new MilesAndCashItem("5000 miles + 150 EUR", false));
        MilesCashDialog dialog = MilesCashDialog.Companion.newInstance(options, 0, ProfilePages.CALLBACKS);
        dialog.setTargetFragment(search, 7);
        dialog.show(activity.getSupportFragmentManager(), "miles_and_cash_dialog");
        ProfilePages.idle();

        RecyclerView list = dialog.getMilesCashListView();
        assertEquals(3, list.getAdapter().getItemCount());
        layOut(list);
        // The restricted option is not chosen: it explains why.
        list.getLayoutManager().findViewByPosition(1).performClick();
        ProfilePages.idle();
        assertEquals(-1, search.chosen);
        assertNotNull(ShadowToast.getLatestToast());

        list.getLayoutManager().findViewByPosition(2).performClick();
        ProfilePages.idle();
        assertEquals(2, search.chosen);
    }

    @Test
    public void searchMilesToggleRedeemsFromTheSitesMinimumOnly() throws Exception {
        // (A member whose miles allow redeeming pays with them in SearchMilesTest.)
        ProfilePages.stopBackend();
        Backend.start();
        ShellSupport.newProcess();
        MainActivity main = ShellSupport.launchToMain(null);
        // This member's 1200 miles, refreshed from the backend, are under the site's minimum of 5000.
        ProfilePages.login("100200301", "secret2");
        SearchPages.book(main, "tx_merci_text_tt_round_trip");
        Switch toggle = ((SearchPageFragment) ShellSupport.shown(main)).getMilesFieldSelector().getToggleRedeemMiles();
        assertEquals(View.VISIBLE, toggle.getVisibility());
        toggle.performClick();
        assertTrue(ProfilePages.await(() -> !toggle.isChecked()));
        assertEquals("Restrict book with miles 5000", SearchPages.latestToast());
        ShellSupport.endProcess();
    }
}
