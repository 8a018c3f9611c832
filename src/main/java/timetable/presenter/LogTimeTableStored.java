/*
 * Completion callback passed to DatabaseAccess.async.putValue by TimeTablePresenter. invoke casts
 * its argument to Long, ignores the value, logs that the timetable data was stored, and returns
 * Unit.
 */
package timetable.presenter;

import logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LogTimeTableStored extends Lambda implements Function1 {
    public static final LogTimeTableStored INSTANCE = new LogTimeTableStored();

    public final void logStored(Long l) {
        Logger.logInfo("Time table data stored");
    }

    LogTimeTableStored() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        logStored((Long) obj);
        return Unit.INSTANCE;
    }
}
