package merge;

import app.state.CustomButtonState;

import org.rekotlin.Action;

/**
 * Folds an action into the bottom bar buttons part of the root state.
 */
public final class FieldMerger5 {

    private FieldMerger5() {
    }

    public static CustomButtonState merge(Action action, CustomButtonState state) {
        return state != null ? state : new CustomButtonState();
    }
}
