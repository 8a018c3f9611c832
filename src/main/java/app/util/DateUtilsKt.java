/*
 * Date-to-text helpers. formatDate goes through the app's DateFormatter with an optional time
 * zone, and format2 goes through a new SimpleDateFormat. The WithDefaults variants are
 * default-argument bridges in which bits of i choose which arguments are replaced. timeSince and
 * timeSinceRounded subtract date2 from the date and render the gap with
 * TimeUtilsKt.formatDuration.
 */
package app.util;

import app.analytics4.DateFormatter;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtilsKt {
    /**
     * Formats a [Date] into a date/time string.
     * @param sdfPattern SimpleDateFormat pattern
     * @param locale The locale whose date format is desired.
     * @param timeZone applied timezone, can be empty to use default
     */
    public static final String formatDate(Date date, String sdfPattern, Locale locale, String timeZone) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Intrinsics.checkNotNullParameter(sdfPattern, "sdfPattern");
        Intrinsics.checkNotNullParameter(locale, "locale");
        Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        DateFormatter formatter = new DateFormatter(sdfPattern, locale);
        // An empty timeZone leaves the formatter's zone unset.
        if (timeZone.length() > 0) {
            formatter.setTimeZone(timeZone);
        }
        String result = formatter.formatDate(date);
        return result;
    }

    /**
     * Bit 1 sets "dd MMM yyyy", bit 2 sets the default locale and bit 4 sets an empty zone; o is
     * ignored. TimeUtilsKt.formatGmtDate passes 2, so its pattern and "GMT" stay and only its null
     * locale is replaced.
     */
    public static String formatDateWithDefaults(Date date, String sdfPattern, Locale locale, String timeZone, int i, Object o) {
        if ((i & 1) != 0) {
            sdfPattern = "dd MMM yyyy";
        }
        if ((i & 2) != 0) {
            locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        }
        if ((i & 4) != 0) {
            timeZone = "";
        }
        return formatDate(date, sdfPattern, locale, timeZone);
    }

    public static final String format2(Date date, String sdfPattern, Locale locale) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Intrinsics.checkNotNullParameter(sdfPattern, "sdfPattern");
        Intrinsics.checkNotNullParameter(locale, "locale");

        // No zone is set, so SimpleDateFormat formats in the JVM default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat(sdfPattern, locale);
        String result = dateFormat.format(date);
        Intrinsics.checkNotNullExpressionValue(result, "dateFormat.format(this)");

        return result;
    }

    public static String format2WithDefaults(Date date, String sdfPattern, Locale locale, int i, Object o) {
        if ((i & 1) != 0) {
            sdfPattern = "yyyyMMdd";
        }
        if ((i & 2) != 0) {
            locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        }
        return format2(date, sdfPattern, locale);
    }

    /**
     * Calculate the time difference between two dates.
     */
    public static final String timeSince(Date date, Date date2) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Intrinsics.checkNotNullParameter(date2, "date2");

        // Threshold 0 shows days once the gap reaches one whole day: 26 hours gives "1d" and 90
        // minutes gives "1h 30m". A date earlier than date2 gives "".
        String durationString = TimeUtilsKt.formatDuration(date.getTime() - date2.getTime(), 0);
        return durationString;
    }

    public static final String timeSinceRounded(Date date, Date date2) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Intrinsics.checkNotNullParameter(date2, "date2");

        // Threshold 1 needs two whole days before showing days: 26 hours gives "26h" and 50 hours
        // gives "2d".
        String durationString = TimeUtilsKt.formatDuration(date.getTime() - date2.getTime(), 1);
        return durationString;
    }
}
