package timetable.presenter;

import api.ApiResponse;
import app.state.TimeTableState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Pulls the TimeTableState out of each ApiResponse. A null result is skipped by
 * TimeTablePresenter.newState.
 */
final class ExtractTimeTableResult extends Lambda<TimeTableState> implements Function1<ApiResponse, TimeTableState> {
    public static final ExtractTimeTableResult INSTANCE = new ExtractTimeTableResult();

    @Override
    public final TimeTableState invoke(ApiResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getTimeTableState();
    }
    ExtractTimeTableResult() {
        super(1);
    }
}
