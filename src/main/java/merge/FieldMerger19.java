package merge;

import app.state.AppState;

import org.rekotlin.Action;

/**
 * Folds an action into the profile results part of the root state.
 */
public final class FieldMerger19 {

    private FieldMerger19() {
    }

    public static AppState merge(Action action, AppState state) {
        return state != null ? state : new AppState();
    }
}
