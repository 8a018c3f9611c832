package requests

import android.net.Uri
import app.analytics4.AppUtils
import app.checkin.CheckinObject
import app.config2.AppDataStore
import app.flight.request.AppConfig
import app.flight.request.RequestHelper
import app.util.formatDate
import java.util.Date

/**
 * The check-in web page (parameter `checkinWebUrl`) asked for one check-in form: as a URL for the
 * SSCI check-in, as a URL and posted parameters for the REFX and AICUSTOM ones.
 */
object CheckinRequests {

    /** The SSCI check-in URL: `checkinWebUrl` with the form's parameters and the app's language. */
    @JvmStatic
    fun buildCheckinRequest(checkin: CheckinObject, language: String): String {
        val builder = Uri.parse(AppDataStore.getParameter("checkinWebUrl")).buildUpon()
        for ((key, value) in checkinParams(checkin)) {
            builder.appendQueryParameter(key, value)
        }
        return builder.appendQueryParameter("LANGUAGE", language).build().toString()
    }

    /**
     * The REFX / AICUSTOM check-in page: `checkinWebUrl` before its "?", and the query of the form's
     * parameters, the embedded flag, the device information and the URL's own parameters.
     */
    @JvmStatic
    fun boardingRequest(checkin: CheckinObject): Pair<String, String> {
        val url = AppDataStore.getParameter("checkinWebUrl")
        val params = checkinParams(checkin)
        params["embedded"] = "true"
        AppConfig.applyDeviceInfo(params)
        params.putAll(RequestHelper.parseUrlParams(url))
        return Pair(url.substringBefore("?"), AppUtils.mapToQueryString(params))
    }

    /**
     * The form's identification under its parameter key (REC_LOC, E_TKT or FF_NUM, as in
     * `ssciIdcForms`; a booking reference when no form is set), then the names, the airline, the
     * departure date (in `ssciDDateRequestFormat`) and the boarding point where the form has them.
     */
    private fun checkinParams(checkin: CheckinObject): LinkedHashMap<String, String> {
        val params = LinkedHashMap<String, String>()
        when (checkin.formOfIdentification) {
            "TICKET" -> params["E_TKT"] = checkin.eTicketNumber.orEmpty()
            "FF" -> params["FF_NUM"] = checkin.freqFlyerNumber.orEmpty()
            else -> params["REC_LOC"] = checkin.bookingRef.orEmpty()
        }
        putIfPresent(params, "LASTNAME", checkin.lastName)
        putIfPresent(params, "FIRSTNAME", checkin.firstName)
        putIfPresent(params, "AIRLINE_CODE", checkin.airlineCode)
        if (checkin.time != 0L) {
            val format = AppDataStore.getParameter("ssciDDateRequestFormat").ifEmpty { "dd MMM yyyy" }
            params["B_DATE"] = formatDate(Date(checkin.time), format)
        }
        putIfPresent(params, "B_LOCATION", checkin.depAirportIATA)
        return params
    }

    private fun putIfPresent(params: MutableMap<String, String>, key: String, value: String?) {
        if (!value.isNullOrEmpty()) {
            params[key] = value
        }
    }
}
