package merge;

import app.state.SecondaryNavigationState;

import org.rekotlin.Action;

/**
 * Folds an action into the secondary navigation part of the root state.
 */
public final class FieldMerger18 {

    private FieldMerger18() {
    }

    public static SecondaryNavigationState merge(Action action, SecondaryNavigationState state) {
        return state != null ? state : new SecondaryNavigationState();
    }
}
