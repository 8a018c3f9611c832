package com.dalrotia.mdesmdp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import app.push2.PushNotification;

import com.dalrotia.mdesmdp.services.fcm.MessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.AppPreferences;

/** Push messages handed to the app's messaging service, as Firebase hands them. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private final NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void messageIsPostedOnTheAppChannelAndOpensTheAppWithIt() {
        MessagingService service = Robolectric.setupService(MessagingService.class);
        service.onMessageReceived(new RemoteMessage(Map.of("page-title", "Offers", "notification-identifier", "promo",
                "cta-type", "internal", "cta-action", "https://offers.example/spring"),
                new RemoteMessage.Notification("Spring sale", "Fares from 49")));
        ServicesSupport.waitUntil("no notification", () -> shadowOf(notifications).size() == 1);

        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("channel_default_id", posted.getChannelId());
        assertEquals("Spring sale", posted.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("Fares from 49", posted.extras.getString(NotificationCompat.EXTRA_TEXT));
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("com.dalrotia.mdesmdp.activities.LaunchActivity", open.getComponent().getClassName());
        PushNotification message = open.getParcelableExtra("PushNotification");
        assertEquals("promo", message.getNotificationIdentifier());
        assertEquals("https://offers.example/spring", message.getCtaAction());
        assertEquals("Offers", message.getPageTitle());

        // A message of the excluded sender, or with marketing pushes switched off, posts nothing.
        service.onMessageReceived(new RemoteMessage(Map.of("sender", "pulsate"), new RemoteMessage.Notification("A", "B")));
        AppPreferences.getPreferences().edit().putBoolean("pref_marketing_promotion", false).commit();
        service.onMessageReceived(new RemoteMessage(Map.of(), new RemoteMessage.Notification("C", "D")));
        ServicesSupport.waitUntil("idle", () -> true);
        assertEquals(1, shadowOf(notifications).size());
    }
}
