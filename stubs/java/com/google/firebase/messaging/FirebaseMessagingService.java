// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging), a host that cannot be had
// here: a plain service that no message or token reaches unless a test hands it one.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** A push message arrived. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** A new push token was issued. */
    public void onNewToken(String token) {
    }
}
