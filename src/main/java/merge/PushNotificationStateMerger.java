package merge;

import app.state.PushNotificationState;

import org.rekotlin.Action;
import actions.ShowNotificationAction;
import app.push3.PushPayloadMapperKt;

/**
 * Folds an action into the push notification part of the root state.
 */
public final class PushNotificationStateMerger {

    private PushNotificationStateMerger() {
    }

    public static PushNotificationState merge(Action action, PushNotificationState state) {
        // Each push message fills a fresh notification from its payload.
        if (action instanceof ShowNotificationAction) {
            PushNotificationState next = new PushNotificationState();
            PushPayloadMapperKt.fillNotification(next, ((ShowNotificationAction) action).getPayload());
            next.setData(((ShowNotificationAction) action).getPayload());
            return next;
        }
        return state != null ? state : new PushNotificationState();
    }
}
