package merge;

import app.state.FlightStatusState;

import org.rekotlin.Action;

/**
 * Folds an action into the flight status part of the root state.
 */
public final class FlightStatusStateMerger {

    private FlightStatusStateMerger() {
    }

    public static FlightStatusState merge(Action action, FlightStatusState state) {
        return state != null ? state : new FlightStatusState();
    }
}
