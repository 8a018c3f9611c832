package com.dalrotia.mdesmdp;

import static com.dalrotia.mdesmdp.ProfilePages.MEMBER;
import static com.dalrotia.mdesmdp.ProfilePages.PIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.homecards2.HomePageFragment;
import app.profile.ProfileFragment;
import app.profile.VouchersFragment;

import com.dalrotia.mdesmdp.activities.MainActivity;

import login2.LoginFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import otp.OtpFragment;

import prefs.AppPreferences;

/**
 * The one-time code of the OTP page that follows the login, and, for an OAuth2 loyalty profile,
 * the access token (LoyaltyTokenManager: from the profile, then the token refresh) that the
 * vouchers page's requests carry, against the backend stand-in.
 */
public class LoyaltyTokenTest extends ShellTest {

    /** The vouchers the profile's tile lists, and the access token they came with. */
    private static String vouchersToken(MainActivity main) {
        if (!(ShellSupport.shown(main) instanceof ProfileFragment)) {
            main.onBackPressed();
            ShellSupport.waitUntil("not back on the profile", () -> ShellSupport.shown(main) instanceof ProfileFragment
                    && ShellSupport.shown(main).isResumed());
        }
        VouchersFragment page = (VouchersFragment) ProfilePages.openTile(main, "Loyalty vouchers");
        ShellSupport.waitUntil("no vouchers", () -> page.getVouchersRecyclerView().getAdapter() != null);
        assertEquals(2, page.getVouchersRecyclerView().getAdapter().getItemCount());
        return AppPreferences.getPreferences().getString("access_token", "");
    }

    @Test
    public void vouchersComeWithTheProfilesTokenWhichIsRefreshedWhenDue() throws Exception {
        MainActivity main = ShellSupport.launchToMain(null);
        // The OAuth2 profile type excludes the shipped ALMS one: set after the first start.
        ShellSupport.appData(backend, "profileType", "OAUTH2");
        ProfilePages.loginByTaps(main, MEMBER, PIN);
        ProfilePages.openProfile(main);

        String first = vouchersToken(main);
        assertFalse(first.isEmpty());
        assertEquals("a valid token is used again", first, vouchersToken(main));

        // Within the refresh interval before its expiry, the token endpoint gives a new one.
        AppPreferences.getPreferences().edit().putLong("ACCESS_TOKEN_EXPIRY_INTERVAL", System.currentTimeMillis() - 1000).commit();
        assertNotEquals(first, vouchersToken(main));
    }

    @Test
    public void otpPageAcceptsTheIssuedCodeOnly() throws Exception {
        MainActivity main = ShellSupport.launchToMain(null);
        ProfilePages.tapHeaderIcon(main);
        ShellSupport.waitUntil("no login page", () -> ShellSupport.shown(main) instanceof LoginFragment);
        String before = ProfilePages.lastMail(MEMBER);
        ProfilePages.submitLogin(main, MEMBER, PIN);
        ShellSupport.waitUntil("no OTP page", () -> ShellSupport.shown(main) instanceof OtpFragment);
        // The page asked the backend for a code, which went to the member.
        String code = ProfilePages.mailedCode(MEMBER, before);

        int toasts = ShadowToast.shownToastCount();
        ProfilePages.submitOtp(main, "000000".equals(code) ? "111111" : "000000");
        ShellSupport.waitUntil("no answer to the wrong code", () -> ShadowToast.shownToastCount() > toasts);
        assertFalse(AppPreferences.getPreferences().getBoolean("isOtpVerified", false));
        assertTrue(ShellSupport.shown(main) instanceof OtpFragment);

        ProfilePages.submitOtp(main, code);
        ShellSupport.waitUntil("not home after the code", () -> ShellSupport.shown(main) instanceof HomePageFragment);
        assertTrue(AppPreferences.getPreferences().getBoolean("isOtpVerified", false));
    }
}
