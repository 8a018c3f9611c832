package merge;

import app.state.HeaderState;

import org.rekotlin.Action;

/**
 * Folds an action into the page header part of the root state.
 */
public final class FieldMerger8 {

    private FieldMerger8() {
    }

    public static HeaderState merge(Action action, HeaderState state) {
        return state != null ? state : new HeaderState();
    }
}
