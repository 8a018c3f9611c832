package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import checkin.CheckinFragment;

import databinding.CheckinBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The check-in form: by booking reference, e-ticket or frequent-flyer number with the last name
 * it opens the check-in page with the form's parameters; an empty field is stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckinTest extends TripScreens {

    @Test
    public void eachFormOpensTheCheckinPageAndAnEmptyFieldIsStopped() throws Exception {
        CheckinFragment form = show(CheckinFragment.Companion.create(new NoCallbacks()));
        CheckinBinding views = binding(form);

        // Booking reference (the first form) without a reference: stopped, with the form's error.
        views.lastName.getTextInputEditText().setText("MARTIN");
        views.checkInButton.performClick();
        idle();
        assertTrue(navigations.isEmpty());
        assertTrue(views.bookingReference.getErrorText().getText().length() > 0);

        views.bookingReference.getTextInputEditText().setText("TRP101");
        views.checkInButton.performClick();
        Uri page = Uri.parse(checkinPage().getString("WV_REQ_URL"));
        assertEquals("TRP101", page.getQueryParameter("REC_LOC"));
        assertEquals("MARTIN", page.getQueryParameter("LASTNAME"));
        assertEquals("CHECK-IN", checkinPage().getString("WV_SOURCE"));
        assertEquals("SSCI", checkinPage().getString("WV_TYPE"));

        selectForm(views, 1);
        views.eticketNumber.getTextInputEditText().setText("0572100000001");
        views.checkInButton.performClick();
        waitUntil(() -> navigations.size() == 2);
        assertEquals("0572100000001", Uri.parse(checkinPage().getString("WV_REQ_URL")).getQueryParameter("E_TKT"));

        selectForm(views, 2);
        views.frequentFlyerNumber.getTextInputEditText().setText("100200300");
        views.checkInButton.performClick();
        waitUntil(() -> navigations.size() == 3);
        page = Uri.parse(checkinPage().getString("WV_REQ_URL"));
        assertEquals("100200300", page.getQueryParameter("FF_NUM"));
        assertEquals("MARTIN", page.getQueryParameter("LASTNAME"));
    }

    private Bundle checkinPage() {
        return navigationTo("WEB_VIEW").getBundle();
    }

    /** A tap on the form selector's tab. */
    private static void selectForm(CheckinBinding views, int position) {
        RecyclerView tabs = views.idcDropdown.getTabListView();
        tabs.measure(0, 0);
        tabs.layout(0, 0, 2000, 200);
        tabs.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private static CheckinBinding binding(CheckinFragment form) throws Exception {
        java.lang.reflect.Field field = CheckinFragment.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (CheckinBinding) field.get(form);
    }
}
