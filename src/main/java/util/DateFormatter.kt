package util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Dates of a bag label's flights. */
object DateFormatter {
    /**
     * The date of the flight on [dayOfYear] (the label's three-digit day of the year), as "dd MMM".
     * The label gives no year: the flight is in [year] unless its day lies in a month before
     * [month] (1–12), the month the label was issued, and then it is in the next year.
     */
    @JvmStatic
    fun format(dayOfYear: String, year: Int, month: Int): String {
        val date = Calendar.getInstance().apply {
            clear()
            set(Calendar.YEAR, year)
            set(Calendar.DAY_OF_YEAR, dayOfYear.trim().toInt())
            if (get(Calendar.MONTH) + 1 < month) {
                set(Calendar.YEAR, year + 1)
                set(Calendar.DAY_OF_YEAR, dayOfYear.trim().toInt())
            }
        }
        return SimpleDateFormat("dd MMM", Locale.getDefault()).format(date.time)
    }
}
