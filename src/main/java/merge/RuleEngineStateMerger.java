package merge;

import app.state.RuleEngineState;

import org.rekotlin.Action;
import actions.LoaderDialogBinding;
import actions.ViewDataEvent;

/**
 * Folds an action into the rule engine part of the root state.
 */
public final class RuleEngineStateMerger {

    private RuleEngineStateMerger() {
    }

    public static RuleEngineState merge(Action action, RuleEngineState state) {
        // A refresh starts the rule engine; the views it produced end the run.
        if (action instanceof LoaderDialogBinding) {
            return new RuleEngineState(true);
        }
        if (action instanceof ViewDataEvent) {
            return new RuleEngineState(false);
        }
        return state != null ? state : new RuleEngineState();
    }
}
