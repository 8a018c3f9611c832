package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.webview.WebViewActivity;

import elletor.ElleTorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Add trip from the My trips tab: the upcoming tab's Add trip opens the form, whose booking (by
 * reference or by e-ticket) is retrieved from the backend stand-in, stored, listed in its tab,
 * and its trip page opened; the form's and the backend's refusals are shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AddTripTest extends TripScreens {

    @Test
    public void bookingsAreAddedByReferenceAndETicketAndTheirTripPagesOpen() {
        MainActivity main = myTrips();

        // An empty last name is stopped by the form's check: nothing is asked.
        ElleTorFragment form = addTrip(main, BOOKING, "TRP202", "");
        assertTrue(form.isAdded());
        assertTrue(form.getAddTripLastNameInput().getErrorText().getText().length() > 0);
        // A wrong last name: the backend's error is shown.
        form.getAddTripLastNameInput().getTextInputEditText().setText("DUPONT");
        ShellSupport.tap(form.requireView(), "Done");
        waitUntil(() -> ShadowToast.getLatestToast() != null && "We could not find a booking with this reference and last name"
                .contentEquals(((TextView) ShadowToast.getLatestToast().getView()).getText()));

        // TRP202 flew in 2024: it is listed as a past trip, and its trip page opens.
        addTrip(main, BOOKING, "TRP202", "Martin");
        assertTrue(bookingRef(list(past(main).getDorroVikListView(), 1), 0).contains("TRP202"));
        WebViewActivity page = startedPage(main);
        assertFalse(page.isFinishing());
        assertEquals("TRIP-DETAILS", page.getIntent().getStringExtra("WV_SOURCE"));
        assertEquals(backend.address() + "/pages/retrieve", page.getIntent().getStringExtra("WV_REQ_URL"));

        // With no upcoming trip, Add trip is still offered: TRP101 by its e-ticket, its two bounds.
        addTrip(main, E_TICKET, "0572100000001", "Martin");
        RecyclerView upcoming = list(upcoming(main).getUpcomingTripListView(), 2);
        assertTrue(bookingRef(upcoming, 0).contains("TRP101"));
        assertTrue(read("DB_TRIPLIST").contains("\"TRP101\""));
        assertTrue(startedPage(main).getIntent().getStringExtra("WV_REQ_PARAMS").contains("REC_LOC=TRP101"));
    }
}
