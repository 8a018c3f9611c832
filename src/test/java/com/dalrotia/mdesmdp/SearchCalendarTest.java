package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import app.util.TimeUtilsKt;

import com.dalrotia.mdesmdp.R;
import com.dalrotia.mdp.uikit.dateselector.DateSelector;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The dates calendar with instant search: the low fares of the route come from the backend stand-in
 * (instant-search token, then the inspiration calendar it computes from its fares) and show under
 * the days; the departure and return chosen go back to the search page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchCalendarTest {

    @Test
    public void lowFaresOfTheReturnDaysShowAndTheDatesGoBackToThePage() throws Exception {
        ProfilePages.pointApp("enableInstantSearch", "true", "defaultCFF", "ECOFLEX");
        AppCompatActivity activity = SearchPages.showSearchPage("tx_merci_text_tt_round_trip");
        SearchPages.pickRoute(activity, activity.findViewById(R.id.airportSelector), "Paris", "New York");
        DateSelector dates = activity.findViewById(R.id.dateSelector);
        dates.getDateSelectorView().performClick();
        SearchPages.idle();

        SearchPages.tapDay(activity, 10);
        // With the departure chosen, the calendar asks the fares of the returns around it.
        String fare = String.valueOf(fare("CDG-JFK", 10) + fare("JFK-CDG", 15));
        assertTrue("the fare of the return day shows", SearchPages.await(() ->
                fare.equals(SearchPages.dayCell(activity, 15).getPriceTextView().getText().toString())));

        long back = SearchPages.tapDay(activity, 15);
        assertTrue(SearchPages.await(() -> new SimpleDateFormat("dd", Locale.getDefault()).format(new Date(back))
                .equals(dates.getArrDateView().getText().toString())));
    }

    /** The backend's fare of the route on that day (fares.properties): a fifth more at weekends. */
    private static long fare(String route, int daysFromToday) {
        long fare = route.equals("CDG-JFK") ? 420 : 380;
        Calendar day = TimeUtilsKt.startOfDay(System.currentTimeMillis() + daysFromToday * 86400000L);
        int weekday = day.get(Calendar.DAY_OF_WEEK);
        return weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY ? fare + fare / 5 : fare;
    }
}
