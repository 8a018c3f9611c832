package app.util;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public final class TimeUtilsKt {
    /**
     * Convert a timestamp in milliseconds to a date object.
     */
    public static final Date toDate(long l) {
        return new Date(l);
    }

    public static final String formatGmtDate(long ts, String pattern) {
        Intrinsics.checkNotNullParameter(pattern, "sdfPattern");
        // Mask 2 replaces the null locale with the default locale and keeps the pattern and "GMT".
        return DateUtilsKt.formatDateWithDefaults(new Date(ts), pattern, null, "GMT", 2, null);
    }

    /**
     * Get the start of the day (00:00am) of a time given in millis
     */
    public static final Calendar startOfDay(long dayInMillis) {
        // Fields are reset in the default time zone, so the same instant can map to different days
        // on different devices.
        Calendar instanceAtZeroHrs = Calendar.getInstance();
        instanceAtZeroHrs.setTimeInMillis(dayInMillis);
        instanceAtZeroHrs.set(Calendar.HOUR_OF_DAY, 0);
        instanceAtZeroHrs.set(Calendar.MINUTE, 0);
        instanceAtZeroHrs.set(Calendar.SECOND, 0);
        instanceAtZeroHrs.set(Calendar.MILLISECOND, 0);
        Intrinsics.checkNotNullExpressionValue(instanceAtZeroHrs, "instanceAtZeroHrs.apply …dar.MILLISECOND, 0)\n    }");
        return instanceAtZeroHrs;
    }

    /**
     * Converts a difference in time into a easy to read duration.
     * @param durationMillis The duration between startTime and endTime in milliseconds.
     * @param dayCountThreshold The min number of days after which only days are shown
     */
    public static final String formatDuration(long durationMillis, int dayCountThreshold) {
        // Each unit truncates toward zero. Durations under one second, and negative ones, give "".
        TimeUnit millis = TimeUnit.MILLISECONDS;
        long days = millis.toDays(durationMillis);
        long minutes = millis.toMinutes(durationMillis);
        long seconds = millis.toSeconds(durationMillis);
        String duration;
        // For example, 3 days with a threshold of 0 gives "3d".
        if (days > dayCountThreshold) {
            duration = days + "d";
        } else if (minutes > 60) {
            // Convert to hours and minutes.
            long hours = minutes / 60;
            // For example, 90 minutes gives "1h 30m" and 120 minutes gives "2h". Exactly 60
            // minutes fails the check above and shows as "60m".
            long extraMinutes = minutes % 60;
            duration = extraMinutes == 0 ? hours + "h" : hours + "h " + extraMinutes + "m";
        } else if (minutes > 0) {
            // Show just the minutes.
            duration = minutes + "m";
        } else if (seconds > 0) {
            // Show just the seconds.
            duration = seconds + "s";
        } else {
            duration = "";
        }

        return duration;
    }
}
