package helpers

import java.util.Calendar
import java.util.Locale

/** Dates of a miles claim: the flight date as the claim sends it (yyyyMMdd) and as the page shows it. */
class MilesHelper {

    fun claimDate(year: Int, month: Int, day: Int): String =
        String.format(Locale.ENGLISH, "%04d%02d%02d", year, month + 1, day)

    fun displayDate(year: Int, month: Int, day: Int): String =
        String.format(Locale.getDefault(), "%02d/%02d/%04d", day, month + 1, year)

    /** A claim date (yyyyMMdd) as a calendar, for the picker to start from; today when there is none. */
    fun calendarOf(claimDate: String): Calendar {
        val calendar = Calendar.getInstance()
        if (claimDate.length == 8 && claimDate.all { it.isDigit() }) {
            calendar.set(claimDate.substring(0, 4).toInt(), claimDate.substring(4, 6).toInt() - 1, claimDate.substring(6, 8).toInt())
        }
        return calendar
    }
}
