/*
 * Feeds the app's messaging service a promotion message built the way Firebase delivers one, with
 * a data map plus a notification part, and checks the notification it posts. Tapping that
 * notification is then replayed: its saved intent launches the app, and the main screen starts the
 * web page named by the message data. Last, a message from an excluded sender must leave the
 * notification count unchanged.
 */
package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.dalrotia.mdesmdp.activities.LaunchActivity;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdesmdp.services.fcm.MessagingService;
import com.dalrotia.mdp.webview.WebViewActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Push messages handed to the app's messaging service, as Firebase hands them, and their tap. */
public class PushMessageTest extends ShellTest {

    /**
     * The shadow of this manager counts the posted notifications, read both by the wait and by the
     * final check.
     */
    private final NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void aPromotionIsPostedOnTheAppChannelAndItsTapOpensItsPage() {
        ShellSupport.launchToMain(null);
        MessagingService service = Robolectric.setupService(MessagingService.class);
        // The data keys carry the promotion's page: cta-action becomes the web page's URL and
        // page-title its title, while the notification part supplies the shown title and text.
        service.onMessageReceived(new RemoteMessage(Map.of("page-title", "Offers", "notification-identifier", "promo",
                "cta-type", "internal-url", "cta-action", backend.address() + "/pages/offers"),
                new RemoteMessage.Notification("Spring sale", "Fares from 49")));
        ShellSupport.waitUntil("no notification", () -> shadowOf(notifications).size() == 1);

        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("channel_default_id", posted.getChannelId());
        assertEquals("Spring sale", posted.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("Fares from 49", posted.extras.getString(NotificationCompat.EXTRA_TEXT));
        // The intent saved in the pending intent is what a tap would start, so launching with it
        // replays the tap.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), open.getComponent().getClassName());
        // The tap opens the app, whose main screen opens the promotion's page.
        MainActivity main = ShellSupport.launchToMain(open);
        // This is the first activity the main screen starts after the launch, so it should be the
        // promotion's page.
        Intent page = ShellSupport.nextStarted(main);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.address() + "/pages/offers", page.getStringExtra("WV_REQ_URL"));
        assertEquals("Offers", page.getStringExtra("WV_TITLE"));

        // A message of the excluded sender posts nothing.
        service.onMessageReceived(new RemoteMessage(Map.of("sender", "pulsate"), new RemoteMessage.Notification("A", "B")));
        // A plain settle is used rather than a wait, since the expected outcome is that nothing
        // appears; a second notification would raise the count to 2.
        ShellSupport.settle(200);
        assertEquals(1, shadowOf(notifications).size());
    }
}
