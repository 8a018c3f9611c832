/*
 * Drives the flight-status form reached from the More page in a Robolectric-run activity. A short
 * entry is refused with an inline error and starts no web view. A full entry, with the day tab for
 * tomorrow picked first, starts the web page, whose extras carry the airline, the number and the
 * day. The form's view binding is read from the fragment by reflection. The navigations list and
 * startedPage are inherited members that record what the app dispatched and started.
 */
package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SearchFormBinding;
import app.flightstatus.FlightStatusFragment;

import com.dalrotia.mdesmdp.activities.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Flight status by flight number and day, the More page's Flight status: the page asks for the
 * flight-status page with the airline, number and day; a number too short to hold an airline is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightStatusTest extends TripScreens {

    @Test
    public void flightNumberAndDayOpenTheFlightStatusPage() throws Exception {
        MainActivity main = ShellSupport.launchToMain(null);
        ShellSupport.tap(main.binding.bottomBar, "More");
        tapOnPage(main, "Flight status");
        // The lambda yields null while another screen is shown and yields the form once it is, so
        // waitFor hands back the typed fragment.
        FlightStatusFragment form = waitFor(() -> ShellSupport.shown(main) instanceof FlightStatusFragment
                ? (FlightStatusFragment) ShellSupport.shown(main) : null);
        SearchFormBinding views = binding(form);

        // "ZZ1" has an airline prefix but only one digit, and the form must refuse it.
        views.textInput.getTextInputEditText().setText("ZZ1");
        views.actionButton.performClick();
        idle();
        // No navigation to WEB_VIEW may have been recorded by the refused submit.
        assertTrue(navigations.stream().noneMatch(event -> event.getTo().equals("WEB_VIEW")));
        assertEquals("Msg flight info error", views.textInput.getErrorText().getText().toString());

        // Tomorrow's tab, then the flight.
        RecyclerView days = views.flightStatusTabSelector.getTabListView();
        // A RecyclerView that has never been measured and laid out has no view holders, and
        // findViewHolderForAdapterPosition would return null. The 2000-pixel width gives room to
        // bind the tab at position 2.
        days.measure(0, 0);
        days.layout(0, 0, 2000, 200);
        // Position 2 is the tab whose day the B_DATE assertion below expects to be tomorrow.
        days.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        views.textInput.getTextInputEditText().setText("ZZ2101");
        views.actionButton.performClick();

        Bundle page = startedPage(main).getIntent().getExtras();
        assertEquals("FLIGHT-STATUS", page.getString("WV_SOURCE"));
        // WV_REQ_PARAMS holds a bare query string. Prefixing a dummy URL lets Uri split it into
        // parameters.
        Uri params = Uri.parse("http://page/?" + page.getString("WV_REQ_PARAMS"));
        assertEquals("2101", params.getQueryParameter("FLIGHT_NUMBER"));
        assertEquals("ZZ", params.getQueryParameter("AIRLINE_CODE"));
        // The expected B_DATE is tomorrow as eight yyyyMMdd digits in the device's time zone,
        // followed by the literal "0000".
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(new SimpleDateFormat("yyyyMMdd", Locale.US).format(tomorrow.getTime()) + "0000",
                params.getQueryParameter("B_DATE"));
    }

    /**
     * Returns the fragment's binding field through reflection, because the test reaches that field
     * directly rather than through an accessor.
     */
    private static SearchFormBinding binding(FlightStatusFragment form) throws Exception {
        java.lang.reflect.Field field = FlightStatusFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (SearchFormBinding) field.get(form);
    }
}
