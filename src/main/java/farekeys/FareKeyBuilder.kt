package farekeys

import faremapping.FareMapper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The key of a home fare: its departure day, its return day when there is one, and the currency,
 * e.g. "20250301_20250308_EUR" or "20250301__EUR". Dates at or before the epoch count as none.
 */
object FareKeyBuilder {

    private fun day(date: Date?): String =
        if (date == null || date.time <= 0L) "" else SimpleDateFormat("yyyyMMdd", Locale.US).format(date)

    fun key(from: Date?, to: Date?, currency: String): String = day(from) + "_" + day(to) + "_" + currency

    /**
     * The key of result's fare for the searched days: the exact key when the reply priced those
     * days, else the cheapest fare leaving on the departure day (a reply without return days).
     */
    fun buildKey(result: FareMapper.FareResult, fromDate: Date?, toDate: Date?, currency: String): String {
        val exact = key(fromDate, toDate, currency)
        if (result.fares.containsKey(exact)) return exact
        val prefix = day(fromDate) + "_"
        return result.fares.entries
            .filter { it.key.startsWith(prefix) }
            .minByOrNull { it.value.rawPrice }
            ?.key ?: exact
    }
}
