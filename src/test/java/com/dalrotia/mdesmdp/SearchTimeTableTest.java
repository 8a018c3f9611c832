package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics4.AppUtils;
import app.config2.AppDataStore;
import app.timetable.TimeTableFragment;
import app.util.TimeUtilsKt;

import com.dalrotia.mdesmdp.R;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The time table page: by route and dates, its web page opens with the query TimeTableRequests builds. */
@RunWith(RobolectricTestRunner.class)
public class SearchTimeTableTest {

    @Test
    public void routeAndDatesOpenTheTimeTablePageWithItsQuery() throws Exception {
        AppCompatActivity activity = SearchPages.show(TimeTableFragment.Companion.newInstance(SearchPages.CALLBACKS));
        AirportSelector route = activity.findViewById(R.id.timeTableRoute);
        // The form is shown once the app data's airport lists are read.
        assertTrue(SearchPages.await(() -> route.getDepartureAirportCode().getText().toString()
                .equals(AppDataStore.shared.getLabel("tx_merciapps_departure"))));

        SearchPages.pickRoute(activity, route, "Paris", "New York");
        assertEquals("JFK", route.getArrivalAirportCode().getText().toString());

        SearchPages.Navigation navigation = new SearchPages.Navigation();
        activity.findViewById(R.id.timeTableSearch).performClick();
        assertTrue(SearchPages.await(() -> navigation.last != null));
        navigation.stop();

        assertEquals("WEB_VIEW", navigation.last.getTo());
        Bundle page = navigation.last.getBundle();
        assertEquals("http://" + AppDataStore.shared.getBaseParam("host") + "/DZDX", page.getString("WV_REQ_URL"));
        String query = page.getString("WV_REQ_PARAMS");
        long first = TimeUtilsKt.startOfDay(System.currentTimeMillis()).getTimeInMillis();
        long last = first + Long.parseLong(AppDataStore.shared.getParameter("returnDayRange")) * 86400000L;
        for (String entry : new String[]{"EMBEDDED_TRANSACTION=TimeTable", "TRIP_TYPE=R", "B_LOCATION=CDG", "E_LOCATION=JFK",
                "B_DATE=" + AppUtils.formatTimestamp(first, "yyyyMMdd", Locale.US) + "0000",
                "E_DATE=" + AppUtils.formatTimestamp(last, "yyyyMMdd", Locale.US) + "0000",
                "SITE=DZ", "SITE_NAME=DZDX"}) {
            assertTrue(entry + " in " + query, ("&" + query + "&").contains("&" + entry + "&"));
        }
    }
}
