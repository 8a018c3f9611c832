package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import checkin.CheckinFragment;

import com.dalrotia.mdesmdp.activities.MainActivity;

import databinding.CheckinBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The check-in form, the More page's Check-in: by booking reference, e-ticket or frequent-flyer
 * number with the last name it opens the check-in page with the form's parameters; an empty field
 * is stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckinTest extends TripScreens {

    @Test
    public void eachFormOpensTheCheckinPageAndAnEmptyFieldIsStopped() throws Exception {
        MainActivity main = ShellSupport.launchToMain(null);
        ShellSupport.tap(main.binding.bottomBar, "More");
        tapOnPage(main, "Check-in");
        CheckinFragment form = waitFor(() -> ShellSupport.shown(main) instanceof CheckinFragment ? (CheckinFragment) ShellSupport.shown(main) : null);
        CheckinBinding views = binding(form);

        // Booking reference (the first form) without a reference: stopped, with the form's error.
        views.lastName.getTextInputEditText().setText("MARTIN");
        views.checkInButton.performClick();
        idle();
        assertEquals(0, pagesAsked());
        assertTrue(views.bookingReference.getErrorText().getText().length() > 0);

        // DZ5150's first flight leaves within the check-in window.
        views.bookingReference.getTextInputEditText().setText("DZ5150");
        views.checkInButton.performClick();
        Uri page = Uri.parse(checkinPage().getString("WV_REQ_URL"));
        assertEquals("DZ5150", page.getQueryParameter("REC_LOC"));
        assertEquals("MARTIN", page.getQueryParameter("LASTNAME"));
        assertEquals("CHECK-IN", checkinPage().getString("WV_SOURCE"));
        assertEquals("SSCI", checkinPage().getString("WV_TYPE"));
        assertEquals(page.toString(), startedPage(main).getIntent().getStringExtra("WV_REQ_URL"));

        // Back from the page, the form still follows the chosen form of identification.
        ShellSupport.returnToMain();
        selectForm(views, 1);
        views.eticketNumber.getTextInputEditText().setText("0572100000001");
        views.checkInButton.performClick();
        waitUntil(() -> pagesAsked() == 2);
        assertEquals("0572100000001", Uri.parse(checkinPage().getString("WV_REQ_URL")).getQueryParameter("E_TKT"));

        selectForm(views, 2);
        views.frequentFlyerNumber.getTextInputEditText().setText("100200300");
        views.checkInButton.performClick();
        waitUntil(() -> pagesAsked() == 3);
        page = Uri.parse(checkinPage().getString("WV_REQ_URL"));
        assertEquals("100200300", page.getQueryParameter("FF_NUM"));
        assertEquals("MARTIN", page.getQueryParameter("LASTNAME"));
    }

    private long pagesAsked() {
        return navigations.stream().filter(event -> event.getTo().equals("WEB_VIEW")).count();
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
