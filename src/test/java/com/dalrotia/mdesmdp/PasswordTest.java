package com.dalrotia.mdesmdp;

import static com.dalrotia.mdesmdp.ProfilePages.MEMBER;
import static com.dalrotia.mdesmdp.ProfilePages.PIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.config2.AppDataStore;
import app.confirmpassword.ConfirmPasswordFragment;
import app.event.LoginErrorEvent;
import app.forgotpassword.ForgotPasswordFragment;
import app.loyalty.ExpirableLinkValidator;
import app.picker.PasswordInputView;
import app.profile.ProfileRepository;

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

import enrollment.EnrollRepositoryImpl;

import events.ChangePasswordStartEvent;
import events.FragmentNavigationEvent;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Forgot password (ForgotPasswordFragment) and the new password of the mailed link
 * (ExpirableLinkValidator, then ConfirmPasswordFragment), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @AfterClass
    public static void stopBackend() {
        ProfilePages.stopBackend();
    }

    /** The member asks for a password link: the page shows the backend's answer, the link goes out. */
    private static String requestLink(String member) throws Exception {
        ForgotPasswordFragment page = ForgotPasswordFragment.newInstance(ProfilePages.CALLBACKS);
        Bundle arguments = new Bundle();
        arguments.putString("SOURCE", "LOGIN_PAGE_FRAGMENT");
        page.setArguments(arguments);
        ProfilePages.show(page);
        TextInput id = page.requireView().findViewById(R.id.form_page_input);
        id.getTextInputEditText().setText(member);
        page.requireView().findViewById(R.id.form_page_primary_button).performClick();
        TextView title = page.requireView().findViewById(R.id.form_page_title);
        String sent = AppDataStore.Companion.getLabel("tx_merciapps_loyalty_email_sent_label");
        assertTrue("no confirmation", ProfilePages.await(() -> sent.equals(title.getText().toString())));
        assertEquals(View.VISIBLE, page.requireView().findViewById(R.id.form_page_secondary_button).getVisibility());
        return ProfilePages.mailTo(member);
    }

    @Test
    public void forgotPasswordSendsTheLinkAndRefusesAnUnknownId() throws Exception {
        ProfilePages.pointApp();
        assertFalse(requestLink(MEMBER).isEmpty());

        ForgotPasswordFragment page = ForgotPasswordFragment.newInstance(ProfilePages.CALLBACKS);
        ProfilePages.show(page);
        TextInput id = page.requireView().findViewById(R.id.form_page_input);
        id.getTextInputEditText().setText("999");
        int toasts = ShadowToast.shownToastCount();
        page.requireView().findViewById(R.id.form_page_primary_button).performClick();
        assertTrue("no refusal shown", ProfilePages.await(() -> ShadowToast.shownToastCount() > toasts));
        TextView title = page.requireView().findViewById(R.id.form_page_title);
        assertEquals(AppDataStore.Companion.getLabel("tx_merci_loyalty_login_forgotpassword"), title.getText().toString());
    }

    @Test
    public void newPasswordOfTheLinkIsSetWhenItKeepsTheRule() throws Exception {
        ProfilePages.pointApp();
        // The home page loads the enrolment configuration, with the password rule, at start.
        AtomicReference<Boolean> configured = new AtomicReference<>();
        new EnrollRepositoryImpl(RuntimeEnvironment.getApplication()).loadConfig((ok, config) -> {
            configured.set(ok);
            return Unit.INSTANCE;
        });
        assertTrue(ProfilePages.await(() -> configured.get() != null));
        String hash = requestLink(MEMBER);
        AtomicReference<Boolean> valid = new AtomicReference<>();
        new ExpirableLinkValidator(RuntimeEnvironment.getApplication()).validateLink(hash, ok -> {
            valid.set(ok);
            return Unit.INSTANCE;
        });
        assertTrue(ProfilePages.await(() -> valid.get() != null));
        assertTrue(valid.get());

        ConfirmPasswordFragment page = ConfirmPasswordFragment.newInstance(ProfilePages.CALLBACKS);
        ProfilePages.show(page);
        ProfilePages.Events events = new ProfilePages.Events();
        PasswordInputView input = (PasswordInputView) ((android.view.ViewGroup) page.requireView()).getChildAt(0);
        View submit = ((android.view.ViewGroup) page.requireView()).getChildAt(1);

        // A password without digits breaks the rule of the app data and is not sent.
        input.getPasswordInput().getTextInputEditText().setText("onlyletters");
        input.getConfirmPasswordInput().getTextInputEditText().setText("onlyletters");
        submit.performClick();
        ProfilePages.idle();
        assertEquals(AppDataStore.Companion.getLabel("tx_merciapps_loyalty_enter_valid_password"),
                input.getPasswordInput().getErrorText().getText().toString());
        assertTrue(events.posted.stream().noneMatch(e -> e instanceof ChangePasswordStartEvent));

        input.getPasswordInput().getTextInputEditText().setText("newPin2027");
        input.getConfirmPasswordInput().getTextInputEditText().setText("newPin2027");
        submit.performClick();
        assertTrue(ProfilePages.await(() -> events.last(FragmentNavigationEvent.class) != null));
        assertEquals("LOGIN", events.last(FragmentNavigationEvent.class).getTo());

        // The member now logs in with the new password, and no more with the old one.
        ProfilePages.login(MEMBER, "newPin2027");
        AtomicReference<Boolean> old = new AtomicReference<>();
        ProfileRepository.getInstance().getLoginService().login(MEMBER, PIN, "LOGIN_REQ", ok -> {
            old.set(ok);
            return Unit.INSTANCE;
        });
        assertTrue(ProfilePages.await(() -> events.last(LoginErrorEvent.class) != null));
        assertNotNull(events.last(LoginErrorEvent.class));
    }
}
