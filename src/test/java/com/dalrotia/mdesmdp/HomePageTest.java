/*
 * Runs the home page against the local backend in three scenarios. The first checks that static
 * cards from the app data open their web page. The second checks that a later start shows the
 * dynamic home: an earlier session logs in and saves a search, then a fresh process lists the next
 * trip, a deal, and the recent search priced by a queued low-fare job. The third checks that the
 * rewards-card data service stores only the answer for a known member. The fare helper recomputes
 * the backend's weekday and weekend prices, so the expected total follows the real calendar.
 */
package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;


import app.config2.AppDataStore;
import app.homecards2.HomePageFragment;
import app.util.TimeUtilsKt;

import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard;
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.CustomCardDataFetchService;
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DHPLowFareService;
import com.dalrotia.mdp.webview.WebViewActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import searchpage.SearchPageFragment;

import tripcard.TripCardView;

/**
 * The home page: the static cards of the app data, the dynamic home that the launch's answer
 * turns on (next trip, deals, recent search with its low fare from the backend) and the rewards
 * card's data service.
 */
public class HomePageTest extends ShellTest {

    @Test
    public void staticCardsOfTheAppDataOpenTheirScreen() {
        MainActivity main = ShellSupport.launchToMain(null);
        ShellSupport.waitUntil("no home page", () -> ShellSupport.shown(main) instanceof HomePageFragment);
        HomePageFragment home = (HomePageFragment) ShellSupport.shown(main);
        // Waiting for a card's text lets the app data load before the welcome label is compared
        // with its AppDataStore value.
        ShellSupport.waitUntil("no card", () -> ShellSupport.find(home.requireView(), "Lounge access") != null);
        assertEquals(AppDataStore.Companion.getLabel("tx_merciapps_welcome_text_1"), home.getWelcomeText1().getText().toString());

        ShellSupport.tap(home.requireView(), "Discover");
        Intent page = ShellSupport.nextStarted(main, started -> Intent.ACTION_VIEW.equals(started.getAction()));
        // The card's link is resolved against the local backend's address, so the expected URL is
        // built from it rather than written out.
        assertEquals(backend.address() + "/pages/lounges", page.getDataString());
    }

    /**
     * The QueuedWork shadow holds the app's enqueued jobs until the test runs them, so the fare
     * job only runs when QueuedWork.run is called.
     */
    @Test
    @Config(shadows = HomeLoyaltyTest.QueuedWork.class)
    public void dynamicHomeShowsTheNextTripTheDealsAndARecentSearchWithItsLowFare() throws Exception {
        // An earlier use of the app: its first start, a member's login (with the mailed code: the
        // next start keeps only a login the OTP page verified), which brings the member's trip
        // ahead, and a round-trip search from the Book tab.
        MainActivity earlier = ShellSupport.launchToMain(null);
        // The login goes through the OTP page because the next start keeps a login only when the
        // OTP was verified.
        ProfilePages.loginByTaps(earlier, ProfilePages.MEMBER, ProfilePages.PIN);
        SearchPages.book(earlier, "tx_merci_text_tt_round_trip");
        SearchPages.pickRoute(earlier, earlier.findViewById(R.id.airportSelector), "Paris", "New York");
        earlier.findViewById(R.id.dateSelector).performClick();
        SearchPages.idle();
        // Outbound is 10 days from today and return is 15. The fare helper below uses the same
        // offsets.
        SearchPages.pickDays(earlier, 10, 15);
        SearchPages.search(earlier);
        ShellSupport.waitUntil("no search kept", () -> TripScreens.read("recent_search_data_key").contains("JFK"));

        // The next start: the launch's answer turns the dynamic home on; My trips loads the trips.
        ShellSupport.newProcess();
        // This is a fresh process after newProcess, so state carries over only through what was
        // stored.
        MainActivity main = ShellSupport.launchToMain(null);
        // Visiting My trips first loads the trips, which the next-trip card on the home page
        // needs.
        ShellSupport.tap(main.binding.bottomBar, "My trips");
        ShellSupport.waitUntil("no trips page", () -> ShellSupport.shown(main) instanceof trip.list.TripFragment);
        ShellSupport.tap(main.binding.bottomBar, "Home");
        ShellSupport.waitUntil("no home page", () -> ShellSupport.shown(main) instanceof HomePageFragment);
        View home = ShellSupport.shown(main).requireView();

        // The recent search's fare is asked for in the background: the system runs the queued work.
        HomeLoyaltyTest.QueuedWork.run("the recent search's fare", DHPLowFareService.class);
        // The expected price is the sum of both legs. With both days on weekdays it is 420 + 380 =
        // 800; with both at a weekend it is 504 + 456 = 960.
        String fare = String.valueOf(fare("CDG-JFK", 10) + fare("JFK-CDG", 15));
        // The recent card is matched by its price text and must also be shown, because the card
        // can exist in the tree before the fare arrives.
        ShellSupport.waitUntil("no recent search with its fare", () -> find(home, DHPRecentCard.class,
                c -> c.isShown() && fare.equals(c.getNewPrice().getText().toString())) != null);
        // Fetched again without the isShown condition, so the same card is kept for the later
        // click even if visibility changes.
        DHPRecentCard recent = find(home, DHPRecentCard.class, c -> fare.equals(c.getNewPrice().getText().toString()));
        assertEquals("CDG", recent.getDhpSourceCityText().getText().toString());
        ShellSupport.waitUntil("no next trip", () -> find(home, TripCardView.class, View::isShown) != null);

        // A deal opens in the in-app WebViewActivity, with its URL in the WV_REQ_URL extra rather
        // than as intent data.
        ShellSupport.tap(home, "Earn miles");
        Intent deal = ShellSupport.nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals(backend.address() + "/pages/miles", deal.getStringExtra("WV_REQ_URL"));
        // Tapping the trip card's middle area starts the trip-details web page.
        find(home, TripCardView.class, View::isShown).getDhpTripCardMiddleContainer().performClick();
        assertEquals("TRIP-DETAILS", ShellSupport.nextStarted(main).getStringExtra("WV_SOURCE"));
        // The recent search card leads back to the Book tab's search page.
        recent.getDhpRecentCardContainer().performClick();
        ShellSupport.waitUntil("no search page", () -> ShellSupport.shown(main) instanceof SearchPageFragment);
    }

    /**
     * Two members are sent through the rewards service: "999" gets an error answer, and
     * "200300400" gets the card data.
     */
    @Test
    public void theRewardsCardKeepsTheBackendsDataOfAKnownMemberOnly() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String url = backend.address() + "/loyalty/rewardsCard";
        for (String member : new String[] {"999", "200300400"}) {
            HashMap<String, String> facts = new HashMap<>();
            facts.put("memberId", member);
            // The service is started as the app starts it, then run directly with an intent
            // carrying the same url, id, cardType and facts.
            CustomCardDataFetchService.Companion.start(url, "REWARDS_" + member, facts, app, "rewards");
            ShellSupport.runWork(Robolectric.setupService(CustomCardDataFetchService.class), new Intent()
                    .putExtra("basefactsMap", facts).putExtra("url", url).putExtra("id", "REWARDS_" + member).putExtra("cardType", "rewards"));
        }
        // Each card is stored under its id, which is "REWARDS_" followed by the member number.
        ShellSupport.waitUntil("no rewards kept", () -> TripScreens.read("REWARDS_200300400").contains("GOLD"));
        JSONObject stored = new JSONObject(TripScreens.read("REWARDS_200300400"));
        // The stored record holds the backend answer as a JSON string under "data". That string
        // itself wraps a "data" object holding miles.
        assertEquals(48200, new JSONObject(stored.getString("data")).getJSONObject("data").getLong("miles"));
        assertEquals("rewards", stored.getString("cardType"));
        // The unknown member's error answer is not kept.
        assertEquals("", TripScreens.read("REWARDS_999"));
        // The set of stored custom-card ids has exactly one entry, so the error answer for member
        // 999 added no id.
        assertEquals(1, prefs.AppPreferences.getPreferences().getStringSet("storedDHPCustomCard", null).size());
    }

    /**
     * Returns the start of the day that is daysFromToday days ahead, in milliseconds. The long
     * literal keeps the multiplication from overflowing: 25 days in int arithmetic would be
     * 2,160,000,000, which is past the int limit.
     */
    private static long day(int daysFromToday) {
        return TimeUtilsKt.startOfDay(System.currentTimeMillis() + daysFromToday * 86400000L).getTimeInMillis();
    }

    /** The backend's fare of the route on that day (fares.properties): a fifth more at weekends. */
    private static long fare(String route, int daysFromToday) {
        // Base fares are 420 for CDG-JFK and 380 for any other route, here JFK-CDG.
        long fare = route.equals("CDG-JFK") ? 420 : 380;
        int weekday = TimeUtilsKt.startOfDay(day(daysFromToday)).get(Calendar.DAY_OF_WEEK);
        // A weekend day adds a fifth using integer division: 420 becomes 504 and 380 becomes 456.
        return weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY ? fare + fare / 5 : fare;
    }


    /**
     * Searches depth-first in pre-order, from the view itself and then each child in order. It
     * returns the first view of the type that matches, or null when none does.
     */
    private static <T extends View> T find(View view, Class<T> type, Predicate<T> matching) {
        if (type.isInstance(view) && matching.test(type.cast(view))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, matching);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
