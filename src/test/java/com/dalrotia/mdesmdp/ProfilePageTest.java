/*
 * Checks the profile page and its detail pages for members known to the backend. Each test logs in
 * by taps, opens the profile through ProfilePages, and reads the shown views by id, waiting for
 * the parts that fill in later. Tiles are opened through open, which first goes back to the
 * resumed profile when a detail page is still shown, so consecutive tiles can be read in one test.
 */
package com.dalrotia.mdesmdp;

import static com.dalrotia.mdesmdp.ProfilePages.MEMBER;
import static com.dalrotia.mdesmdp.ProfilePages.PIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.profile.ProfileFragment;

import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.uikit.milesbox.MilesBox;

import events.MilesExpiryEvent;

import org.junit.Test;

/**
 * The profile page (ProfileFragment with ProfilePresenter), opened from the More page's My profile
 * once logged in, and the detail pages its tiles open, for a member of the backend stand-in.
 */
public class ProfilePageTest extends ShellTest {

    @Test
    public void profilePageShowsTheMemberTheCardAndTheExpiringMiles() throws Exception {
        MainActivity main = ShellSupport.launchToMain(null);
        ProfilePages.loginByTaps(main, MEMBER, PIN);
        View view = ProfilePages.openProfile(main).requireView();

        TextView name = view.findViewById(R.id.name);
        // The member's full name from the profile data.
        assertEquals("Anna Lea Martin", name.getText().toString());
        assertEquals(MEMBER, ((TextView) view.findViewById(R.id.email)).getText().toString());
        MilesBox miles = view.findViewById(R.id.milesBox);
        // The tier and the miles balance are read from the MilesBox's own text views.
        assertEquals("Gold", miles.getTierValue().getText().toString());
        assertEquals("48250", miles.getMilesValue().getText().toString());
        ImageView qrCode = view.findViewById(R.id.qrCodeThumbnail);
        assertEquals(View.VISIBLE, qrCode.getVisibility());
        // A visible image view is not enough here: the QR code drawable must also be set.
        assertNotNull("no QR code of the card", qrCode.getDrawable());
        ProfileFragment profile = (ProfileFragment) ShellSupport.shown(main);
        // The banner's loyalty card, in the picture of the member's tier.
        ShellSupport.waitUntil("no loyalty card", () -> profile.getLoyaltyCard().getVisibility() == View.VISIBLE
                && profile.getLoyaltyCard().getBackground() != null);
        // The card number is shown as the prefix "DZ " followed by the member id.
        assertEquals("DZ " + MEMBER, ((TextView) view.findViewById(R.id.cardFreqFlyerNumber)).getText().toString());
        ShellSupport.waitUntil("no expiring miles", () -> profile.getExpiryMilesBox().getVisibility() == View.VISIBLE);
        // The message combines the number of expiring miles with the expiry date.
        assertEquals("1200 miles expire on 31 Dec 2027", profile.getExpiryMilesBox().getExpiringMilesMessage().getText().toString());
    }

    @Test
    public void aMemberWithoutExpiringMilesSeesNoExpiryBox() throws Exception {
        MainActivity main = ShellSupport.launchToMain(null);
        // A second member, with another id and password, whose account has no expiring miles.
        ProfilePages.loginByTaps(main, "100200301", "secret2");
        // The recorder is created before the profile opens, so the MilesExpiryEvent posted while
        // the profile loads is caught.
        ProfilePages.Events events = new ProfilePages.Events();
        ProfileFragment profile = ProfilePages.openProfile(main);
        ShellSupport.waitUntil("expiring miles not read", () -> events.last(MilesExpiryEvent.class) != null);
        // An empty message is what leads the page to hide the expiry box.
        assertEquals("", events.last(MilesExpiryEvent.class).getMessage());
        assertEquals(View.GONE, profile.getExpiryMilesBox().getVisibility());
        events.stop();
    }

    @Test
    public void eachTileOpensItsDetailPage() throws Exception {
        MainActivity main = ShellSupport.launchToMain(null);
        ProfilePages.loginByTaps(main, MEMBER, PIN);
        ProfilePages.openProfile(main);

        assertEquals("Anna", text(main, "Personal information", R.id.firstNameValue));
        assertEquals("anna.martin@example.com", text(main, "Contact details", R.id.emailValue));
        // No tile is opened here: the contact details page opened on the line above is still
        // shown, because open leaves its page in place.
        assertEquals("Paris", ((TextView) ShellSupport.shown(main).requireView().findViewById(R.id.cityValue)).getText().toString());
        assertEquals("19FR12345", text(main, "Passport details", R.id.number));
        assertEquals("Window", text(main, "Loyalty profile preferences", R.id.seat));
        Fragment companions = open(main, "Travel companion");
        // Both companions must appear somewhere under the page's view.
        assertNotNull(ShellSupport.find(companions.requireView(), "Paul Martin"));
        assertNotNull(ShellSupport.find(companions.requireView(), "Lina Martin"));
        // Redeeming miles leads to the flight search.
        assertEquals("SearchPageFragment", open(main, "Loyalty redeem miles").getClass().getSimpleName());
    }

    /** The page the profile's tile opens, back on the profile first; the page stays shown. */
    private static Fragment open(MainActivity main, String tile) {
        // Tiles can only be tapped on the profile page, so a detail page left open by an earlier
        // call is popped first.
        if (!(ShellSupport.shown(main) instanceof ProfileFragment)) {
            main.onBackPressed();
            // The profile must be resumed, and not only attached, before its tile is tapped.
            ShellSupport.waitUntil("back did not return to the profile", () -> ShellSupport.shown(main) instanceof ProfileFragment
                    && ShellSupport.shown(main).isResumed());
        }
        return ProfilePages.openTile(main, tile);
    }

    /** The text of the view of this id on the page the tile opens. */
    private static String text(MainActivity main, String tile, int id) {
        // The cast to TextView fails if the id on the opened page belongs to another kind of view.
        return ((TextView) open(main, tile).requireView().findViewById(id)).getText().toString();
    }
}
