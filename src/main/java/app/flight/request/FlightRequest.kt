package app.flight.request

import android.content.Context
import app.analytics4.AppUtils
import java.util.Locale

/**
 * The flight-status web page (a DX page): the DX page address (AppConfig.getRetrieveUri: the kept
 * DX app request URL, else the DX site's base address) and the parameters posted to it, the device
 * and default parameters as for the retrieve page, the transaction and the flight asked for.
 */
object FlightRequest {

    /**
     * [origin] is the departure date in milliseconds, sent as B_DATE like the time table's dates
     * (yyyyMMdd then "0000"). [departureStation] and [airlineCode] are sent only when given.
     */
    @JvmStatic
    @JvmOverloads
    fun buildFlightStatusRequest(
        context: Context,
        flightNo: String,
        origin: Long,
        departureStation: String = "",
        airlineCode: String = ""
    ): Pair<String, Map<String, String>> {
        val params = HashMap<String, String>()
        AppConfig.addDeviceParams(context, params)
        AppConfig.addDefaultParams(params)
        params["EMBEDDED_TRANSACTION"] = "FlightStatus"
        params["FLIGHT_NUMBER"] = flightNo
        params["B_DATE"] = AppUtils.formatTimestamp(origin, "yyyyMMdd", Locale.US) + "0000"
        if (departureStation.isNotEmpty()) {
            params["B_LOCATION"] = departureStation
        }
        if (airlineCode.isNotEmpty()) {
            params["AIRLINE_CODE"] = airlineCode
        }
        return Pair(AppConfig.getRetrieveUri(context).toString(), params)
    }
}
