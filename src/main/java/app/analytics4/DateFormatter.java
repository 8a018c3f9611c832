/*
 * Formats and parses dates with either an ICU pattern DateFormat or a java.text SimpleDateFormat,
 * chosen once in the constructor from the "displayFormattedDate" parameter. formatDate, parseDate
 * and setTimeZone all dispatch on the useDateTimeFormatter flag to whichever formatter was built.
 * formatForLanguage adds a per-language override: when the "displayLanguageBasedMonth" JSON maps
 * the language to "BUDDHIST" in any case, it formats with an ICU formatter for th_TH. A string
 * input is first parsed with this instance's own formatter.
 */
package app.analytics4;

import app.config2.AppDataStore;
import app.util.StringUtils;

import com.ibm.icu.text.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.json.JSONObject;

public final class DateFormatter {

    public static final Companion Companion = new Companion(null);
    private final String pattern;
    private SimpleDateFormat simpleDateFormat;
    private DateFormat dateTimeFormatter;
    private Locale locale;
    private boolean useDateTimeFormatter;

    public DateFormatter(String pattern, Locale locale) {
        this.pattern = pattern;
        this.locale = locale;
        // Only one of the two formatter fields is set; the other stays null, and the flag records
        // which one exists.
        if (StringUtils.toBoolean(AppDataStore.Companion.getParameter("displayFormattedDate"))) {
            this.dateTimeFormatter = DateFormat.getPatternInstance(pattern, this.locale);
            this.useDateTimeFormatter = true;
        } else {
            this.simpleDateFormat = new SimpleDateFormat(pattern, this.locale);
        }
    }

    /**
     * The date must not be null: a String, Long or Date, or any other object, which is returned
     * through toString. For example, the config {"th":"buddhist"} with language "th" and a Long
     * timestamp takes the th_TH path.
     */
    public final String formatForLanguage(Object date, String language) {
        // Checked JSON and parse exceptions are rethrown unchecked
        try {
            boolean hasMonthsConfig = AppDataStore.Companion.getParameter("displayLanguageBasedMonth").length() > 0;
            if (hasMonthsConfig) {
                JSONObject monthsConfig = AppUtils.toJsonObjectWithDefaults$default(AppDataStore.Companion.getParameter("displayLanguageBasedMonth"), null, 1, null);
                if (monthsConfig.has(language)) {
                    String currentMonthsType = monthsConfig.get(language).toString();
                    String upperCase = currentMonthsType.toUpperCase();
                    boolean equals = upperCase.equals("BUDDHIST");
                    if (equals) {
                        DateFormat buddhistSdf = DateFormat.getPatternInstance(pattern, new Locale("th", "TH"));
                        // An empty string skips the th_TH path and falls through to toString,
                        // which returns "".
                        if ((date instanceof String) && ((CharSequence) date).length() > 0) {
                            if (buddhistSdf != null) {
                                return buddhistSdf.format(parseDate((String) date));
                            }
                            return null;
                        } else if ((date instanceof Long) || (date instanceof Date)) {
                            if (buddhistSdf != null) {
                                return buddhistSdf.format(date);
                            }
                            return null;
                        }
                    }
                }
            }
            boolean isLong = date instanceof Long;
            // Text for any other language or calendar is returned unchanged, and only Long and
            // Date values are formatted.
            if (!isLong && !(date instanceof Date)) {
                return date.toString();
            }
            return formatDate(date);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * ICU and java.text format(Object) both accept a Date or a Number of epoch milliseconds. The
     * result is "" if the selected formatter is missing.
     */
    public final String formatDate(Object date) {
        if (this.useDateTimeFormatter) {
            DateFormat formatter = this.dateTimeFormatter;
            if (formatter != null) {
                return formatter.format(date);
            }
            return "";
        }
        SimpleDateFormat simpleDateFormat = this.simpleDateFormat;
        if (simpleDateFormat != null) {
            return simpleDateFormat.format(date);
        }
        return "";
    }

    /**
     * Parses with the pattern given to the constructor and throws ParseException on text that does
     * not match. The result is null if the selected formatter is missing.
     */
    public final Date parseDate(String str) throws ParseException {
        if (this.useDateTimeFormatter) {
            DateFormat formatter = this.dateTimeFormatter;
            if (formatter != null) {
                return formatter.parse(str);
            }
            return null;
        }
        SimpleDateFormat simpleDateFormat = this.simpleDateFormat;
        if (simpleDateFormat != null) {
            return simpleDateFormat.parse(str);
        }
        return null;
    }

    /**
     * This must be called before formatting for the new zone to affect the output. The ICU
     * formatter takes an ICU TimeZone and the java.text one takes a java.util.TimeZone.
     */
    public final void setTimeZone(String id) {
        if (this.useDateTimeFormatter) {
            DateFormat formatter = this.dateTimeFormatter;
            if (formatter != null) {
                formatter.setTimeZone(com.ibm.icu.util.TimeZone.getTimeZone(id));
                return;
            }
            return;
        }
        SimpleDateFormat simpleDateFormat = this.simpleDateFormat;
        if (simpleDateFormat != null) {
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone(id));
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Has no members of its own; the public constructor taking a marker only delegates to the
     * private one.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

		private Companion() {
        }
    }
}
