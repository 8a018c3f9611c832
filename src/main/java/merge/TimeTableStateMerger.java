package merge;

import app.state.TimeTableState;

import org.rekotlin.Action;
import app.events.actions.StoreTimeTableEvent;

/**
 * Folds an action into the time table part of the root state.
 */
public final class TimeTableStateMerger {

    private TimeTableStateMerger() {
    }

    public static TimeTableState merge(Action action, TimeTableState state) {
        if (action instanceof StoreTimeTableEvent) {
            return new TimeTableState(((StoreTimeTableEvent) action).getTimeTableData());
        }
        return state != null ? state : new TimeTableState();
    }
}
