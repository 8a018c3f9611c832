package merge;

import app.state.EnrollState;

import org.rekotlin.Action;
import events.ConfigLoadedEvent;

/**
 * Folds an action into the enrolment part of the root state.
 */
public final class EnrollStateMerger {

    private EnrollStateMerger() {
    }

    public static EnrollState merge(Action action, EnrollState state) {
        // A loaded config replaces only the config; mask 123 keeps every other field.
        if (action instanceof ConfigLoadedEvent) {
            EnrollState current = state != null ? state : new EnrollState();
            return EnrollState.copyDefault(current, null, null, ((ConfigLoadedEvent) action).getConfigData(), null, 0, false, false, 123, null);
        }
        return state != null ? state : new EnrollState();
    }
}
