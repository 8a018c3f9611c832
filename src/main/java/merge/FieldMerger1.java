package merge;

import app.state.AnalyticsState;

import org.rekotlin.Action;

/**
 * Folds an action into the analytics event part of the root state.
 */
public final class FieldMerger1 {

    private FieldMerger1() {
    }

    public static AnalyticsState merge(Action action, AnalyticsState state) {
        return state != null ? state : new AnalyticsState();
    }
}
