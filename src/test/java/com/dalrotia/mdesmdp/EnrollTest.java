/*
 * Enrols a new member through the register button of the login page, reached from the header icon.
 * The enrolment form is one view whose pages replace their fields in turn; each field is found by
 * a tag equal to its data key, and the primary button moves on a page. A missing e-mail keeps the
 * second page with a toast and a field error, both the app data's mandatory-fields label. After
 * the password page the new member is logged in: the profile shows the name, the stored profiles
 * hold the member, and back leads home.
 */
package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.config2.AppDataStore;
import app.homecards2.HomePageFragment;
import app.locale.LocaleProvider;
import app.picker.EnrollFragment;
import app.picker.PasswordInputView;
import app.profile.ProfileFragment;

import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

import login2.LoginFragment;

import org.json.JSONArray;
import org.junit.Test;

/**
 * Enrolment from the login page's register button (EnrollFragment with EnrollPagePresenter)
 * against the backend stand-in: the new member, logged in at once, sees the profile, and back
 * from it leads home.
 */
public class EnrollTest extends ShellTest {

    /**
     * Fails with a NullPointerException if no view has that tag, or a ClassCastException if the
     * tagged view is not a TextInput.
     */
    private static void type(View page, String dataKey, String value) {
        ((TextInput) page.findViewWithTag(dataKey)).getTextInputEditText().setText(value);
    }

    @Test
    public void newMemberIsEnrolledAndLoggedInAndAMissingFieldReported() throws Exception {
        MainActivity main = ShellSupport.launchToMain(null);
        ProfilePages.tapHeaderIcon(main);
        ShellSupport.waitUntil("no login page", () -> ShellSupport.shown(main) instanceof LoginFragment);
        ShellSupport.tap(ShellSupport.shown(main).requireView(), "New register");
        ShellSupport.waitUntil("no enrolment page", () -> ShellSupport.shown(main) instanceof EnrollFragment);
        EnrollFragment page = (EnrollFragment) ShellSupport.shown(main);
        // Kept for the whole test: later pages put their fields into this same view, so
        // findViewWithTag on it sees each new page's fields.
        View form = page.getRegisterViewToInject();

        ShellSupport.waitUntil("no form", () -> form.findViewWithTag("FIRST_NAME") != null);
        type(form, "FIRST_NAME", "Nora");
        type(form, "LAST_NAME", "Haddad");
        page.getRegisterPrimaryButton().performClick();
        // The EMAIL field appears only once the first page's names are accepted.
        ShellSupport.waitUntil("no second page", () -> form.findViewWithTag("EMAIL") != null);

        // The e-mail is required: the page says so and stays.
        page.getRegisterPrimaryButton().performClick();
        // Gives the toast and the field error time to appear before they are read.
        ShellSupport.settle(100);
        // Read from the app data rather than written out, so the check follows whatever language
        // the data is in.
        String required = AppDataStore.Companion.getLabel("tx_merciapps_loyalty_fill_mandatory_fields");
        assertEquals(required, ProfilePages.lastToast());
        assertEquals(required, ((TextInput) form.findViewWithTag("EMAIL")).getErrorText().getText().toString());
        // No password field yet: the empty e-mail kept the form on its second page.
        assertNull(form.findViewWithTag("PASSWORD"));

        type(form, "EMAIL", "nora.haddad@example.com");
        page.getRegisterPrimaryButton().performClick();
        ShellSupport.waitUntil("no password page", () -> form.findViewWithTag("PASSWORD") != null);
        PasswordInputView password = form.findViewWithTag("PASSWORD");
        // Both fields hold the same password, so the confirm check passes.
        password.getPasswordInput().getTextInputEditText().setText("Welcome2027");
        password.getConfirmPasswordInput().getTextInputEditText().setText("Welcome2027");
        page.getRegisterPrimaryButton().performClick();

        // The new member's profile, which has no expiring miles.
        ShellSupport.waitUntil("the new member's profile does not open", () -> ShellSupport.shown(main) instanceof ProfileFragment);
        ProfileFragment profile = (ProfileFragment) ShellSupport.shown(main);
        ShellSupport.waitUntil("no member on the profile", () -> "Nora Haddad".contentEquals(
                ((android.widget.TextView) profile.requireView().findViewById(R.id.name)).getText()));
        // Lets the profile's later loading settle before the expiring-miles box's visibility is
        // read.
        ShellSupport.settle(500);
        assertEquals(View.GONE, profile.getExpiryMilesBox().getVisibility());
        assertTrue(LocaleProvider.isLoggedIn());
        // getString throws if the first stored profile has no membershipNumber, so that key must
        // be present in the stored record.
        JSONArray profiles = new JSONArray(ProfilePages.stored("DB_USERPROFILES"));
        assertEquals("Haddad", profiles.getJSONObject(0).getString("lastName"));
        assertNotNull(profiles.getJSONObject(0).getString("membershipNumber"));

        // Back from a profile opened straight after enrolment lands on the home page, not the
        // enrolment or login page.
        main.onBackPressed();
        ShellSupport.waitUntil("back from the profile does not lead home", () -> ShellSupport.shown(main) instanceof HomePageFragment);
    }
}
