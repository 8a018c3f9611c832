package app.offers

import android.content.Context
import app.flight.request.TripRequestFactory
import app.network.DapiClient
import app.network.DapiClient.RequestKey
import app.network.RequestCallback

/**
 * Asks the backend for one booking anew (the MRetrievePNR transaction of the dispatch endpoint,
 * by booking reference and last name); the answer, tagged TRIP_REFRESH_REQ, goes to the callback.
 */
object OfferFetcher {

    fun fetch(context: Context, tripId: String, lastName: String, callback: RequestCallback) {
        val request = TripRequestFactory.buildRequestParams(context, tripId, lastName, DapiClient.RequestDispatcher.endpoint)
        DapiClient.RequestDispatcher.dispatch(
            mapOf(
                RequestKey.TYPE to "FORM",
                RequestKey.METHOD to "POST",
                RequestKey.URL to request.getValue("REQ_URL"),
                RequestKey.POST_PARAM to request.getValue("REQ_PARAMS"),
                RequestKey.REQ_TAG to "TRIP_REFRESH_REQ"
            ), callback
        )
    }
}
