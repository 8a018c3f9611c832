package merge;

import app.state.HomeState;

import org.rekotlin.Action;

/**
 * Folds an action into the home page part of the root state.
 */
public final class FieldMerger9 {

    private FieldMerger9() {
    }

    public static HomeState merge(Action action, HomeState state) {
        return state != null ? state : new HomeState();
    }
}
