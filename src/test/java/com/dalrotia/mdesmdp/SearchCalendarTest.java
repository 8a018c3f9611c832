package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.calendar.CalendarDialogFragment;
import app.locale.LocaleProvider;
import app.util.TimeUtilsKt;

import com.dalrotia.mdesmdp.R;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.uikit.dateselector.DateSelector;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

/**
 * The dates calendar with instant search (on in the shipped data): the low fares of the route come
 * from the backend stand-in (instant-search token, then the inspiration calendar it computes from
 * its fares) and show under the days, one way and for the returns of a round trip; the dates chosen
 * go back to the search page, and a one-way date gives the round trip no return before it.
 */
public class SearchCalendarTest extends ShellTest {

    @Test
    public void lowFaresShowAndTheDatesGoBackToThePage() throws Exception {
        MainActivity main = SearchPages.bookPage("tx_merci_text_tt_one_way");
        SearchPages.pickRoute(main, main.findViewById(R.id.airportSelector), "Paris", "New York");
        DateSelector dates = main.findViewById(R.id.dateSelector);
        dates.performClick();
        SearchPages.idle();
        String oneWay = String.valueOf(fare("CDG-JFK", 10));
        assertTrue("the one-way fare shows", SearchPages.await(() ->
                oneWay.equals(SearchPages.dayCell(main, 10).getPriceTextView().getText().toString())));
        SearchPages.pickDays(main, 10);

        // The one-way day is kept as the round trip's departure, with no return before it.
        SearchPages.clickTab(main.findViewById(R.id.tabView), app.config2.AppDataStore.shared.getLabel("tx_merci_text_tt_round_trip"));
        assertEquals(day(10, "dd MMM yyyy"), dates.getArrDateView().getText() + " " + dates.getArrMonthYearView().getText());

        dates.performClick();
        SearchPages.idle();
        SearchPages.tapDay(main, 10);
        // With the departure chosen, the calendar asks the fares of the returns around it.
        String roundTrip = String.valueOf(fare("CDG-JFK", 10) + fare("JFK-CDG", 15));
        assertTrue("the fare of the return day shows", SearchPages.await(() ->
                roundTrip.equals(SearchPages.dayCell(main, 15).getPriceTextView().getText().toString())));
        long back = SearchPages.tapDay(main, 15);
        // The dialog's return header shows the day just tapped.
        CalendarDialogFragment calendar = (CalendarDialogFragment) main.getSupportFragmentManager().findFragmentByTag("calendar_dialog");
        assertEquals(CalendarDialogFragment.getDateFormat(calendar).formatForLanguage(back, LocaleProvider.getLanguage()),
                calendar.getReturnDateView().getText().toString());
        SearchPages.pickDays(main);
        assertEquals(day(15, "dd"), dates.getArrDateView().getText().toString());
    }

    private static String day(int daysFromToday, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(System.currentTimeMillis() + daysFromToday * 86400000L));
    }

    /** The backend's fare of the route on that day (fares.properties): a fifth more at weekends. */
    private static long fare(String route, int daysFromToday) {
        long fare = route.equals("CDG-JFK") ? 420 : 380;
        Calendar day = TimeUtilsKt.startOfDay(System.currentTimeMillis() + daysFromToday * 86400000L);
        int weekday = day.get(Calendar.DAY_OF_WEEK);
        return weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY ? fare + fare / 5 : fare;
    }
}
