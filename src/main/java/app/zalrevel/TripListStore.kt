package app.zalrevel

import android.content.Context
import app.trip2.TripDatabase
import org.json.JSONArray
import org.json.JSONObject

/**
 * The trips a web page hands over (WebViewBridge.saveTripList), kept in the app's trip list
 * (TripDatabase, DB_TRIPLIST). A trip list here is a JSON array of bookings, each the array of
 * its bounds; a booking is stored under its booking reference.
 */
object TripListStore {

    /** Stores each booking of [trips] under its reference. */
    fun saveTripList(trips: JSONArray, context: Context) {
        for (i in 0 until trips.length()) {
            val bounds = trips.optJSONArray(i) ?: continue
            val reference = referenceOf(bounds)
            if (reference.isNotEmpty()) {
                TripDatabase.save(reference, bounds.toString()) { _, _ -> }
            }
        }
    }

    /**
     * Adds the booking [tripKey] with its bounds [tripDetails] to the stored list [storedTrips],
     * replacing a booking of the same reference.
     */
    fun mergeTrips(storedTrips: String, tripDetails: JSONArray, tripKey: String, trips: JSONArray, context: Context) {
        val store = JSONObject(storedTrips)
        store.put(tripKey, tripDetails)
        TripDatabase.saveTrips(store.toString())
    }

    /**
     * The bookings of [trips] that hold something to keep (an order a page sent, or trips), as
     * TripDatabase stores them; null when none does.
     */
    fun extractTrips(trips: JSONArray): JSONArray? {
        val kept = JSONArray()
        for (i in 0 until trips.length()) {
            trips.optJSONArray(i)?.takeIf { it.optJSONObject(0) != null }?.let { kept.put(it) }
        }
        return if (kept.length() > 0) kept else null
    }

    private fun referenceOf(bounds: JSONArray): String {
        val first = bounds.optJSONObject(0) ?: return ""
        return first.optString("bookingReference").ifEmpty { first.optString("recLoc") }.ifEmpty { first.optString("id") }.uppercase()
    }
}
