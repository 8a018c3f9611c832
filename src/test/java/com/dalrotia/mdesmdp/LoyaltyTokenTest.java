package com.dalrotia.mdesmdp;

import static com.dalrotia.mdesmdp.ProfilePages.MEMBER;
import static com.dalrotia.mdesmdp.ProfilePages.PIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import app.profile.ProfileRepository;
import app.session.LoyaltyTokenManager;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import otp.OtpFragment;

import prefs.AppPreferences;

/**
 * The loyalty access token (LoyaltyTokenManager through ProfileRepository's profile login and the
 * token refresh) and the one-time code of the OTP page, against the backend stand-in, for an
 * OAuth2 loyalty profile.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyTokenTest {

    @AfterClass
    public static void stopBackend() {
        ProfilePages.stopBackend();
    }

    private static String authorization() throws InterruptedException {
        AtomicReference<Object> headers = new AtomicReference<>();
        LoyaltyTokenManager.INSTANCE.getAccessToken(RuntimeEnvironment.getApplication(), value -> {
            headers.set(value);
            return Unit.INSTANCE;
        });
        assertTrue("no token", ProfilePages.await(() -> headers.get() != null));
        return String.valueOf(((Map<?, ?>) headers.get()).get("Authorization"));
    }

    @Test
    public void tokenComesFromTheProfileAndIsRefreshedWhenDue() throws Exception {
        ProfilePages.pointApp("profileType", "OAUTH2", "enableALMS", "true", "loyaltyOauth2RefreshTokenInterval", "300");
        ProfilePages.login(MEMBER, PIN);

        String first = authorization();
        String token = AppPreferences.getPreferences().getString("access_token", "");
        assertFalse(token.isEmpty());
        assertEquals("Bearer " + token, first);
        assertEquals("a valid token is used again", first, authorization());

        // Within the refresh interval before its expiry, the token endpoint gives a new one.
        AppPreferences.getPreferences().edit().putLong("ACCESS_TOKEN_EXPIRY_INTERVAL", System.currentTimeMillis() - 1000).commit();
        String refreshed = authorization();
        assertNotEquals(first, refreshed);
        assertEquals("Bearer " + AppPreferences.getPreferences().getString("access_token", ""), refreshed);
    }

    @Test
    public void otpPageAcceptsTheIssuedCodeOnly() throws Exception {
        ProfilePages.pointApp("profileType", "OAUTH2", "enableALMS", "true");
        ProfilePages.login(MEMBER, PIN);
        app.login.LoginService service = ProfileRepository.getInstance().getLoginService();

        OtpFragment page = OtpFragment.Companion.newInstance(ProfilePages.CALLBACKS);
        Bundle arguments = new Bundle();
        arguments.putInt("personId", service.getPersonId());
        arguments.putString("access_token", service.getAccessToken());
        arguments.putString("email", service.getContactEmail());
        page.setArguments(arguments);
        ProfilePages.show(page);

        // The page asked the backend for a code, which went to the member.
        String[] code = new String[1];
        assertTrue(ProfilePages.await(() -> {
            try {
                code[0] = ProfilePages.mailTo(MEMBER);
                return true;
            } catch (Exception e) {
                return false;
            }
        }));

        int toasts = ShadowToast.shownToastCount();
        enter(page, "000000".equals(code[0]) ? "111111" : "000000");
        assertTrue("no answer to the wrong code", ProfilePages.await(() -> ShadowToast.shownToastCount() > toasts));
        assertFalse(AppPreferences.getPreferences().getBoolean("isOtpVerified", false));

        enter(page, code[0]);
        assertTrue(ProfilePages.await(() -> AppPreferences.getPreferences().getBoolean("isOtpVerified", false)));
    }

    private static void enter(OtpFragment page, String code) {
        int[] boxes = {R.id.otpDigit1, R.id.otpDigit2, R.id.otpDigit3, R.id.otpDigit4, R.id.otpDigit5, R.id.otpDigit6};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) page.requireView().findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        page.requireView().findViewById(R.id.submitButton).performClick();
    }
}
