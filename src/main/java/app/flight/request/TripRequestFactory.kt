package app.flight.request

import android.content.Context
import app.config2.AppDataStore

/**
 * The form request that refreshes one booking from the backend's dispatch endpoint: REQ_URL, the
 * endpoint's address with the MRetrievePNR transaction, and REQ_PARAMS, the booking reference and
 * the last name.
 */
object TripRequestFactory {

    @JvmStatic
    fun buildRequestParams(context: Context, recLoc: String, lastName: String, endpoint: String): Map<String, Any> {
        val url = RequestClient.buildUrl(context, AppDataStore.getBaseParam("language"), endpoint).buildUpon()
            .appendQueryParameter("UI_EMBEDDED_TRANSACTION", "MRetrievePNR")
            .build()
        val params = hashMapOf(
            "DIRECT_RETRIEVE" to "TRUE",
            "REC_LOC" to recLoc.uppercase(),
            "DIRECT_RETRIEVE_LASTNAME" to lastName.uppercase(),
            "doNotProcessFareData" to "TRUE"
        )
        return mapOf("REQ_URL" to url.toString(), "REQ_PARAMS" to params)
    }
}
