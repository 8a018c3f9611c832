package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.JobIntentService;
import androidx.core.os.BundleKt;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics4.AppUtils;
import app.booking.AirportData;
import app.booking.CalendarData;
import app.booking.SearchData;
import app.cardview.StaticCardView;
import app.config2.AppDataStore;
import app.homecards2.HomePageFragment;
import app.lansarix.LansaRixManager;
import app.trip2.TripDatabase;
import app.util.TimeUtilsKt;

import com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard;
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.CustomCardDataFetchService;
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DHPLowFareService;

import customcard.CustomCardView;

import eventbus.EventBus;

import events.TripsLoadedEvent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

import kotlin.Pair;
import kotlin.Unit;

import model.CustomCard;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tripcard.TripCardView;

/**
 * The home page: the static cards of the app data, the dynamic home (next trip, deals, recent
 * search with its low fare from the backend) and the rewards card's data service.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends TripScreens {

    @Test
    public void staticCardsOfTheAppDataOpenTheirScreen() {
        List<CustomCard> opened = new ArrayList<>();
        HomePageFragment home = show(HomePageFragment.HomePageFragmentFactory.newInstance(new NoCallbacks(), card -> {
            opened.add(card);
            return Unit.INSTANCE;
        }));
        // The app data's global list customCards, saved in the background at start.
        StaticCardView card = waitFor(() -> {
            layOut(home.requireView());
            return find(home.requireView(), StaticCardView.class, c -> true);
        });
        assertEquals("Lounge access", card.getTitle().getText().toString());
        assertEquals(AppDataStore.Companion.getLabel("tx_merciapps_welcome_text_1"), home.getWelcomeText1().getText().toString());

        card.getActionButton().performClick();
        assertEquals("https://example.com/lounges", opened.get(0).getUrl());
        assertEquals("-NWEBVIEW", opened.get(0).getNameTag());
    }

    @Test
    public void dynamicHomeShowsTheNextTripTheDealsAndARecentSearchWithItsLowFare() throws Exception {
        JSONObject appData = new JSONObject(Backend.shippedAppData(RuntimeEnvironment.getApplication()));
        String card = "{\"LansaRixRule\": \"1\", \"LansaRixData\": \"1\"}";
        appData.getJSONObject("data").getJSONObject("booking").getJSONObject("mindexa").getJSONObject("siteParam")
                .put("lansaRixCard", card).put("enableRecentInstantSearch", "true").put("defaultCFF", "ECOFLEX");
        AppDataStore.Companion.loadParameters(appData.toString());
        ProfilePages.login(ProfilePages.MEMBER, ProfilePages.PIN);
        SearchData search = new SearchData();
        search.setAirportData(new AirportData("CDG", "JFK"));
        search.setCalendarData(new CalendarData("R", day(10), day(15)));
        search.setSearchTimeInMillis(1234L);
        List<SearchData> searches = new ArrayList<>();
        searches.add(search);
        write("recent_search_data_key", AppUtils.getGson().toJson(searches));
        // The member's stored trip, as the trip loader hands it on.
        String trip = "{\"TRP101\":[{\"bookingReference\":\"TRP101\",\"lastName\":\"MARTIN\",\"originLocationCode\":\"CDG\","
                + "\"destinationLocationCode\":\"LHR\",\"tripType\":\"O\",\"departureTimeUtc\":\"" + day(20) + "\"}]}";
        EventBus.getInstance().post(new TripsLoadedEvent(TripDatabase.INSTANCE.parseTrips(trip)));

        HomePageFragment home = show(HomePageFragment.HomePageFragmentFactory.newInstance(new NoCallbacks(), c -> Unit.INSTANCE));
        LansaRixManager.INSTANCE.applyCardData(home.requireActivity(), card);

        // The recent search's fare is asked for in the background: run the work it queued.
        JobScheduler jobs = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        waitUntil(() -> jobs.getPendingJob(765) != null);
        runWork(Robolectric.setupService(DHPLowFareService.class), new Intent().putExtra("search",
                BundleKt.bundleOf(new Pair<>("search_data", search), new Pair<>("list_size", 1))));
        String fare = String.valueOf(fare("CDG-JFK", 10) + fare("JFK-CDG", 15));
        waitUntil(() -> read("DHP_LATEST_FARE").contains("\"price\":\"" + fare + "\""));

        DHPRecentCard recent = waitFor(() -> {
            layOut(home.requireView());
            RecyclerView searchesShown = find(home.requireView(), RecyclerView.class, list -> true);
            if (searchesShown == null) {
                return null;
            }
            layOut(searchesShown);
            return find(searchesShown, DHPRecentCard.class, c -> fare.equals(c.getNewPrice().getText().toString()));
        });
        assertEquals("CDG", recent.getDhpSourceCityText().getText().toString());
        TripCardView next = find(home.requireView(), TripCardView.class, c -> true);
        CustomCardView deal = find(home.requireView(), CustomCardView.class,
                c -> c.getCustomCardTextContent1().getText().toString().equals("Earn miles"));
        assertNotNull(deal);

        next.getDhpTripCardMiddleContainer().performClick();
        assertEquals("TRIP-DETAILS", navigationTo("WEB_VIEW").getBundle().getString("WV_SOURCE"));
        navigations.clear();
        deal.performClick();
        assertEquals("https://example.com/miles", navigationTo("WEB_VIEW").getBundle().getString("WV_REQ_URL"));
        recent.getDhpRecentCardContainer().performClick();
        assertEquals(search.getAirportData().getDestination(),
                ((SearchData) navigationTo("SEARCH_PAGE").getBundle().getParcelable("searchData")).getAirportData().getDestination());
    }

    @Test
    public void theRewardsCardKeepsTheBackendsDataOfAKnownMemberOnly() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String url = backend.address() + "/loyalty/rewardsCard";
        for (String member : new String[] {"999", "200300400"}) {
            HashMap<String, String> facts = new HashMap<>();
            facts.put("memberId", member);
            CustomCardDataFetchService.Companion.start(url, "REWARDS_" + member, facts, app, "rewards");
            runWork(Robolectric.setupService(CustomCardDataFetchService.class), new Intent()
                    .putExtra("basefactsMap", facts).putExtra("url", url).putExtra("id", "REWARDS_" + member).putExtra("cardType", "rewards"));
        }
        waitUntil(() -> read("REWARDS_200300400").contains("GOLD"));
        JSONObject stored = new JSONObject(read("REWARDS_200300400"));
        assertEquals(48200, new JSONObject(stored.getString("data")).getJSONObject("data").getLong("miles"));
        assertEquals("rewards", stored.getString("cardType"));
        // The unknown member's error answer is not kept.
        assertEquals("", read("REWARDS_999"));
        assertEquals(1, prefs.AppPreferences.getPreferences().getStringSet("storedDHPCustomCard", null).size());
    }

    private static long day(int daysFromToday) {
        return TimeUtilsKt.startOfDay(System.currentTimeMillis() + daysFromToday * 86400000L).getTimeInMillis();
    }

    /** The backend's fare of the route on that day (fares.properties): a fifth more at weekends. */
    private static long fare(String route, int daysFromToday) {
        long fare = route.equals("CDG-JFK") ? 420 : 380;
        int weekday = TimeUtilsKt.startOfDay(day(daysFromToday)).get(Calendar.DAY_OF_WEEK);
        return weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY ? fare + fare / 5 : fare;
    }

    private static void runWork(JobIntentService service, Intent work) throws Exception {
        Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        onHandleWork.invoke(service, work);
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1000, 8000);
    }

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
