/*
 * Builds three relative date options and turns stored millisecond timestamps back into dates.
 * dateOptions moves one Calendar forward a day at a time, so each option carries a label, a short
 * formatted date and that moment's epoch milliseconds as a string.
 */
package app.dates;

import app.config2.AppDataStore;
import app.model.DateOption;
import app.util.DateUtilsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class DateOptionsKt {
    /**
     * Returns exactly three entries in the order yesterday, today, tomorrow, each one calendar day
     * apart and keeping the current time of day; with now at T, the values are T minus one day, T,
     * and T plus one day.
     */
    public static final ArrayList<DateOption> dateOptions() {
        ArrayList<DateOption> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);  // yesterday

        AppDataStore.Companion store = AppDataStore.Companion;
        String label = store.getLabel("tx_merciapps_yesterday");
        Date time = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
        String date = DateUtilsKt.format2WithDefaults(time, "EEE, d MMM", null, 2, null);

        String value = String.valueOf(calendar.getTimeInMillis());
        list.add(new DateOption(label, date, value));

        // The calendar is changed in place, so this add of one day returns it from yesterday to
        // today; reordering these blocks would shift every date.
        calendar.add(Calendar.DATE, 1); // today
        label = store.getLabel("tx_merciapps_today");
        Date time1 = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time1, "calendar.time");
        date = DateUtilsKt.format2WithDefaults(time1, "EEE, d MMM", null, 2, null);

        value = String.valueOf(calendar.getTimeInMillis());
        list.add(new DateOption(label, date, value));

        calendar.add(Calendar.DATE, 1); // tomorrow
        label = store.getLabel("tx_merciapps_tomorrow");
        Date time2 = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time2, "calendar.time");
        date = DateUtilsKt.format2WithDefaults(time2, "EEE, d MMM", null, 2, null);

        value = String.valueOf(calendar.getTimeInMillis());
        list.add(new DateOption(label, date, value));

        return list;
    }

    /**
     * A zero timestamp means no date and gives null, not the 1970 epoch.
     */
    public static final Date toDate(long timestamp) {
        if (timestamp == 0L) {
            return null;
        }
        return new Date(timestamp);
    }
}
