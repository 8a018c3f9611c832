package com.dalrotia.mdesmdp;

import static com.dalrotia.mdesmdp.ProfilePages.MEMBER;
import static com.dalrotia.mdesmdp.ProfilePages.PIN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.analytics4.AppUtils;
import app.model2.ProfileData;
import app.profile.ContactDetailsFragment;
import app.profile.PassportDetailsFragment;
import app.profile.PersonalInfoFragment;
import app.profile.PreferencesFragment;
import app.profile.ProfileFragment;
import app.profile.TravelCompanionsFragment;

import com.dalrotia.mdp.uikit.milesbox.MilesBox;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile page (ProfileFragment with ProfilePresenter) and the profile's detail pages, as
 * FlowNavigator opens them, for the member logged in against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePageTest {

    @AfterClass
    public static void stopBackend() {
        ProfilePages.stopBackend();
    }

    @Test
    public void profilePageShowsTheMemberAndTheCard() throws Exception {
        ProfilePages.pointApp("enableALMS", "true", "almsShowQRCodeForProfileDetails", "true");
        ProfilePages.login(MEMBER, PIN);
        ProfileFragment page = ProfileFragment.Factory.newInstance(ProfilePages.CALLBACKS, null);
        ProfilePages.show(page);
        View view = page.requireView();

        TextView name = view.findViewById(R.id.name);
        assertTrue("no member shown", ProfilePages.await(() -> name.getText().length() > 0));
        assertEquals("Anna Lea Martin", name.getText().toString());
        assertEquals(MEMBER, ((TextView) view.findViewById(R.id.email)).getText().toString());
        MilesBox miles = view.findViewById(R.id.milesBox);
        assertEquals("Gold", miles.getTierValue().getText().toString());
        assertEquals("48250", miles.getMilesValue().getText().toString());
        ImageView qrCode = view.findViewById(R.id.qrCodeThumbnail);
        assertEquals(View.VISIBLE, qrCode.getVisibility());
        assertNotNull("no QR code of the card", qrCode.getDrawable());
    }

    @Test
    public void detailPagesShowTheStoredProfile() throws Exception {
        ProfilePages.pointApp("enableProfileMainAddress", "true");
        ProfilePages.login(MEMBER, PIN);
        ProfileData profile = AppUtils.getGson().fromJson(
                new org.json.JSONArray(ProfilePages.stored("DB_USERPROFILES")).getJSONObject(0).toString(), ProfileData.class);

        assertEquals("Anna", text(PersonalInfoFragment.Companion.newInstance(ProfilePages.CALLBACKS), profile, R.id.firstNameValue));
        assertEquals("anna.martin@example.com", text(ContactDetailsFragment.newInstance(ProfilePages.CALLBACKS), profile, R.id.emailValue));
        assertEquals("Paris", text(ContactDetailsFragment.newInstance(ProfilePages.CALLBACKS), profile, R.id.cityValue));
        assertEquals("19FR12345", text(PassportDetailsFragment.newInstance(ProfilePages.CALLBACKS), profile, R.id.number));
        assertEquals("Window", text(PreferencesFragment.newInstance(ProfilePages.CALLBACKS), profile, R.id.seat));
        Fragment companions = TravelCompanionsFragment.newInstance(ProfilePages.CALLBACKS);
        ProfilePages.show(with(companions, profile));
        assertTrue(companions.isResumed());
    }

    private static Fragment with(Fragment page, ProfileData profile) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("PROFILE_DATA", profile);
        page.setArguments(arguments);
        return page;
    }

    private static String text(Fragment page, ProfileData profile, int id) {
        ProfilePages.show(with(page, profile));
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }
}
