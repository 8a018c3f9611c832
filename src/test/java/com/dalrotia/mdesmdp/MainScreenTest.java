package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import app.locale.LocaleProvider;
import app.profile.ProfileFragment;

import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.webview.WebViewActivity;

import eventbus.EventBus;

import events.FragmentNavigationEvent;

import java.lang.ref.WeakReference;

import kotlin.Pair;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import prefs.AppPreferences;

/** The main screen: the bottom bar's buttons, posted navigation events, login state, links, pushes and shortcuts. */
public class MainScreenTest extends ShellTest {

    @Test
    public void eachButtonOfTheBarOpensItsScreen() {
        MainActivity main = homeScreen(null);
        String[] screens = {"HomePageFragment", "SearchPageFragment", "TripFragment", "BoardingPassFragment", "MorePageFragment"};
        for (int i = screens.length - 1; i >= 0; i--) {
            int tab = i;
            ((ViewGroup) main.binding.bottomBar.getBottomNavigationView().getChildAt(0)).getChildAt(tab).performClick();
            ShellSupport.waitUntil(screens[tab] + " not shown", () -> screens[tab].equals(shownName(main)));
        }
    }

    @Test
    public void aPostedNavigationEventOpensItsTargetAndBackReturns() {
        MainActivity main = homeScreen(null);
        EventBus.getInstance().post(new FragmentNavigationEvent("HOME", "VIEW_PROFILE"));
        ShellSupport.waitUntil("no profile page", () -> "ProfileFragment".equals(shownName(main)));
        main.onBackPressed();
        ShellSupport.waitUntil("back did not return home", () -> "HomePageFragment".equals(shownName(main)));

        // A web page asked for by a screen opens with the page's extras.
        EventBus.getInstance().post(new FragmentNavigationEvent("CHECKIN", "WEB_VIEW", new WeakReference<>(main),
                BundleKt.bundleOf(new Pair<>("WV_REQ_URL", backend.address() + "/checkin"), new Pair<>("WV_TITLE", "Check-in"))));
        Intent page = ShellSupport.nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.address() + "/checkin", page.getStringExtra("WV_REQ_URL"));
    }

    @Test
    public void loginAndLogoutSwitchWhatTheProfileEntryOpens() throws Exception {
        MainActivity main = homeScreen(null);
        // The guest's header icon opens the login page; logged in, the app is back home.
        ProfilePages.loginByTaps(main, ProfilePages.MEMBER, ProfilePages.PIN);

        // The member's header icon opens the profile, and back returns home.
        ProfilePages.tapHeaderIcon(main);
        ShellSupport.waitUntil("no profile page", () -> "ProfileFragment".equals(shownName(main)));
        main.onBackPressed();
        ShellSupport.waitUntil("back did not return home", () -> "HomePageFragment".equals(shownName(main)));

        // The More page's My profile opens it too; its log-out returns to the More page.
        ProfileFragment profile = ProfilePages.openProfile(main);
        profile.getLogoutButton().performClick();
        assertFalse(LocaleProvider.isLoggedIn());
        ShellSupport.waitUntil("logout did not return to the More page", () -> "MorePageFragment".equals(shownName(main)));
        assertFalse(main.isFinishing());
        ShellSupport.waitUntil("My profile still offered", () -> ShellSupport.find(main.binding.getRoot(), "Settings") != null
                && ShellSupport.find(main.binding.getRoot(), "My profile") == null);
        ProfilePages.tapBar(main, "Home");
        ProfilePages.tapHeaderIcon(main);
        ShellSupport.waitUntil("no login page after logout", () -> "LoginFragment".equals(shownName(main)));
    }

    @Test
    public void aPushMessageAndAShortcutOpenTheirScreen() throws Exception {
        Intent push = launcherIntent().putExtra("intent_key_destination", "MYTRIPS");
        MainActivity main = homeScreen(push);
        ShellSupport.waitUntil("push did not open my trips", () -> "TripFragment".equals(shownName(main)));

        ShellSupport.appData(backend, "enableShortcutItems", "true");
        MainActivity withShortcuts = homeScreen(null);
        ShellSupport.waitUntil("no shortcuts", () -> !ShortcutManagerCompat.getDynamicShortcuts(withShortcuts).isEmpty());
        ShortcutInfoCompat boardingPasses = ShortcutManagerCompat.getDynamicShortcuts(withShortcuts).stream()
                .filter(s -> s.getId().equals("BOARDINGPASS")).findFirst().get();
        MainActivity fromShortcut = homeScreen(boardingPasses.getIntent());
        ShellSupport.waitUntil("shortcut did not open the boarding passes", () -> "BoardingPassFragment".equals(shownName(fromShortcut)));
    }

    @Test
    public void aPasswordLinkIsValidatedAndOpensTheNewPasswordPage() throws Exception {
        // The member asked for a password link from the login page, which the backend mailed.
        String hash = ProfilePages.sendPasswordLink(ProfilePages.forgotPasswordPage(homeScreen(null)), ProfilePages.MEMBER);

        // A link the backend does not know opens nothing more than the home page.
        MainActivity unknown = homeScreen(passwordLink("0123456789abcdef"));
        ShellSupport.settle(500);
        assertEquals("HomePageFragment", shownName(unknown));
        assertTrue(AppPreferences.getPreferences().getString("EXPIRABLE_LINK_TO_VALIDATE", "").isEmpty());

        // The mailed link opens the app again on the new-password page.
        MainActivity main = homeScreen(passwordLink(hash));
        ShellSupport.waitUntil("no new-password page", () -> "ConfirmPasswordFragment".equals(shownName(main)));
        assertTrue(AppPreferences.getPreferences().getString("EXPIRABLE_LINK_TO_VALIDATE", "").isEmpty());
    }

    private static Intent passwordLink(String hash) {
        return launcherIntent().setAction(Intent.ACTION_VIEW).setData(Uri.parse("dalrotia://password?hash=" + hash));
    }

    private static Intent launcherIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), com.dalrotia.mdesmdp.activities.LaunchActivity.class);
    }

    /** The main screen once its first page shows. */
    private static MainActivity homeScreen(Intent launch) {
        MainActivity main = ShellSupport.launchToMain(launch);
        ShellSupport.waitUntil("no first page", () -> shownName(main) != null);
        return main;
    }

    private static String shownName(MainActivity main) {
        Fragment shown = main.getSupportFragmentManager().findFragmentById(app.R.id.fragment_container);
        return shown != null ? shown.getClass().getSimpleName() : null;
    }
}
