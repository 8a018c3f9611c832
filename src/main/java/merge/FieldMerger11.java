package merge;

import app.state.NotificationState;

import org.rekotlin.Action;

/**
 * Folds an action into the notification setting part of the root state.
 */
public final class FieldMerger11 {

    private FieldMerger11() {
    }

    public static NotificationState merge(Action action, NotificationState state) {
        return state != null ? state : new NotificationState();
    }
}
