/*
 * Exercises the loyalty pages opened from profile tiles after a member logs in through the home
 * page: the miles statement, the vouchers list and the missing-miles claim. Each test starts from
 * profile(). Activity data is read from the EventBus app state as a month-to-day-to-activities
 * map. The claim test fills the form's children in a fixed order, sets the date through the picker
 * dialog, and follows the result through toasts, navigation and the stored profile.
 */
package com.dalrotia.mdesmdp;

import static com.dalrotia.mdesmdp.ProfilePages.MEMBER;
import static com.dalrotia.mdesmdp.ProfilePages.PIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.AppDataStore;
import app.loyalty2.VoucherListAdapter;
import app.model2.DateObject;
import app.model2.MilesActivityObject;
import app.model2.MonthKey;
import app.profile.MilesStatementFragment;
import app.profile.ProfileFragment;
import app.profile.RetroClaimMilesFragment;
import app.profile.VouchersFragment;

import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

import eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The loyalty pages that the profile page's tiles open, for the member logged in from the home
 * page, against the backend stand-in: the miles statement, the vouchers and the missing-miles
 * claim.
 */
public class LoyaltyPagesTest extends ShellTest {

    /** The member's profile page, opened as a member does: login, then the More page's My profile. */
    private static MainActivity profile() {
        // Logs in by taps and then opens My profile from the More page, so each test starts on the
        // profile of a logged-in member.
        MainActivity main = ShellSupport.launchToMain(null);
        ProfilePages.loginByTaps(main, MEMBER, PIN);
        ProfilePages.openProfile(main);
        return main;
    }

    /**
     * Months map to days, and each day maps to that day's activities, in insertion order. The
     * value is null until the statement has loaded.
     */
    private static LinkedHashMap<MonthKey, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> months() {
        return EventBus.getInstance().getValue().getAppState().getResults().getMilesActivitiesPerMonth();
    }

    @Test
    public void statementGroupsTheActivitiesByMonthWithTheExpiringMiles() throws Exception {
        // The expiring-miles message is computed from the login answer, so the test waits for it
        // before opening the statement.
        MainActivity main = profile();
        // The profile page works out the expiring miles from the member's login answer.
        ShellSupport.waitUntil("no expiring miles", () -> !EventBus.getInstance().getValue().getAppState().getMessage().isEmpty());
        MilesStatementFragment page = (MilesStatementFragment) ProfilePages.openTile(main, "Loyalty miles activities");

        // The current month first: today's flight, its award and its tier miles.
        ShellSupport.waitUntil("no activities", () -> months() != null && page.getRecyclerViewMonthList().getAdapter() != null);
        // Before Load more there is a single month, the current one.
        assertEquals(1, months().size());
        // Takes the first day of the first month. Its first entry is the flight, and the second is
        // worth 500 miles.
        ArrayList<MilesActivityObject> today = months().values().iterator().next().values().iterator().next();
        assertEquals("Flight", today.get(0).getDefinition());
        assertEquals("ALG-CDG DZ1012", today.get(0).getActivity());
        assertEquals("850", today.get(0).getMilePoints());
        assertEquals("500", today.get(1).getMilePoints());
        assertEquals(1, page.getRecyclerViewMonthList().getAdapter().getItemCount());
        // The message starts with "1200 miles expire on 31 ", so the expiry falls on the 31st.
        assertTrue(page.getExpiringMilesCard().getExpiringMilesMessage().getText().toString().startsWith("1200 miles expire on 31 "));

        // Load more: the months before, with the partner redemption of 45 days ago.
        page.getLoadMoreButton().performClick();
        // Done only when the 2000-mile redemption has arrived and the adapter lists as many rows
        // as there are months.
        ShellSupport.waitUntil("no earlier months", () -> months() != null && hasRedemption()
                && page.getRecyclerViewMonthList().getAdapter().getItemCount() == months().size());
        assertTrue(months().size() >= 2);
    }

    /**
     * Returns the miles of the first stored profile, or an empty string when nothing is stored or
     * parsing fails. This lets the polling in the claim test keep waiting instead of throwing.
     */
    private static String storedMiles() {
        try {
            return new JSONArray(ProfilePages.stored("DB_USERPROFILES")).getJSONObject(0).getString("miles");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True when any activity in any month and day has exactly "-2000" mile points, the partner
     * redemption.
     */
    private static boolean hasRedemption() {
        for (LinkedHashMap<DateObject, ArrayList<MilesActivityObject>> days : months().values()) {
            for (ArrayList<MilesActivityObject> activities : days.values()) {
                for (MilesActivityObject activity : activities) {
                    if ("-2000".equals(activity.getMilePoints())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Test
    public void vouchersAreListedEachWithItsQrCode() throws Exception {
        VouchersFragment page = (VouchersFragment) ProfilePages.openTile(profile(), "Loyalty vouchers");

        // Waits for the adapter to be set, which happens after the vouchers load.
        ShellSupport.waitUntil("no vouchers", () -> page.getVouchersRecyclerView().getAdapter() != null);
        RecyclerView list = page.getVouchersRecyclerView();
        assertTrue(list.getAdapter() instanceof VoucherListAdapter);
        assertEquals(2, list.getAdapter().getItemCount());
        // Exact 480×2000 specs let the layout manager create item views, so findViewByPosition can
        // return the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        LinearLayout first = (LinearLayout) list.getLayoutManager().findViewByPosition(0);
        // In each row, child 2 holds the voucher code and child 4 holds its QR image.
        assertEquals("VCH-2026-0001", ((android.widget.TextView) first.getChildAt(2)).getText().toString());
        assertNotNull(((ImageView) first.getChildAt(4)).getDrawable());
    }

    @Test
    public void claimOfAFlownFlightIsCreditedAndAnUnknownFlightRefused() throws Exception {
        MainActivity main = profile();
        RetroClaimMilesFragment page = (RetroClaimMilesFragment) ProfilePages.openTile(main, "Loyalty claim missing miles");
        // An unknown flight: the backend refuses the claim, and the page stays.
        fill(page, "DZ", "9999", "ALG", "ORN");
        // Records the toast count so that only a new toast satisfies the wait.
        int toasts = ShadowToast.shownToastCount();
        page.getClaimMiles().performClick();
        ShellSupport.waitUntil("no refusal", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("No flight of the airline matches this claim.", ProfilePages.lastToast());
        // The refused claim leaves the claim page resumed.
        assertTrue(page.isResumed());

        fill(page, "DZ", "1014", "ALG", "ORN");
        page.getClaimMiles().performClick();
        String credited = AppDataStore.Companion.getLabel("tx_merciapps_loyalty_claim_miles_success");
        ShellSupport.waitUntil("the claim was not credited", () -> credited.equals(ProfilePages.lastToast()));
        // Credited, the page returns to the profile, whose next login counts the claimed miles.
        ShellSupport.waitUntil("not back on the profile", () -> ShellSupport.shown(main) instanceof ProfileFragment);
        // The profile's stored miles reach 48550 only after a later login counts the credited
        // claim.
        ShellSupport.waitUntil("the claimed miles do not count", () -> storedMiles().equals("48550"));
    }

    /**
     * Form children in order are airline, flight number, date, origin and destination. The date
     * entry is null and is skipped, because the date is set through the picker.
     */
    private static void fill(RetroClaimMilesFragment page, String airline, String flight, String origin, String destination) {
        LinearLayout form = page.getRetroClaimMilesViewToInject();
        String[] values = {airline, flight, null, origin, destination};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                ((TextInput) form.getChildAt(i)).getTextInputEditText().setText(values[i]);
            }
        }
        ((TextInput) form.getChildAt(2)).getTextInputEditText().performClick();
        // Clicking the date field opens a DatePickerDialog, which becomes the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument of updateDate is zero-based, as in Android's DatePicker.
        picker.updateDate(2026, 1, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date that the positive button confirmed reach the form before the claim is
        // submitted.
        ProfilePages.idle();
    }
}
