package timetable.presenter;

import api.ApiResponse;
import org.rekotlin.Subscription;
import app.state.TimeTableState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps each ApiResponse to its TimeTableState. The stream is then passed to skipRepeats using
 * SameTimeTableResult for comparison.
 */
final class TimeTableDataMapper extends Lambda<Subscription<TimeTableState>> implements Function1<Subscription<ApiResponse>, Subscription<TimeTableState>> {
    public static final TimeTableDataMapper INSTANCE = new TimeTableDataMapper();

    @Override
    public final Subscription<TimeTableState> invoke(Subscription<ApiResponse> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.select(ExtractTimeTableResult.INSTANCE).skipRepeats(SameTimeTableResult.INSTANCE);
    }
    TimeTableDataMapper() {
        super(1);
    }
}
