/*
 * Function that TimeTablePresenter hands to TimeTableNavigator.show. Each invoke casts its
 * argument to TimeTableData, rejects null through the not-null check, and posts a
 * StoreTimeTableEvent wrapping it on the shared EventBus, then returns Unit.
 */
package timetable.presenter;

import eventbus.EventBus;
import app.events.actions.StoreTimeTableEvent;
import app.timetable.model.TimeTableData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PostTimeTableData extends Lambda implements Function1 {
    public static final PostTimeTableData INSTANCE = new PostTimeTableData();


    public final void postTimeTableData(TimeTableData timeTableData) {
        Intrinsics.checkNotNullParameter(timeTableData, "timeTableData");

        EventBus.getInstance().post(new StoreTimeTableEvent(timeTableData));
    }

    PostTimeTableData() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        postTimeTableData((TimeTableData) obj);
        return Unit.INSTANCE;
    }
}
