package checkin

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * When online check-in opens for the flights of a trip: [window] hours (the site parameter
 * checkinWindow) before each flight's departure.
 */
object CheckinWindowCalculator {

    /**
     * [departures] is the trip's departure data as the trip keeps it (Trip.departureDate): its
     * flights as a JSON array, or one flight as a JSON object, each with its departure time in
     * milliseconds (departureTimeUtc, else departureTime) and the city it flies to (arrivalCity).
     * Gives, for each flight whose check-in opens after [now], the opening time in milliseconds
     * and that city; a flight whose check-in has already opened gets nothing, as does text that
     * is not such JSON or a window that is not a whole number of hours.
     */
    @JvmStatic
    fun calculate(departures: String, now: Date, window: String): List<Pair<Long, String>> {
        val hours = window.trim().toLongOrNull() ?: return emptyList()
        val flights = try {
            val text = departures.trim()
            if (text.startsWith("{")) JSONArray().put(JSONObject(text)) else JSONArray(text)
        } catch (e: JSONException) {
            return emptyList()
        }
        val openings = ArrayList<Pair<Long, String>>()
        for (i in 0 until flights.length()) {
            val flight = flights.optJSONObject(i) ?: continue
            val departure = flight.optLong("departureTimeUtc").takeIf { it > 0 } ?: flight.optLong("departureTime")
            val opening = departure - TimeUnit.HOURS.toMillis(hours)
            if (departure > 0 && opening > now.time) {
                openings.add(Pair(opening, flight.optString("arrivalCity")))
            }
        }
        return openings
    }
}
