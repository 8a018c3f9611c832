/*
 * Equality test for TimeTableDataMapper's skipRepeats. Two nulls are equal and a single null is
 * not; otherwise equals decides, so consecutive equal states are not redelivered.
 */
package timetable.presenter;

import app.state.TimeTableState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SameTimeTableResult extends Lambda<Boolean> implements Function2<TimeTableState, TimeTableState, Boolean> {
    public static final SameTimeTableResult INSTANCE = new SameTimeTableResult();

    @Override
    public final Boolean invoke(TimeTableState a, TimeTableState b) {
        return a != null ? a.equals(b) : b == null;
    }
    SameTimeTableResult() {
        super(2);
    }
}
