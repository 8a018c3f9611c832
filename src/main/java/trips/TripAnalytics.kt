package trips

import app.booking2.BookingReference
import app.booking2.PassengerName
import app.booking2.Trip
import app.config2.AppDataStore
import app.flight.request.RequestClient
import app.locale.LocaleProvider
import app.store.DatabaseAccess
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import prefs.AppPreferences

/**
 * The push-notification (CEM) profile of the device: the booking references of the stored trips,
 * each with its passenger's names, as CemProfileRegistrar sends them to the backend.
 *
 * The references already sent are kept in the database under BOOKING_REFERENCE_DATA (a
 * BookingReference), which the trip list also reads and rewrites when a trip is deleted.
 */
object TripAnalytics {

    /**
     * Adds to [bookingReference] the trips whose booking reference it does not hold yet, and
     * stores it again when one was added. Returns whether one was added, and every reference it
     * now holds as the request's booking list.
     */
    @JvmStatic
    fun buildTripList(trips: ArrayList<Trip>, bookingReference: BookingReference): Pair<Boolean, JSONArray> {
        val references = bookingReference.bookingReferenceMap
        var modified = false
        for (trip in trips) {
            val reference = trip.bookingReference
            if (!reference.isNullOrEmpty() && !references.containsKey(reference)) {
                references[reference] = PassengerName(trip.firstName ?: "", trip.lastName ?: "")
                modified = true
            }
        }
        if (modified) {
            DatabaseAccess.putValue("BOOKING_REFERENCE_DATA", Gson().toJson(bookingReference))
        }
        var bookings = JSONArray()
        references.forEach { bookings = appendPassenger(it.key, it.value.lastName, it.value.firstName, bookings) }
        return Pair(modified, bookings)
    }

    /** Appends one booking of the list: its reference and its passenger's names. */
    @JvmStatic
    fun appendPassenger(bookingReference: String, lastName: String, firstName: String, bookings: JSONArray): JSONArray {
        bookings.put(
            JSONObject()
                .put("pnr", bookingReference)
                .put("lastName", lastName)
                .put("firstName", firstName)
        )
        return bookings
    }

    /**
     * The backend's CEM profile address for the request type (REGISTRATION, UPDATION, DELETE):
     * `{scheme}://{host}/merciClientWS/api/mobile/cemProfile/{type}?SITE=&LANGUAGE=`.
     */
    @JvmStatic
    fun buildUrl(type: String): String =
        "${RequestClient.scheme}://${AppDataStore.getBaseParam("host")}/merciClientWS/api/mobile/cemProfile/" +
            "${type.lowercase()}?SITE=${AppDataStore.getBaseParam("siteCode")}&LANGUAGE=${LocaleProvider.getLanguage()}"

    /**
     * The request's body: the type, the bookings, the device's push token (FCM_TOKEN) and
     * platform, the language the caller gives and, once the backend has given one, the profile's
     * id (CEM_PUSH_NOTIFICATION_PROFILE_ID).
     */
    @JvmStatic
    fun buildRequestBody(type: String, bookings: JSONArray, language: String): String {
        val preferences = AppPreferences.getPreferences()
        return JSONObject()
            .put("requestType", type)
            .put("profileID", preferences.getString("CEM_PUSH_NOTIFICATION_PROFILE_ID", "") ?: "")
            .put("pushToken", preferences.getString("FCM_TOKEN", "") ?: "")
            .put("platform", "ANDROID")
            .put("language", language)
            .put("bookings", bookings)
            .toString()
    }
}
