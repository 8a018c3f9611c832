package merge;

import app.state.EnrollState;

import org.rekotlin.Action;

/**
 * Folds an action into the enrolment part of the root state.
 */
public final class FieldMerger6 {

    private FieldMerger6() {
    }

    public static EnrollState merge(Action action, EnrollState state) {
        return state != null ? state : new EnrollState();
    }
}
