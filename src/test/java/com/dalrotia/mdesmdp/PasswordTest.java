/*
 * Checks password recovery from the login page's forgot-password link, and the setting of a new
 * password through the mailed link. The link's hash comes back from ProfilePages.sendPasswordLink.
 * A new launch through LaunchActivity with a view intent carrying that hash must open
 * ConfirmPasswordFragment. There, a password that breaks the app data's rule must be refused
 * before any change starts. A password that keeps the rule must replace the old PIN for later
 * logins, and each login still passes through the OTP page.
 */
package com.dalrotia.mdesmdp;

import static com.dalrotia.mdesmdp.ProfilePages.MEMBER;
import static com.dalrotia.mdesmdp.ProfilePages.PIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.config2.AppDataStore;
import app.confirmpassword.ConfirmPasswordFragment;
import app.event.LoginErrorEvent;
import app.forgotpassword.ForgotPasswordFragment;
import app.homecards2.HomePageFragment;
import app.picker.PasswordInputView;

import com.dalrotia.mdesmdp.activities.LaunchActivity;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

import events.ChangePasswordStartEvent;

import login2.LoginFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import otp.OtpFragment;

/**
 * Forgot password (ForgotPasswordFragment, from the login page's link) and the new password of the
 * mailed link (the app opened by the link, ConfirmPasswordFragment), against the backend stand-in.
 */
public class PasswordTest extends ShellTest {

    @Test
    public void forgotPasswordSendsTheLinkAndRefusesAnUnknownId() throws Exception {
        MainActivity main = ShellSupport.launchToMain(null);
        ForgotPasswordFragment page = ProfilePages.forgotPasswordPage(main);
        TextInput id = page.requireView().findViewById(R.id.form_page_input);
        id.getTextInputEditText().setText("999");
        // The toast count is taken before the click, so the wait can detect that a new toast was
        // shown.
        int toasts = ShadowToast.shownToastCount();
        page.requireView().findViewById(R.id.form_page_primary_button).performClick();
        ShellSupport.waitUntil("no refusal shown", () -> ShadowToast.shownToastCount() > toasts);
        TextView title = page.requireView().findViewById(R.id.form_page_title);
        // The title is still the forgot-password label, so the refusal left the page in place.
        assertEquals(AppDataStore.Companion.getLabel("tx_merci_loyalty_login_forgotpassword"), title.getText().toString());

        // The same page is reused; a non-empty hash means a link was mailed for the known member.
        assertFalse(ProfilePages.sendPasswordLink(page, MEMBER).isEmpty());
        // After the link is sent, the secondary button must become visible.
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.form_page_secondary_button).getVisibility());
    }

    @Test
    public void newPasswordOfTheLinkIsSetWhenItKeepsTheRule() throws Exception {
        // The hash comes from one launch, and the link is opened in another launch.
        String hash = ProfilePages.sendPasswordLink(ProfilePages.forgotPasswordPage(ShellSupport.launchToMain(null)), MEMBER);
        // The member opens the mailed link.
        MainActivity main = ShellSupport.launchToMain(new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)
                .setAction(Intent.ACTION_VIEW).setData(Uri.parse("dalrotia://password?hash=" + hash)));
        ShellSupport.waitUntil("no new-password page", () -> ShellSupport.shown(main) instanceof ConfirmPasswordFragment);
        ViewGroup page = (ViewGroup) ShellSupport.shown(main).requireView();
        // The recorder is created before any click, so it captures every event this test triggers.
        ProfilePages.Events events = new ProfilePages.Events();
        // The page's first child is taken as the password input and its second child as the submit
        // button; a different order would fail the cast or click the wrong view.
        PasswordInputView input = (PasswordInputView) page.getChildAt(0);
        View submit = page.getChildAt(1);

        // A password without digits breaks the rule of the app data and is not sent.
        input.getPasswordInput().getTextInputEditText().setText("onlyletters");
        input.getConfirmPasswordInput().getTextInputEditText().setText("onlyletters");
        submit.performClick();
        // A short settle is enough, since the refusal should show without any request being made.
        ShellSupport.settle(100);
        assertEquals(AppDataStore.Companion.getLabel("tx_merciapps_loyalty_enter_valid_password"),
                input.getPasswordInput().getErrorText().getText().toString());
        // No ChangePasswordStartEvent was posted, so the rule check stopped the change before it
        // started.
        assertTrue(events.posted.stream().noneMatch(e -> e instanceof ChangePasswordStartEvent));

        // Changed, the page hands on to the login page, where the old PIN is refused and the new one logs in.
        input.getPasswordInput().getTextInputEditText().setText("newPin2027");
        input.getConfirmPasswordInput().getTextInputEditText().setText("newPin2027");
        submit.performClick();
        // Success is seen as the page handing on to the login page.
        ShellSupport.waitUntil("no login page after the change", () -> ShellSupport.shown(main) instanceof LoginFragment);
        ProfilePages.submitLogin(main, MEMBER, PIN);
        // The refusal of the old PIN is observed as a LoginErrorEvent and not through the page.
        ShellSupport.waitUntil("the old PIN was not refused", () -> events.last(LoginErrorEvent.class) != null);
        // The last mail is taken before the login, so mailedCode can pick out the code sent after
        // it.
        String before = ProfilePages.lastMail(MEMBER);
        ProfilePages.submitLogin(main, MEMBER, "newPin2027");
        ShellSupport.waitUntil("no OTP page", () -> ShellSupport.shown(main) instanceof OtpFragment);
        ProfilePages.submitOtp(main, ProfilePages.mailedCode(MEMBER, before));
        ShellSupport.waitUntil("not home after the login", () -> ShellSupport.shown(main) instanceof HomePageFragment);
        // Ends the event recording opened above.
        events.stop();
    }
}
