package merge;

import app.state.BoardingPassState;

import org.rekotlin.Action;

/**
 * Folds an action into the boarding passes part of the root state.
 */
public final class FieldMerger2 {

    private FieldMerger2() {
    }

    public static BoardingPassState merge(Action action, BoardingPassState state) {
        return state != null ? state : new BoardingPassState();
    }
}
