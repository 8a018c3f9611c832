package merge;

import app.state.CheckinState;

import org.rekotlin.Action;

/**
 * Folds an action into the check-in part of the root state.
 */
public final class CheckinStateMerger {

    private CheckinStateMerger() {
    }

    public static CheckinState merge(Action action, CheckinState state) {
        return state != null ? state : new CheckinState();
    }
}
