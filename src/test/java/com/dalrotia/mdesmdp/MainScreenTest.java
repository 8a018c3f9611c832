/*
 * Checks the main screen by launching MainActivity through ShellSupport, with no intent or with
 * one built or collected by the test, and then waiting until the fragment in the fragment
 * container has the expected simple class name. Each test starts from homeScreen, which returns
 * only once some page is shown, and every later check goes through shownName, which gives null
 * while the container is empty. Links, pushes and shortcuts all end up as an intent that is handed
 * to launchToMain, so each of them opens a fresh main screen.
 */
package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.fragment.app.Fragment;

import app.locale.LocaleProvider;
import app.profile.ProfileFragment;

import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdesmdp.services.fcm.MessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import prefs.AppPreferences;

/** The main screen: the bottom bar's buttons, the More page's entries, login state, links, pushes and shortcuts. */
public class MainScreenTest extends ShellTest {

    @Test
    public void eachButtonOfTheBarOpensItsScreen() {
        MainActivity main = homeScreen(null);
        // Each pair is a bar label and the simple class name of the page that tapping it must
        // show, and the taps follow the order of the array.
        String[][] screens = {{"More", "MorePageFragment"}, {"Boarding passes", "BoardingPassFragment"},
            {"My trips", "TripFragment"}, {"Book", "SearchPageFragment"}, {"Home", "HomePageFragment"}};
        for (String[] screen : screens) {
            ShellSupport.tap(main.binding.bottomBar, screen[0]);
            // The lambda captures the current pair, so each wait checks for that tap's page, and
            // its message names the page that did not appear.
            ShellSupport.waitUntil(screen[1] + " not shown", () -> screen[1].equals(shownName(main)));
        }
    }

    @Test
    public void aMorePageEntryOpensItsPageAndBackReturns() {
        MainActivity main = homeScreen(null);
        ShellSupport.tap(main.binding.bottomBar, "More");
        ShellSupport.waitUntil("no More page", () -> "MorePageFragment".equals(shownName(main)));
        // The search for "Settings" starts at the view of the shown page, the More page, and not
        // at the bottom bar.
        ShellSupport.tap(ShellSupport.shown(main).requireView(), "Settings");
        ShellSupport.waitUntil("no settings page", () -> "SettingsFragment".equals(shownName(main)));
        // Back must pop only the settings page, leaving the More page shown instead of closing the
        // activity.
        main.onBackPressed();
        ShellSupport.waitUntil("back did not return to the More page", () -> "MorePageFragment".equals(shownName(main)));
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
        // The click is made directly on the button, and the login state is asserted right after it
        // with no wait, so the logout must take effect during the click itself.
        profile.getLogoutButton().performClick();
        assertFalse(LocaleProvider.isLoggedIn());
        ShellSupport.waitUntil("logout did not return to the More page", () -> "MorePageFragment".equals(shownName(main)));
        // The logout must keep the activity open.
        assertFalse(main.isFinishing());
        // Both conditions must hold at once: the More page is shown again (Settings is found) and
        // it no longer offers My profile.
        ShellSupport.waitUntil("My profile still offered", () -> ShellSupport.find(main.binding.getRoot(), "Settings") != null
                && ShellSupport.find(main.binding.getRoot(), "My profile") == null);
        // With no session left, the header icon on the home page must now lead to the login page
        // and not to the profile.
        ShellSupport.tap(main.binding.bottomBar, "Home");
        ProfilePages.tapHeaderIcon(main);
        ShellSupport.waitUntil("no login page after logout", () -> "LoginFragment".equals(shownName(main)));
    }

    @Test
    public void aPushMessageAndAShortcutOpenTheirScreen() throws Exception {
        // The activity from this launch is not kept; it only starts the app before the push
        // message is delivered.
        homeScreen(null);
        // A push message that names a destination, tapped.
        Robolectric.setupService(MessagingService.class).onMessageReceived(new RemoteMessage(
                Map.of("intent_key_destination", "BOARDINGPASS"), new RemoteMessage.Notification("Your flight", "Boarding soon")));
        // The shadow of the notification manager counts the notifications posted; exactly one is
        // expected from this message.
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        ShellSupport.waitUntil("no notification", () -> shadowOf(notifications).size() == 1);
        // The content intent is a PendingIntent, and the shadow returns the Intent it wraps;
        // launching that Intent stands for the user's tap.
        Intent tapped = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        MainActivity main = homeScreen(tapped);
        ShellSupport.waitUntil("push did not open the boarding passes", () -> "BoardingPassFragment".equals(shownName(main)));

        // The app data turns the shortcuts on.
        ShellSupport.waitUntil("no shortcuts", () -> !ShortcutManagerCompat.getDynamicShortcuts(main).isEmpty());
        // If no shortcut has the id RETRIEVE, get() throws NoSuchElementException.
        ShortcutInfoCompat myTrips = ShortcutManagerCompat.getDynamicShortcuts(main).stream()
                .filter(s -> s.getId().equals("RETRIEVE")).findFirst().get();
        MainActivity fromShortcut = homeScreen(myTrips.getIntent());
        ShellSupport.waitUntil("shortcut did not open my trips", () -> "TripFragment".equals(shownName(fromShortcut)));
    }

    @Test
    public void aPasswordLinkIsValidatedAndOpensTheNewPasswordPage() throws Exception {
        // The member asked for a password link from the login page, which the backend mailed.
        String hash = ProfilePages.sendPasswordLink(ProfilePages.forgotPasswordPage(homeScreen(null)), ProfilePages.MEMBER);

        // A link the backend does not know opens nothing more than the home page.
        MainActivity unknown = homeScreen(passwordLink("0123456789abcdef"));
        // A fixed settle is used here, and not a wait, because the expected result is that nothing
        // changes; after 500 ms the home page must still be shown.
        ShellSupport.settle(500);
        assertEquals("HomePageFragment", shownName(unknown));
        // The empty preference shows that the unknown link was not left waiting to be validated.
        assertTrue(AppPreferences.getPreferences().getString("EXPIRABLE_LINK_TO_VALIDATE", "").isEmpty());

        // The mailed link opens the app again on the new-password page.
        MainActivity main = homeScreen(passwordLink(hash));
        ShellSupport.waitUntil("no new-password page", () -> "ConfirmPasswordFragment".equals(shownName(main)));
        // The valid link is cleared from the preference as well once its page is shown.
        assertTrue(AppPreferences.getPreferences().getString("EXPIRABLE_LINK_TO_VALIDATE", "").isEmpty());
    }

    private static Intent passwordLink(String hash) {
        // The hash goes into the query unescaped, as hex strings need no escaping.
        return launcherIntent().setAction(Intent.ACTION_VIEW).setData(Uri.parse("dalrotia://password?hash=" + hash));
    }

    private static Intent launcherIntent() {
        // An explicit intent for LaunchActivity, so a launch goes through the app's start activity
        // and not straight to the main screen.
        return new Intent(RuntimeEnvironment.getApplication(), com.dalrotia.mdesmdp.activities.LaunchActivity.class);
    }

    /** The main screen once its first page shows. */
    private static MainActivity homeScreen(Intent launch) {
        MainActivity main = ShellSupport.launchToMain(launch);
        ShellSupport.waitUntil("no first page", () -> shownName(main) != null);
        return main;
    }

    private static String shownName(MainActivity main) {
        // Only the simple class name is compared, so a page is recognized without a reference to
        // its class.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(app.R.id.fragment_container);
        return shown != null ? shown.getClass().getSimpleName() : null;
    }
}
