package com.dalrotia.mdesmdp;

import static com.dalrotia.mdesmdp.ProfilePages.MEMBER;
import static com.dalrotia.mdesmdp.ProfilePages.PIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics4.AppUtils;
import app.config2.AppDataStore;
import app.loyalty2.VoucherListAdapter;
import app.model2.DateObject;
import app.model2.MilesActivityObject;
import app.model2.MonthKey;
import app.model2.ProfileData;
import app.profile.MilesStatementFragment;
import app.profile.ProfileFragment;
import app.profile.RetroClaimMilesFragment;
import app.profile.VouchersFragment;

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

import eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The loyalty pages that the profile page opens, for the logged-in member, against the backend
 * stand-in: the miles statement, the vouchers and the missing-miles claim.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyPagesTest {

    @AfterClass
    public static void stopBackend() {
        ProfilePages.stopBackend();
    }

    private static ProfileData member() throws Exception {
        return AppUtils.getGson().fromJson(
                new JSONArray(ProfilePages.stored("DB_USERPROFILES")).getJSONObject(0).toString(), ProfileData.class);
    }

    private static <T extends Fragment> T open(T page) throws Exception {
        Bundle arguments = new Bundle();
        arguments.putParcelable("PROFILE_DATA", member());
        arguments.putBoolean("DISPLAY_BACK", true);
        page.setArguments(arguments);
        ProfilePages.show(page);
        return page;
    }

    private static LinkedHashMap<MonthKey, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> months() {
        return EventBus.getInstance().getValue().getAppState().getResults().getMilesActivitiesPerMonth();
    }

    @Test
    public void statementGroupsTheActivitiesByMonthWithTheExpiringMiles() throws Exception {
        ProfilePages.pointApp("enableALMS", "true", "milesExpiryDurationDays", "true", "enableALMSMilesStatement", "true");
        ProfilePages.login(MEMBER, PIN);
        // The profile page works out the expiring miles from the member's login answer.
        ProfilePages.show(ProfileFragment.Factory.newInstance(ProfilePages.CALLBACKS, null));
        assertTrue(ProfilePages.await(() -> !EventBus.getInstance().getValue().getAppState().getMessage().isEmpty()));

        MilesStatementFragment page = open(MilesStatementFragment.Companion.newInstance(ProfilePages.CALLBACKS));
        // The current month first: today's flight, its award and its tier miles.
        assertTrue(ProfilePages.await(() -> months() != null && page.getRecyclerViewMonthList().getAdapter() != null));
        assertEquals(1, months().size());
        ArrayList<MilesActivityObject> today = months().values().iterator().next().values().iterator().next();
        assertEquals("Flight", today.get(0).getDefinition());
        assertEquals("ALG-CDG DZ1012", today.get(0).getActivity());
        assertEquals("850", today.get(0).getMilePoints());
        assertEquals("500", today.get(1).getMilePoints());
        assertEquals(1, page.getRecyclerViewMonthList().getAdapter().getItemCount());
        assertTrue(page.getExpiringMilesCard().getExpiringMilesMessage().getText().toString().startsWith("1200 miles expire on 31 "));

        // Load more: the months before, with the partner redemption of 45 days ago.
        page.getLoadMoreButton().performClick();
        assertTrue(ProfilePages.await(() -> months() != null && hasRedemption()
                && page.getRecyclerViewMonthList().getAdapter().getItemCount() == months().size()));
        assertTrue(months().size() >= 2);
    }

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
        ProfilePages.pointApp("enableALMS", "true");
        ProfilePages.login(MEMBER, PIN);
        VouchersFragment page = open(VouchersFragment.Factory.newInstance(ProfilePages.CALLBACKS));

        assertTrue(ProfilePages.await(() -> page.getVouchersRecyclerView().getAdapter() != null));
        RecyclerView list = page.getVouchersRecyclerView();
        assertTrue(list.getAdapter() instanceof VoucherListAdapter);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        LinearLayout first = (LinearLayout) list.getLayoutManager().findViewByPosition(0);
        assertEquals("VCH-2026-0001", ((android.widget.TextView) first.getChildAt(2)).getText().toString());
        assertNotNull(((ImageView) first.getChildAt(4)).getDrawable());
    }

    @Test
    public void claimOfAFlownFlightIsCreditedAndAnUnknownFlightRefused() throws Exception {
        ProfilePages.pointApp("enableALMS", "true", "enableALMSClaimMiles", "true");
        ProfilePages.login(MEMBER, PIN);
        ProfilePages.show(ProfileFragment.Factory.newInstance(ProfilePages.CALLBACKS, null));
        assertTrue(ProfilePages.await(() -> !EventBus.getInstance().getValue().getAppState().getProfiles().isEmpty()));

        RetroClaimMilesFragment page = open(RetroClaimMilesFragment.Factory.newInstance(ProfilePages.CALLBACKS));
        // An unknown flight: the backend refuses the claim, and the page stays.
        fill(page, "DZ", "9999", "ALG", "ORN");
        int toasts = ShadowToast.shownToastCount();
        page.getClaimMiles().performClick();
        assertTrue(ProfilePages.await(() -> ShadowToast.shownToastCount() > toasts));
        assertEquals("No flight of the airline matches this claim.", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isResumed());

        fill(page, "DZ", "1014", "ALG", "ORN");
        page.getClaimMiles().performClick();
        String credited = AppDataStore.Companion.getLabel("tx_merciapps_loyalty_claim_miles_success");
        assertTrue("the claim was not credited", ProfilePages.await(() -> credited.equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(page.requireActivity().isFinishing());
        ProfilePages.login(MEMBER, PIN);
        assertEquals("48550", member().getMiles());
    }

    private static void fill(RetroClaimMilesFragment page, String airline, String flight, String origin, String destination) {
        LinearLayout form = page.getRetroClaimMilesViewToInject();
        String[] values = {airline, flight, null, origin, destination};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                ((TextInput) form.getChildAt(i)).getTextInputEditText().setText(values[i]);
            }
        }
        ((TextInput) form.getChildAt(2)).getTextInputEditText().performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 1, 2);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProfilePages.idle();
    }
}
