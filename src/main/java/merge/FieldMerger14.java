package merge;

import app.state.RuleEngineState;

import org.rekotlin.Action;

/**
 * Folds an action into the rule engine part of the root state.
 */
public final class FieldMerger14 {

    private FieldMerger14() {
    }

    public static RuleEngineState merge(Action action, RuleEngineState state) {
        return state != null ? state : new RuleEngineState();
    }
}
