/*
 * Wraps one required TimeTableData as an immutable store state, compared and hashed by that value.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.timetable.model.TimeTableData;
import org.rekotlin.StateType;

public final class TimeTableState implements StateType {
    private final TimeTableData timeTableData;

    public TimeTableState() {
        // Mask 1 makes the marker constructor build a default TimeTableData, so the passed null
        // never reaches the null check.
        this(null, 1, null);
    }

    public TimeTableState(TimeTableData timeTableData) {
        Intrinsics.checkNotNullParameter(timeTableData, "timeTableData");
        this.timeTableData = timeTableData;
    }

    public TimeTableState(TimeTableData timeTableData, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // The false, the six nulls and mask 127, whose seven low bits are all set, make
        // TimeTableData use a default for all seven arguments.
        this((mask & 1) != 0 ? new TimeTableData(false, null, null, null, null, null, null, 127, null) : timeTableData);
    }

    public final TimeTableState copy(TimeTableData timeTableData) {
        Intrinsics.checkNotNullParameter(timeTableData, "timeTableData");
        return new TimeTableState(timeTableData);
    }

    public final TimeTableData getTimeTableData() {
        return this.timeTableData;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeTableState)) {
            return false;
        }
        return Intrinsics.areEqual(this.timeTableData, ((TimeTableState) obj).timeTableData);
    }

    @Override
    public int hashCode() {
        // timeTableData is never null after construction, so no null guard is needed here.
        return this.timeTableData.hashCode();
    }

    @Override
    public String toString() {
        return "TimeTableState(timeTableData=" + this.timeTableData + ")";
    }
}
