/*
 * Firebase messaging service that filters incoming pushes, turns accepted ones into a
 * title/body/data payload dispatched through the event bus on the UI thread, and forwards them to
 * the Firebase tracker. A new registration token is saved in preferences and then identified with
 * the tracker, tagged with the user key when the locale is configured.
 */
package com.dalrotia.mdesmdp.services.fcm;

import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import app.push.FirebaseTracker;

import prefs.AppPreferences;

import app.locale.LocaleProvider;

import kotlin.jvm.internal.Intrinsics;

import app.config2.AppDataStore;

import androidx.collection.ArrayMap;

import org.jetbrains.anko.AsyncKt;

import app.auth.token.AppLauncher;

import w2.Tracker;

import logging.Logger;

public final class MessagingService extends FirebaseMessagingService {

    private Tracker tracker = new Tracker(this);

    /**
     * Handles a message only when the marketing preference is on, which it is by default when
     * never set, and the data's sender is not pulsate; a missing sender counts as different.
     */
    private final boolean shouldHandleMessage(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Intrinsics.checkNotNullExpressionValue(data, "remoteMessage.data");
        SharedPreferences prefs = AppPreferences.getPreferences();
        return prefs.getBoolean("pref_marketing_promotion", true) && !Intrinsics.areEqual("pulsate", data.get("sender"));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intrinsics.checkNotNullParameter(remoteMessage, "remoteMessage");
        Logger.log("Remote message received : " + remoteMessage.getData());
        if (shouldHandleMessage(remoteMessage)) {
            this.tracker.trackReceived();
            ArrayMap<String, String> payload = new ArrayMap<>();
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            String title = notification != null ? notification.getTitle() : null;
            // A missing notification or title falls back to the tx_merciapps_company string from
            // AppDataStore.
            if (title == null) {
                title = AppDataStore.shared.getString("tx_merciapps_company");
            }
            payload.put("title", title);
            RemoteMessage.Notification notification2 = remoteMessage.getNotification();
            if (notification2 != null) {
                String body = notification2.getBody();
                if (body != null) {
                    payload.put("body", body);
                }
            }
            Map<String, String> data = remoteMessage.getData();
            if (data != null) {
                // Data entries are added last, so a data key named title or body overrides the
                // notification values.
                payload.putAll(data);
                AsyncKt.runOnUiThread(this, new RunOnUiThreadAction(payload));
            }
            // Runs for every accepted message, even when no payload was dispatched.
            FirebaseTracker.INSTANCE.handleMessage(remoteMessage, this);
        }
    }

    @Override
    public void onNewToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        Logger.log("fcm token: " + token);
        SharedPreferences prefs = AppPreferences.getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        editor.putString("FCM_TOKEN", token);
        // apply writes in the background; the token is stored before either identify path runs.
        editor.apply();
        if (LocaleProvider.isConfigured()) {
            AppLauncher.INSTANCE.fetchUserProfiles(new TokenSyncHandler(token, this));
        } else {
            FirebaseTracker.INSTANCE.identify(token, this, new HashMap<>());
        }
    }
}
