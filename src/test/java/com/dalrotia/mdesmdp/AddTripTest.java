package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.triplistpage.tripcard.ui.MyTripsCard;
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;

import elletor.ElleTorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import trip.list.TripFragment;
import trip.list.UpcomingTripFragment;

/**
 * Add trip from the my-trips page: the empty upcoming tab's Add trip opens the dialog, whose
 * booking is retrieved from the backend stand-in, stored and listed.
 */
@RunWith(RobolectricTestRunner.class)
public class AddTripTest extends TripScreens {

    @Test
    public void bookingIsRetrievedStoredAndListedAndRefusalsAreShown() {
        TripFragment page = show(TripFragment.Companion.create(new NoCallbacks()));
        UpcomingTripFragment upcoming = waitFor(() -> child(page, UpcomingTripFragment.class));
        EmptyView empty = upcoming.getUpcomingTripEmptyView();
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);

        // The empty tab's Add trip opens the add-trip dialog.
        empty.getEmptyViewButton().performClick();
        ElleTorFragment dialog = waitFor(() -> child(page, ElleTorFragment.class));

        // An empty last name is stopped by the form's check: nothing is asked.
        dialog.getAddTripRefInput().getTextInputEditText().setText("TRP101");
        dialog.getAddTripLastNameInput().getTextInputEditText().setText("");
        dialog.getAddTripDoneButton().performClick();
        idle();
        assertTrue(dialog.isAdded());
        assertTrue(dialog.getAddTripLastNameInput().getErrorText().getText().length() > 0);

        // A wrong last name: the backend's error is shown.
        dialog.getAddTripLastNameInput().getTextInputEditText().setText("DUPONT");
        dialog.getAddTripDoneButton().performClick();
        String refusal = "We could not find a booking with this reference and last name";
        waitUntil(() -> refusal.equals(ShadowToast.getTextOfLatestToast()));

        // The right name: the booking's two bounds are stored and listed as upcoming trips, and
        // the trip page is asked for.
        empty.getEmptyViewButton().performClick();
        ElleTorFragment second = waitFor(() -> child(page, ElleTorFragment.class));
        second.getAddTripRefInput().getTextInputEditText().setText("TRP101");
        second.getAddTripLastNameInput().getTextInputEditText().setText("Martin");
        second.getAddTripDoneButton().performClick();
        RecyclerView list = upcoming.getUpcomingTripListView();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(read("DB_TRIPLIST").contains("\"TRP101\""));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        MyTripsCard card = (MyTripsCard) list.getLayoutManager().findViewByPosition(0);
        assertTrue(card.getTripBookingRefText().getText().toString().contains("TRP101"));
        assertEquals("TRIP-DETAILS", navigationTo("WEB_VIEW").getBundle().getString("WV_SOURCE"));
    }
}
