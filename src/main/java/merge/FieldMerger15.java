package merge;

import app.state.SearchState;

import org.rekotlin.Action;

/**
 * Folds an action into the flight search part of the root state.
 */
public final class FieldMerger15 {

    private FieldMerger15() {
    }

    public static SearchState merge(Action action, SearchState state) {
        return state != null ? state : new SearchState();
    }
}
