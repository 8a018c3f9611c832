package app.dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/** Shows a date of the loyalty profile (yyyyMMdd, possibly followed by a time) as "dd MMM yyyy". */
object DateFormatter {

    /** A value that is not such a date ("-", "") is shown as it is. */
    @JvmStatic
    fun format(date: String): String {
        if (date.length < 8) return date
        return try {
            val parser = SimpleDateFormat("yyyyMMdd", Locale.US).apply { isLenient = false }
            SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(parser.parse(date.substring(0, 8))!!)
        } catch (e: ParseException) {
            date
        }
    }
}
