/*
 * Checks that sharing a trip from its card on My trips reaches the story app with both images. The
 * test first registers a package and an activity in Robolectric's package manager that answer the
 * ADD_TO_STORY action for JPEG data. It then adds a booking, taps the first upcoming card's share
 * button, waits for the story dialog and taps its sticker button. Started activities are read off
 * the queue until one is addressed to the story app's package. The test then checks that intent's
 * action, data URI and sticker extra, and the two files in the cache's images folder.
 */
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

import app.sharing.instagram.InstagramStoryFragment;

import com.dalrotia.mdesmdp.activities.MainActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Sharing a trip as a story from its card on My trips: the story dialog builds the trip's sticker
 * image and its background, and hands both to the story app's share intent.
 */
@RunWith(RobolectricTestRunner.class)
public class TripShareTest extends TripScreens {

    /**
     * Package name the fake app is installed under; the share intent must be addressed to it, and
     * the component and filter in installStoryApp are built from it.
     */
    private static final String STORY_APP = "com.instagram.android";

    @Test
    public void theStickerAndTheBackgroundGoToTheStoryIntent() throws Exception {
        // Runs first so the package manager already lists the story app and its intent filter when
        // the share is tapped.
        installStoryApp();
        MainActivity main = myTrips();
        addTrip(main, BOOKING, "TRP101", "Martin");
        // Taps the share button on the first card of the upcoming list, which is the trip just
        // added.
        card(list(upcoming(main).getUpcomingTripListView(), 2), 0).getShareButton().performClick();

        // The dialog appears asynchronously, so the test polls until the shown fragment has an
        // InstagramStoryFragment child.
        InstagramStoryFragment story = waitFor(() -> child(ShellSupport.shown(main), InstagramStoryFragment.class));
        story.requireView().findViewById(app.ids.ViewIds.stickerButton).performClick();

        ShadowActivity activity = shadowOf(main);
        // The story app's intent (the trip page the added trip opened came first).
        AtomicReference<Intent> shared = new AtomicReference<>();
        // getNextStartedActivityForResult removes each intent as it returns it, so the loop drains
        // the queue. Earlier intents, such as the trip page, are dropped, and the first one whose
        // package is STORY_APP is kept.
        waitUntil(() -> {
            ShadowActivity.IntentForResult next = activity.getNextStartedActivityForResult();
            if (next != null && STORY_APP.equals(next.intent.getPackage())) {
                shared.set(next.intent);
            }
            return shared.get() != null;
        });
        Intent share = shared.get();
        assertEquals("com.instagram.share.ADD_TO_STORY", share.getAction());
        assertEquals(STORY_APP, share.getPackage());
        Uri background = share.getData();
        // The sticker travels as a parcelable extra, while the background is the intent's data
        // URI.
        Uri sticker = share.getParcelableExtra("interactive_asset_uri");
        assertNotNull(sticker);
        assertEquals("background+_image.jpeg", background.getLastPathSegment());
        assertEquals("sticker+_image.jpeg", sticker.getLastPathSegment());
        // Both images are written where the file provider serves them from.
        java.io.File images = new java.io.File(main.getCacheDir(), "images");
        // length() is 0 for a missing file as well as an empty one, so this fails in both cases.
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
