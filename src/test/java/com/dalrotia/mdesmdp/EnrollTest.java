package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import app.config2.AppDataStore;
import app.locale.LocaleProvider;
import app.picker.EnrollFragment;
import app.picker.PasswordInputView;

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

import events.FragmentNavigationEvent;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Enrolment through the paged enrolment page (EnrollFragment with EnrollPagePresenter) against the
 * backend stand-in: the new member can log in at once.
 */
@RunWith(RobolectricTestRunner.class)
public class EnrollTest {

    @AfterClass
    public static void stopBackend() {
        ProfilePages.stopBackend();
    }

    private static void type(View page, String dataKey, String value) {
        ((TextInput) page.findViewWithTag(dataKey)).getTextInputEditText().setText(value);
    }

    @Test
    public void newMemberIsEnrolledAndLoggedInAndAMissingFieldReported() throws Exception {
        ProfilePages.pointApp();
        EnrollFragment page = EnrollFragment.Companion.newInstance(ProfilePages.CALLBACKS);
        Bundle arguments = new Bundle();
        arguments.putBoolean("DISPLAY_BACK", true);
        page.setArguments(arguments);
        ProfilePages.show(page);
        ProfilePages.Events events = new ProfilePages.Events();
        View form = page.getRegisterViewToInject();

        assertTrue("no form", ProfilePages.await(() -> form.findViewWithTag("FIRST_NAME") != null));
        type(form, "FIRST_NAME", "Nora");
        type(form, "LAST_NAME", "Haddad");
        page.getRegisterPrimaryButton().performClick();
        assertTrue(ProfilePages.await(() -> form.findViewWithTag("EMAIL") != null));

        // The e-mail is required: the page says so and stays.
        page.getRegisterPrimaryButton().performClick();
        ProfilePages.idle();
        String required = AppDataStore.Companion.getLabel("tx_merciapps_loyalty_fill_mandatory_fields");
        assertEquals(required, ShadowToast.getTextOfLatestToast());
        assertEquals(required, ((TextInput) form.findViewWithTag("EMAIL")).getErrorText().getText().toString());
        assertNull(form.findViewWithTag("PASSWORD"));

        type(form, "EMAIL", "nora.haddad@example.com");
        page.getRegisterPrimaryButton().performClick();
        assertTrue(ProfilePages.await(() -> form.findViewWithTag("PASSWORD") != null));
        PasswordInputView password = form.findViewWithTag("PASSWORD");
        password.getPasswordInput().getTextInputEditText().setText("Welcome2027");
        password.getConfirmPasswordInput().getTextInputEditText().setText("Welcome2027");
        page.getRegisterPrimaryButton().performClick();

        assertTrue("the new member's profile does not open", ProfilePages.await(() -> events.last(FragmentNavigationEvent.class) != null));
        assertEquals("VIEW_PROFILE", events.last(FragmentNavigationEvent.class).getTo());
        assertTrue(LocaleProvider.isLoggedIn());
        JSONArray profiles = new JSONArray(ProfilePages.stored("DB_USERPROFILES"));
        assertEquals("Haddad", profiles.getJSONObject(0).getString("lastName"));
        assertNotNull(profiles.getJSONObject(0).getString("membershipNumber"));
    }
}
