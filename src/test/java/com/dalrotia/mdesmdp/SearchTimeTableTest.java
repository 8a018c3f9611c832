/*
 * Reaches the time table through the More tab and fills its route and a two-day range with the
 * SearchPages helpers. It then checks the URL and the query of the web page that the search button
 * starts. Each wait runs the main looper until the screen, the menu entry or the form is shown, so
 * that every tap lands on a view that exists.
 */
package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.analytics4.AppUtils;
import app.config2.AppDataStore;
import app.timetable.TimeTableFragment;

import com.dalrotia.mdesmdp.R;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;

import java.util.Locale;

import org.junit.Test;

/**
 * The time table from the More page's "Time table": by route and the dates of its calendar, its web
 * page opens with the query TimeTableRequests builds.
 */
public class SearchTimeTableTest extends ShellTest {

    @Test
    public void routeAndDatesOpenTheTimeTablePageWithItsQuery() throws Exception {
        MainActivity main = ShellSupport.launchToMain(null);
        ShellSupport.tap(main.binding.bottomBar, "More");
        // The More page may not show its entries right after the tab tap, so the "Time table"
        // entry is waited for before it is tapped.
        ShellSupport.waitUntil("no More page", () -> ShellSupport.find(main.getWindow().getDecorView(), "Time table") != null);
        ShellSupport.tap(main.getWindow().getDecorView(), "Time table");
        ShellSupport.waitUntil("no time table", () -> ShellSupport.shown(main) instanceof TimeTableFragment);
        AirportSelector route = main.findViewById(R.id.timeTableRoute);
        // The form is shown once the app data's airport lists are read.
        assertTrue(SearchPages.await(() -> route.getDepartureAirportCode().getText().toString()
                .equals(AppDataStore.shared.getLabel("tx_merciapps_departure"))));

        SearchPages.pickRoute(main, route, "Paris", "New York");
        // New York resolves to JFK, the code that E_LOCATION must carry in the query.
        assertEquals("JFK", route.getArrivalAirportCode().getText().toString());
        main.findViewById(R.id.timeTableDates).performClick();
        SearchPages.idle();
        // Two taps make a range: days[0], two days ahead, becomes B_DATE and days[1], six days
        // ahead, becomes E_DATE, and the range makes the query a round trip.
        long[] days = SearchPages.pickDays(main, 2, 6);

        main.findViewById(R.id.timeTableSearch).performClick();
        Intent page = ShellSupport.nextStarted(main);
        // The URL joins the app data's host with the site name path, the same value the query
        // gives as SITE_NAME.
        assertEquals("http://" + AppDataStore.shared.getBaseParam("host") + "/DZDX", page.getStringExtra("WV_REQ_URL"));
        String query = SearchPages.query(page);
        for (String entry : new String[]{"EMBEDDED_TRANSACTION=TimeTable", "TRIP_TYPE=R", "B_LOCATION=CDG", "E_LOCATION=JFK",
                "B_DATE=" + AppUtils.formatTimestamp(days[0], "yyyyMMdd", Locale.US) + "0000",
                "E_DATE=" + AppUtils.formatTimestamp(days[1], "yyyyMMdd", Locale.US) + "0000",
                "SITE=DZ", "SITE_NAME=DZDX"}) {
            assertTrue(entry + " in " + query, query.contains("&" + entry + "&"));
        }
    }
}
