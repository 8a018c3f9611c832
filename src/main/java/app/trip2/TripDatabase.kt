package app.trip2

import app.analytics4.AppUtils
import app.booking2.Trip
import app.store.DatabaseAccess
import logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The stored trips, database key DB_TRIPLIST: one JSON object whose keys are booking references
 * and whose values are that booking's bounds as a JSON array. A booking is held either as the
 * app's trips (the Gson form of Trip, as TripParser.parseOrderReply gives them) or as the order
 * the backend sent (an object with "id", "air" and "travelers", read by TripParser.parseBooking).
 *
 * Callbacks get (true, the whole stored object as text) after a read or write, or (false, null)
 * when nothing is stored or the text is not a trip list.
 */
object TripDatabase {

    private const val KEY = "DB_TRIPLIST"

    /** Stores the bounds of one booking (a trip array, or an order or order reply) under tripId. */
    fun save(tripId: String, tripsJson: String, callback: (Boolean, String?) -> Unit) {
        val bounds = toBounds(tripsJson)
        if (bounds == null) {
            callback(false, null)
            return
        }
        DatabaseAccess.getValue(KEY) { stored ->
            val store = toStore(stored) ?: JSONObject()
            store.put(tripId, bounds)
            val updated = store.toString()
            DatabaseAccess.putValue(KEY, updated) { callback(true, updated) }
        }
    }

    fun saveTrips(recLoc: String, data: String, callback: (Boolean, String?) -> Unit) = save(recLoc, data, callback)

    /** Replaces the whole store with this object (FfTripRetriever merges before it saves). */
    fun saveTrips(store: String) = DatabaseAccess.putValue(KEY, store)

    /**
     * Reads the store. With forceReload the store is written back in its current form, each
     * booking's bounds re-read, so a booking that no longer parses is dropped.
     */
    fun fetchAll(forceReload: Boolean, callback: (Boolean, String?) -> Unit) {
        DatabaseAccess.getValue(KEY) { stored ->
            val store = toStore(stored)
            if (store == null) {
                callback(false, null)
            } else if (forceReload) {
                val kept = JSONObject()
                for (key in store.keys()) {
                    if (parseBounds(store.optJSONArray(key)).isNotEmpty()) kept.put(key, store.get(key))
                }
                val updated = kept.toString()
                DatabaseAccess.putValue(KEY, updated) { callback(true, updated) }
            } else {
                callback(true, stored)
            }
        }
    }

    fun reloadTrips(forceReload: Boolean, callback: (Boolean, String?) -> Unit) = fetchAll(forceReload, callback)

    fun updateTripsPerBound(forceReload: Boolean, callback: (Boolean, String?) -> Unit) = fetchAll(forceReload, callback)

    fun updateTrip(forceReload: Boolean, callback: (Boolean, String) -> Unit) =
        fetchAll(forceReload) { ok, store -> callback(ok, store ?: "") }

    /** Every trip of the stored object, one per bound, in the store's order. */
    fun parseTrips(store: String): ArrayList<Trip> {
        val trips = ArrayList<Trip>()
        val bookings = toStore(store) ?: return trips
        for (key in bookings.keys()) {
            trips.addAll(parseBounds(bookings.optJSONArray(key)))
        }
        return trips
    }

    fun getTrips(store: String): ArrayList<Trip> = parseTrips(store)

    fun buildTripList(store: String): ArrayList<Trip> = parseTrips(store)

    /** Java callers' form with defaults; both flags keep their defaults. */
    @JvmStatic
    @JvmName("parseTripsWithDefaults\$default")
    fun parseTripsWithDefaults(database: TripDatabase, store: String, first: Boolean, second: Boolean, mask: Int, marker: Any?): ArrayList<Trip> =
        database.parseTrips(store)

    @JvmStatic
    @JvmName("getTripsByKey\$default")
    fun getTripsByKey(database: TripDatabase, store: String, first: Boolean, second: Boolean, mask: Int, marker: Any?): ArrayList<Trip> =
        database.parseTrips(store)

    /**
     * Puts each booking of newTripList (an array of bookings, each an array of bounds) into the
     * store object under its booking reference; a booking already stored is replaced. With
     * dropMissing the stored bookings that newTripList does not hold are removed.
     */
    fun mergeIntoStoredTrips(newTripList: JSONArray, into: JSONObject, dropMissing: Boolean) {
        val received = HashSet<String>()
        for (i in 0 until newTripList.length()) {
            val bounds = newTripList.optJSONArray(i) ?: continue
            val first = bounds.optJSONObject(0) ?: continue
            val key = first.optString("bookingReference").ifEmpty { first.optString("id") }
            if (key.isNotEmpty()) {
                into.put(key, bounds)
                received.add(key)
            }
        }
        if (dropMissing) {
            into.keys().asSequence().toList().filter { it !in received }.forEach { into.remove(it) }
        }
    }

    fun fillNewTripList(newTripList: JSONArray, into: JSONObject, dropMissing: Boolean) =
        mergeIntoStoredTrips(newTripList, into, dropMissing)

    /**
     * Removes the booking from the stored list text and saves the rest; the rest as text, or null
     * when the text is no trip list. Runs on the caller's (background) thread.
     */
    fun getTripList(bookingRef: String, tripListValue: String): String? {
        val store = toStore(tripListValue) ?: return null
        store.remove(bookingRef)
        val updated = store.toString()
        DatabaseAccess.putValue(KEY, updated)
        return updated
    }

    private fun toStore(text: String?): JSONObject? {
        if (text.isNullOrEmpty()) return null
        return try {
            JSONObject(text)
        } catch (e: JSONException) {
            Logger.logException(e)
            null
        }
    }

    /** A booking's bounds from a trip array, an order, or an order reply ({"data": order}). */
    private fun toBounds(json: String): JSONArray? = try {
        val value = org.json.JSONTokener(json).nextValue()
        when {
            value is JSONArray -> value
            value is JSONObject && value.optJSONObject("data")?.has("air") == true -> JSONArray().put(value.getJSONObject("data"))
            value is JSONObject && value.has("air") -> JSONArray().put(value)
            else -> null
        }
    } catch (e: JSONException) {
        Logger.logException(e)
        null
    }

    /** The trips of one booking's bounds, in either stored form. */
    internal fun parseBounds(bounds: JSONArray?): List<Trip> {
        val first = bounds?.optJSONObject(0) ?: return emptyList()
        return if (first.has("air")) {
            TripParser.INSTANCE.parseTripArray(JSONArray().put(bounds)) ?: emptyList()
        } else {
            (0 until bounds.length()).mapNotNull { i ->
                bounds.optJSONObject(i)?.let { AppUtils.getGson().fromJson(it.toString(), Trip::class.java) }
            }
        }
    }
}
