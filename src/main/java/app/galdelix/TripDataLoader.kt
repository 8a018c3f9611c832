package app.galdelix

import android.content.Context
import androidx.core.os.bundleOf
import app.flight.request.TripRequestFactory
import app.network.DapiClient
import app.network.DapiClient.RequestKey
import app.network.RequestCallback
import app.request.RequestKeys
import app.trip2.TripDatabase
import eventbus.EventBus
import events.FragmentNavigationEvent
import events.TripsLoadedEvent
import org.json.JSONException
import org.json.JSONObject
import retrieve.RetrieveRequests
import java.lang.ref.WeakReference

/**
 * Loads a booking for its trip page: asks the backend for the booking (the MRetrievePNR
 * transaction, by booking reference or, with the e-ticket key, by e-ticket number, and the last
 * name), stores it with the trips and posts the stored trips, then hands on the trip page's
 * request (RetrieveRequests). When the backend refuses, the callback gets its error message
 * instead. The context is held weakly; without it nothing is asked.
 */
class TripDataLoader(private val contextRef: WeakReference<Context>) {

    fun loadTripDetails(recLoc: String, lastName: String, callback: (String?, Map<String, String>?, String?) -> Unit) =
        loadTripDetailsWithKey(recLoc, lastName, "", callback)

    fun loadTripDetailsWithKey(
        recLoc: String,
        lastName: String,
        key: String,
        callback: (String?, Map<String, String>?, String?) -> Unit
    ) {
        val context = contextRef.get() ?: return
        val request = TripRequestFactory.buildRequestParams(context, recLoc, lastName, DapiClient.RequestDispatcher.endpoint)
        @Suppress("UNCHECKED_CAST")
        val params = HashMap(request.getValue("REQ_PARAMS") as Map<String, String>)
        if (key == RequestKeys.getETicketKey()) {
            params.remove("REC_LOC")?.let { params["E_TICKET_NUMBER"] = it }
        }
        DapiClient.RequestDispatcher.dispatch(
            mapOf(
                RequestKey.TYPE to "FORM",
                RequestKey.METHOD to "POST",
                RequestKey.URL to request.getValue("REQ_URL"),
                RequestKey.POST_PARAM to params,
                RequestKey.REQ_TAG to "TRIP_RETRIEVE_REQ"
            ),
            object : RequestCallback {
                override fun onSuccess(reqTag: String, data: String, originalRequest: Map<RequestKey, Any>) {
                    val bookingRef = bookingReferenceOf(data).ifEmpty { recLoc.uppercase() }
                    TripDatabase.save(bookingRef, data) { saved, store ->
                        if (saved) {
                            EventBus.getDefault().post(TripsLoadedEvent(TripDatabase.parseTrips(store!!)))
                            // Handed on as after a refresh: to the watch, the check-in reminders and the push profiles.
                            EventBus.getDefault().post(FragmentNavigationEvent("TRIP_LIST_MODIFIED", "DISPATCH_TO_WATCH", null, bundleOf("UPDATED_TRIP_LIST" to store)))
                        }
                    }
                    val page = RetrieveRequests.INSTANCE.buildRetrieveRequest(bookingRef, lastName, key, context, null)
                    callback(page.first, page.second, null)
                }

                override fun onError(reqTag: String, error: String, originalRequest: Map<RequestKey, Any>) {
                    callback(null, null, messageOf(error))
                }
            }
        )
    }

    /** The order's id, of an order or an order reply ({"data": order}); "" when there is none. */
    private fun bookingReferenceOf(data: String): String = try {
        val json = JSONObject(data)
        (json.optJSONObject("data") ?: json).optString("id")
    } catch (e: JSONException) {
        ""
    }

    /** The title of the backend's first error ({"errors": [{"title": ...}]}), else the answer as it came. */
    private fun messageOf(error: String): String = try {
        JSONObject(error).getJSONArray("errors").getJSONObject(0).getString("title")
    } catch (e: JSONException) {
        error
    }
}
