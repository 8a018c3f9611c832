package merge;

import app.state.PushNotificationState;

import org.rekotlin.Action;

/**
 * Folds an action into the push notification part of the root state.
 */
public final class FieldMerger12 {

    private FieldMerger12() {
    }

    public static PushNotificationState merge(Action action, PushNotificationState state) {
        return state != null ? state : new PushNotificationState();
    }
}
