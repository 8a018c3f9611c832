package webrequest

import android.content.Context
import app.flight.request.AppConfig

/**
 * The add-services web page of a booking (a DX page): the DX page address and the device and
 * default parameters, the transaction, the booking reference and the last name.
 */
object AddServicesRequest {

    fun build(context: Context, lastName: String, pnr: String): Pair<String, Map<String, String>> {
        val params = HashMap<String, String>()
        AppConfig.addDeviceParams(context, params)
        AppConfig.addDefaultParams(params)
        params["EMBEDDED_TRANSACTION"] = "AddServices"
        params["REC_LOC"] = pnr.uppercase()
        params["DIRECT_RETRIEVE_LASTNAME"] = lastName.uppercase()
        params["DIRECT_RETRIEVE"] = "TRUE"
        return Pair(AppConfig.getRetrieveUri(context).toString(), params)
    }
}
