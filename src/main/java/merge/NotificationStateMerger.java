package merge;

import app.state.NotificationState;

import org.rekotlin.Action;

/**
 * Folds an action into the notification setting part of the root state.
 */
public final class NotificationStateMerger {

    private NotificationStateMerger() {
    }

    public static NotificationState merge(Action action, NotificationState state) {
        return state != null ? state : new NotificationState();
    }
}
