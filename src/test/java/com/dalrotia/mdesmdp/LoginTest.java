package com.dalrotia.mdesmdp;

import static com.dalrotia.mdesmdp.ProfilePages.MEMBER;
import static com.dalrotia.mdesmdp.ProfilePages.PIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.view.View;

import app.config2.AppDataStore;
import app.crypto.CryptoHelper;
import app.crypto.EncryptionCallback;
import app.event.LoginErrorEvent;
import app.event.LoginStartedEvent;
import app.event.LoginSucceededEvent;
import app.locale.LocaleProvider;
import app.profile.ProfileRepository;

import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

import events.FragmentNavigationEvent;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import login2.LoginFragment;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.AppPreferences;

/**
 * Login through the login page (LoginFragment with LoginService) against the backend stand-in,
 * and the profile refresh the home page asks ProfileRepository's login service for.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @AfterClass
    public static void stopBackend() {
        ProfilePages.stopBackend();
    }

    private ProfilePages.Events events;

    private LoginFragment page() throws Exception {
        ProfilePages.pointApp("bookingType", "REFX", "enableLoginRefxResponse", "true");
        LoginFragment page = LoginFragment.Companion.newInstance(ProfilePages.CALLBACKS);
        ProfilePages.show(page);
        events = new ProfilePages.Events();
        return page;
    }

    private static void submit(LoginFragment page, String member, String pin) {
        View view = page.requireView();
        TextInput id = view.findViewById(R.id.login_email_input);
        TextInput password = view.findViewById(R.id.login_password_input);
        id.getTextInputEditText().setText(member);
        password.getTextInputEditText().setText(pin);
        view.findViewById(R.id.login_primary_button).performClick();
    }

    @Test
    public void memberLogsInWithIdAndPin() throws Exception {
        LoginFragment page = page();
        submit(page, MEMBER, PIN);

        // Home, and the member's trips retrieved at the login handed on (DISPATCH_TO_WATCH).
        assertTrue("not home after the login", ProfilePages.await(() -> events.posted.stream().anyMatch(event ->
                event instanceof FragmentNavigationEvent && ((FragmentNavigationEvent) event).getTo().equals("HOME"))));
        assertNotNull(events.last(LoginSucceededEvent.class));
        assertTrue(LocaleProvider.isLoggedIn());
        JSONArray profiles = new JSONArray(ProfilePages.stored("DB_USERPROFILES"));
        assertEquals("Martin", profiles.getJSONObject(0).getString("lastName"));
        assertEquals(MEMBER, AppPreferences.getPreferences().getString("user_name", null));

        // The PIN is kept encrypted, and CryptoHelper gives it back.
        String stored = AppPreferences.getPreferences().getString("user_pwd", "");
        byte[] encrypted = Base64.decode(stored, Base64.DEFAULT);
        assertFalse(new String(encrypted).contains(PIN));
        AtomicReference<String> decrypted = new AtomicReference<>();
        CryptoHelper.process(RuntimeEnvironment.getApplication(), "DECRYPTION", encrypted, new EncryptionCallback() {
            @Override
            public void onSuccess(String reqTag, byte[] data) {
                decrypted.set(new String(data));
            }

            @Override
            public void onError(String reqTag, String error) {
            }
        });
        assertEquals(PIN, decrypted.get());

        // With the REFX booking type the REFX login's answer is kept too.
        assertTrue(ProfilePages.await(() -> !AppPreferences.getPreferences().getString("REFX_LOGIN_DATA", "").isEmpty()));
    }

    @Test
    public void wrongPinGetsTheBackendsRefusal() throws Exception {
        LoginFragment page = page();
        submit(page, MEMBER, "wrong-pin");

        assertTrue(ProfilePages.await(() -> events.last(LoginErrorEvent.class) != null));
        assertEquals("The member id or PIN is not valid.", events.last(LoginErrorEvent.class).getMessage());
        assertFalse(LocaleProvider.isLoggedIn());
        assertNull(events.last(FragmentNavigationEvent.class));
    }

    @Test
    public void emptyIdIsStoppedOnThePage() throws Exception {
        LoginFragment page = page();
        submit(page, "", PIN);
        ProfilePages.idle();

        TextInput id = page.requireView().findViewById(R.id.login_email_input);
        assertEquals(AppDataStore.Companion.getLabel("tx_merciapps_username_required"), id.getErrorText().getText().toString());
        assertNull("a login was sent", events.last(LoginStartedEvent.class));
    }

    @Test
    public void homePageRefreshesTheProfile() throws Exception {
        ProfilePages.pointApp();
        ProfilePages.login(MEMBER, PIN);
        AppPreferences.getPreferences().edit().putLong("LAST_PROFILE_REFRESH_TIME", 0L).commit();

        AtomicReference<Boolean> refreshed = new AtomicReference<>();
        ProfileRepository.getInstance().getLoginService().refreshProfileWithCallback(ok -> {
            refreshed.set(ok);
            return Unit.INSTANCE;
        });
        assertTrue(ProfilePages.await(() -> refreshed.get() != null));
        assertTrue(refreshed.get());
        assertTrue(AppPreferences.getPreferences().getLong("LAST_PROFILE_REFRESH_TIME", 0L) > 0L);
    }
}
