/*
 * Covers login started from the home header icon against the local backend. It tests a plain
 * member login and how its PIN is stored, a REFX-configured login that reaches the OTP page,
 * refusals for a wrong PIN and an empty id, and the profile refresh on a later launch. Events
 * posted by the login flow are captured with ProfilePages.Events between its creation and stop().
 * Each test reads outcomes from AppPreferences and LocaleProvider rather than from screens alone.
 */
package com.dalrotia.mdesmdp;

import static com.dalrotia.mdesmdp.ProfilePages.MEMBER;
import static com.dalrotia.mdesmdp.ProfilePages.PIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.widget.TextView;

import app.config2.AppDataStore;
import app.crypto.CryptoHelper;
import app.crypto.EncryptionCallback;
import app.event.LoginErrorEvent;
import app.event.LoginStartedEvent;
import app.locale.LocaleProvider;

import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

import java.util.concurrent.atomic.AtomicReference;

import login2.LoginFragment;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import otp.OtpFragment;

import prefs.AppPreferences;

/**
 * Login from the home page's header icon: the login page (LoginFragment with LoginService), the
 * OTP page of the mailed code, against the backend stand-in; and the profile refresh of a later
 * start.
 */
public class LoginTest extends ShellTest {

    /**
     * Launches the main screen, taps the header icon and waits until the login fragment is shown,
     * leaving the caller on a blank login form.
     */
    private MainActivity loginPage() {
        MainActivity main = ShellSupport.launchToMain(null);
        ProfilePages.tapHeaderIcon(main);
        ShellSupport.waitUntil("no login page", () -> ShellSupport.shown(main) instanceof LoginFragment);
        return main;
    }

    @Test
    public void memberLogsInWithIdAndPin() throws Exception {
        MainActivity main = ShellSupport.launchToMain(null);
        ProfilePages.loginByTaps(main, MEMBER, PIN);

        // A completed login must leave the user logged in, mark the OTP as verified, store the
        // profile list and keep the member id as user_name.
        assertTrue(LocaleProvider.isLoggedIn());
        assertTrue(AppPreferences.getPreferences().getBoolean("isOtpVerified", false));
        JSONArray profiles = new JSONArray(ProfilePages.stored("DB_USERPROFILES"));
        assertEquals("Martin", profiles.getJSONObject(0).getString("lastName"));
        assertEquals(MEMBER, AppPreferences.getPreferences().getString("user_name", null));

        // The PIN is kept encrypted, and CryptoHelper gives it back.
        String stored = AppPreferences.getPreferences().getString("user_pwd", "");
        // The stored PIN is Base64 text of the encrypted bytes. Decoding it gives the input that
        // CryptoHelper expects.
        byte[] encrypted = Base64.decode(stored, Base64.DEFAULT);
        // The plain PIN must not appear in the encrypted bytes.
        assertFalse(new String(encrypted).contains(PIN));
        // An AtomicReference lets the anonymous callback hand its result out, because locals
        // captured by it must be effectively final.
        AtomicReference<String> decrypted = new AtomicReference<>();
        CryptoHelper.process(RuntimeEnvironment.getApplication(), "DECRYPTION", encrypted, new EncryptionCallback() {
            @Override
            public void onSuccess(String reqTag, byte[] data) {
                decrypted.set(new String(data));
            }

            // An error leaves the reference null, so the equality check below fails rather than
            // passing silently.
            @Override
            public void onError(String reqTag, String error) {
            }
        });
        // Expects the callback to have run by the time process returns.
        assertEquals(PIN, decrypted.get());
    }

    @Test
    public void refxLoginKeepsItsAnswerAndTheOtpPageShowsWhereTheCodeWent() throws Exception {
        MainActivity main = loginPage();
        // The REFX booking type excludes the shipped REVENUE one: set after the first start.
        ShellSupport.appData(backend, "bookingType", "REFX", "enableLoginRefxResponse", "true");
        // A wrong PIN is refused as on the shipped site, and the login page stays.
        ProfilePages.Events events = new ProfilePages.Events();
        ProfilePages.submitLogin(main, MEMBER, "wrong-pin");
        ShellSupport.waitUntil("no refusal", () -> events.last(LoginErrorEvent.class) != null);
        assertEquals("The member id or PIN is not valid.", events.last(LoginErrorEvent.class).getMessage());
        // The pause gives a wrong navigation time to happen before the login page is checked to be
        // still shown.
        ShellSupport.settle(200);
        assertTrue(ShellSupport.shown(main) instanceof LoginFragment);
        // Stops collecting events so the later successful login is not recorded.
        events.stop();

        ProfilePages.submitLogin(main, MEMBER, PIN);

        ShellSupport.waitUntil("no OTP page", () -> ShellSupport.shown(main) instanceof OtpFragment);
        TextView sentTo = ShellSupport.shown(main).requireView().findViewById(R.id.emailId);
        // The OTP page shows the member's email masked, keeping its first two characters and the
        // two before the @.
        assertEquals("an*******in@example.com", sentTo.getText().toString());
        // Polled because the REFX answer is written after the OTP page appears.
        ShellSupport.waitUntil("no REFX answer kept", () -> !AppPreferences.getPreferences().getString("REFX_LOGIN_DATA", "").isEmpty());
    }

    @Test
    public void wrongPinGetsTheBackendsRefusalAndAnEmptyIdIsStoppedOnThePage() throws Exception {
        MainActivity main = loginPage();
        ProfilePages.Events events = new ProfilePages.Events();
        ProfilePages.submitLogin(main, MEMBER, "wrong-pin");
        ShellSupport.waitUntil("no refusal", () -> events.last(LoginErrorEvent.class) != null);
        assertEquals("The member id or PIN is not valid.", events.last(LoginErrorEvent.class).getMessage());
        assertFalse(LocaleProvider.isLoggedIn());
        ShellSupport.settle(200);
        assertTrue(ShellSupport.shown(main) instanceof LoginFragment);

        // Clears the refusal events so the null check below sees only what the empty-id submit
        // posted.
        events.posted.clear();
        ProfilePages.submitLogin(main, "", PIN);
        ShellSupport.settle(100);
        TextInput id = ShellSupport.shown(main).requireView().findViewById(R.id.login_email_input);
        // The empty id is caught on the page with the app data's required-field label, and no
        // LoginStartedEvent is posted.
        assertEquals(AppDataStore.Companion.getLabel("tx_merciapps_username_required"), id.getErrorText().getText().toString());
        assertNull("a login was sent", events.last(LoginStartedEvent.class));
        events.stop();
    }

    @Test
    public void aLaterStartRefreshesTheProfile() throws Exception {
        ProfilePages.loginByTaps(ShellSupport.launchToMain(null), MEMBER, PIN);
        // The last refresh is long past.
        AppPreferences.getPreferences().edit().putLong("LAST_PROFILE_REFRESH_TIME", 0L).commit();

        // The second launch in the same process must trigger the refresh, which writes a nonzero
        // time once it is done.
        ShellSupport.launchToMain(null);
        ShellSupport.waitUntil("the profile was not refreshed",
                () -> AppPreferences.getPreferences().getLong("LAST_PROFILE_REFRESH_TIME", 0L) > 0L);
        assertTrue(LocaleProvider.isLoggedIn());
    }
}
