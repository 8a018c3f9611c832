package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.AppDataStore;
import app.sharing.instagram.InstagramStoryFragment;

import com.dalrotia.mdp.triplistpage.tripcard.ui.MyTripsCard;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import trip.list.TripFragment;
import trip.list.UpcomingTripFragment;

/**
 * Sharing a trip as a story from its card: the story dialog builds the trip's sticker image and
 * its background, and hands both to the story app's share intent.
 */
@RunWith(RobolectricTestRunner.class)
public class TripShareTest extends TripScreens {

    private static final String STORY_APP = "com.instagram.android";

    @Test
    public void theStickerAndTheBackgroundGoToTheStoryIntent() throws Exception {
        JSONObject appData = new JSONObject(Backend.shippedAppData(RuntimeEnvironment.getApplication()));
        appData.getJSONObject("data").getJSONObject("booking").getJSONObject("mindexa").getJSONObject("siteParam")
                .put("enableSharingUpcomingTrips", "true").put("enableSharingOnInstagram", "true");
        AppDataStore.Companion.loadParameters(appData.toString());
        installStoryApp();
        // An upcoming trip, a month ahead whichever day the test runs.
        long departure = System.currentTimeMillis() + 30 * 86400000L;
        write("DB_TRIPLIST", "{\"TRP101\":[{\"bookingReference\":\"TRP101\",\"lastName\":\"MARTIN\","
                + "\"originLocationCode\":\"CDG\",\"destinationLocationCode\":\"LHR\",\"originCityName\":\"Paris\","
                + "\"destinationCityName\":\"London\",\"departureTime\":\"" + departure + "\",\"arrivalTime\":\"" + (departure + 4800000L) + "\"}]}");

        TripFragment page = show(TripFragment.Companion.create(new NoCallbacks()));
        RecyclerView list = waitFor(() -> child(page, UpcomingTripFragment.class)).getUpcomingTripListView();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        ((MyTripsCard) list.getLayoutManager().findViewByPosition(0)).getShareButton().performClick();

        InstagramStoryFragment story = waitFor(() -> child(page, InstagramStoryFragment.class));
        story.requireView().findViewById(app.ids.ViewIds.stickerButton).performClick();

        ShadowActivity activity = shadowOf(page.requireActivity());
        Intent share = waitFor(() -> activity.peekNextStartedActivityForResult() == null
                ? null : activity.peekNextStartedActivityForResult().intent);
        assertEquals("com.instagram.share.ADD_TO_STORY", share.getAction());
        assertEquals(STORY_APP, share.getPackage());
        Uri background = share.getData();
        Uri sticker = share.getParcelableExtra("interactive_asset_uri");
        assertNotNull(sticker);
        assertEquals("background+_image.jpeg", background.getLastPathSegment());
        assertEquals("sticker+_image.jpeg", sticker.getLastPathSegment());
        // Both images are written where the file provider serves them from.
        java.io.File images = new java.io.File(page.requireContext().getCacheDir(), "images");
        assertTrue(new java.io.File(images, "sticker+_image.jpeg").length() > 0);
        assertTrue(new java.io.File(images, "background+_image.jpeg").length() > 0);
    }

    private static void installStoryApp() throws IntentFilter.MalformedMimeTypeException {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = STORY_APP;
        packages.installPackage(info);
        ComponentName story = new ComponentName(STORY_APP, STORY_APP + ".Story");
        packages.addActivityIfNotPresent(story);
        IntentFilter filter = new IntentFilter("com.instagram.share.ADD_TO_STORY");
        filter.addDataType("image/jpeg");
        packages.addIntentFilterForActivity(story, filter);
    }
}
