package timetable.presenter;

import app.api.ApiResponse;
import app.events.EventStream;
import app.state.TimeTableState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps each ApiResponse to its TimeTableState. The stream is then passed to distinct using
 * SameTimeTableResult for comparison.
 */
final class TimeTableDataMapper extends Lambda<EventStream<TimeTableState>> implements Function1<EventStream<ApiResponse>, EventStream<TimeTableState>> {
    public static final TimeTableDataMapper INSTANCE = new TimeTableDataMapper();

    @Override
    public final EventStream<TimeTableState> invoke(EventStream<ApiResponse> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.map(ExtractTimeTableResult.INSTANCE).distinct(SameTimeTableResult.INSTANCE);
    }
    TimeTableDataMapper() {
        super(1);
    }
}
