package pnr

import config.PnrLengthRange

/** Booking reference lengths as the parameter pnrCharLength gives them, and the check against them. */
object PnrValidator {

    /**
     * "6" accepts 6 characters, "6,8" 6 or 8, "5-7" 5 to 7; the length is the longest accepted.
     * Text that names no positive length gives length 0 and no lengths.
     */
    @JvmStatic
    fun parseLengthRange(value: String): PnrLengthRange {
        val lengths = ArrayList<Int>()
        for (part in value.split(',')) {
            val bounds = part.split('-').map { it.trim().toIntOrNull() ?: 0 }
            val range = if (bounds.size == 2) bounds[0]..bounds[1] else bounds[0]..bounds[0]
            range.filter { it > 0 && it !in lengths }.forEach { lengths.add(it) }
        }
        return PnrLengthRange(lengths.maxOrNull() ?: 0, lengths)
    }

    /** Letters and digits only, in one of the accepted lengths. */
    @JvmStatic
    fun isValidPnr(value: CharSequence, lengths: ArrayList<Int>): Boolean =
        value.length in lengths && value.all { it.isLetterOrDigit() }
}
