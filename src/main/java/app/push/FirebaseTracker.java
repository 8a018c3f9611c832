/*
 * Singleton that keeps Firebase push registration in step with the app's notification setting and
 * forwards tokens and incoming messages to a push handler. Loading the class subscribes INSTANCE
 * to the event bus through ProviderStateMapper, so each distinct NotificationState reaches
 * newState, which starts a thread running FirebaseSetEnabledAction.
 */
package app.push;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import eventbus.EventBus;
import app.push2.NullPushHandler;
import app.state.NotificationState;
import org.rekotlin.StoreSubscriber;

import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class FirebaseTracker implements StoreSubscriber<NotificationState> {
    public static final FirebaseTracker INSTANCE;

    private static final String providerName;

    private final NullPushHandler delegate = NullPushHandler.INSTANCE;

    static {
        INSTANCE = new FirebaseTracker();
        // The subscription is made once, when the class first loads; the mapper narrows the bus
        // stream down to NotificationState.
        EventBus.getInstance().subscribe(INSTANCE, ProviderStateMapper.INSTANCE);
        providerName = "FIREBASE";
    }

    public void setEnabled(boolean enabled) {
        // Applies the new state on a separate thread
        ThreadsKt.thread(true, false, null, null, -1, new FirebaseSetEnabledAction(enabled));
    }

    @Override
    public void newState(NotificationState notificationState) {
        // A null state is ignored, leaving the last applied setting in place.
        if (notificationState != null) {
            INSTANCE.setEnabled(notificationState.isEnabled());
        }
    }

    public void identify(String str, Context context, Map<String, ? extends Object> map) {
        Intrinsics.checkNotNullParameter(str, "token");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(map, "props");
        // Token and message handling are passed straight to NullPushHandler.
        delegate.onNewToken(str, context, map);
    }

    public void handleMessage(RemoteMessage message, Context context) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(context, "context");
        delegate.onMessageReceived(message, context);
    }

    private FirebaseTracker() {
    }
}
