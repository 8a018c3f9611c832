package helpers

import android.webkit.URLUtil
import config.PnrLengthRange
import pnr.PnrValidator

/** The check-in form's checks. */
object CheckinUtils {

    /** Fills the range with the booking reference lengths of the parameter value (see PnrValidator). */
    fun configure(range: PnrLengthRange, value: String) {
        val parsed = PnrValidator.parseLengthRange(value)
        range.length = parsed.length
        range.lengths.addAll(parsed.lengths)
    }

    /** An http or https address. */
    fun isValidUrl(url: String): Boolean = URLUtil.isNetworkUrl(url)

    fun isInvalidLength(value: String, lengths: List<Int>): Boolean = value.length !in lengths
}
