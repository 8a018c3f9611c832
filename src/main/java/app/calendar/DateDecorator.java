package app.calendar;

import com.dalrotia.mdp.calendarkit.calendar.CalendarCellDecorator;
import com.dalrotia.mdp.calendarkit.calendar.CalendarCellView;

import app.util.TimeUtilsKt;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Greys out and locks the days that cannot be chosen: the days before minDate and, when a set of
 * accepted dates is given, every day not in it.
 */
public final class DateDecorator implements CalendarCellDecorator {
    private final Set<Long> acceptedDays;
    private final long minDay;

    public DateDecorator(Set<Date> acceptedDates, Date minDate) {
        Intrinsics.checkNotNullParameter(minDate, "minDate");
        if (acceptedDates != null) {
            acceptedDays = new HashSet<>();
            for (Date date : acceptedDates) {
                acceptedDays.add(TimeUtilsKt.startOfDay(date.getTime()).getTimeInMillis());
            }
        } else {
            acceptedDays = null;
        }
        minDay = TimeUtilsKt.startOfDay(minDate.getTime()).getTimeInMillis();
    }

    // Bit 1 of mask gives no accepted dates: every day from minDate on can be chosen.
    public DateDecorator(Set<Date> acceptedDates, Date minDate, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : acceptedDates, minDate);
    }

    @Override
    public void decorate(CalendarCellView cellView, Date date) {
        Intrinsics.checkNotNullParameter(cellView, "cellView");
        Intrinsics.checkNotNullParameter(date, "date");
        long day = TimeUtilsKt.startOfDay(date.getTime()).getTimeInMillis();
        boolean allowed = day >= minDay && (acceptedDays == null || acceptedDays.contains(day));
        if (!allowed) {
            cellView.setSelectable(false);
            cellView.setEnabled(false);
            cellView.setAlpha(0.4f);
        } else {
            cellView.setAlpha(1f);
        }
    }
}
