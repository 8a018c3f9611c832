/*
 * Receives push token and message callbacks and discards them. Each method checks that its
 * arguments are non-null, throwing if one is null, and then returns without doing anything, so
 * calls through the shared INSTANCE have no side effects.
 */
package app.push2;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class NullPushHandler {

    public static final NullPushHandler INSTANCE = new NullPushHandler();
    private static final String notificationProvider = "";

    private NullPushHandler() {
        // no instances
    }

    public void onNewToken(String token, Context context, Map<String, ? extends Object> props) {
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(props, "props");
    }

    public void onMessageReceived(RemoteMessage message, Context context) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
