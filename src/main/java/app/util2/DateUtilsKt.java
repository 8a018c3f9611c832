/*
 * Date comparisons: one inclusive range test that accepts its bounds in either order, and one
 * local-calendar same-day test done by formatting both dates.
 */
package app.util2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DateUtilsKt {
    // true when date1 lies between date2 and date3 (in either order)
    public static final boolean isBetween(Date date1, Date date2, Date date3) {
        Intrinsics.checkNotNullParameter(date1, "date1");
        Intrinsics.checkNotNullParameter(date2, "date2");
        Intrinsics.checkNotNullParameter(date3, "date3");
        // Date.compareTo yields -1, 0 or 1, so the product cannot overflow. With date1=5, date2=1,
        // date3=10 it is (-1)·(-1)=1, which is true. With date1=20 it is (-1)·1=-1, which is
        // false. An endpoint gives 0, so bounds count as inside.
        return date2.compareTo(date1) * date1.compareTo(date3) >= 0;
    }

    public static final boolean isSameDay(Date first, Date second) {
        Intrinsics.checkNotNullParameter(first, "first");
        Intrinsics.checkNotNullParameter(second, "second");
        // A new formatter per call avoids sharing a SimpleDateFormat between threads. It uses the
        // default time zone, so days follow the device's local calendar.
        DateFormat format = new SimpleDateFormat("yyyMMdd", Locale.getDefault());
        String firstDay = format.format(first);
        String secondDay = format.format(second);
        return Intrinsics.areEqual(firstDay, secondDay);
    }
}
