package share

import android.app.Activity
import android.content.Intent
import app.booking2.Trip
import app.config2.AppDataStore
import app.trip2.TripDatabase
import org.json.JSONArray

/**
 * Shares bookings as text through the system's share sheet. The bookings come as a JSON array of
 * bookings, each the array of its bounds (trips as stored, or an order as the backend sends it);
 * each booking gives its reference and one line per bound: from, to, dates and flights.
 */
object ShareIntentHelper {

    @JvmStatic
    fun buildShareContent(bookings: JSONArray): Intent {
        val text = StringBuilder(AppDataStore.getLabel("tx_merciapps_share_trip"))
        for (i in 0 until bookings.length()) {
            val trips = TripDatabase.parseBounds(bookings.optJSONArray(i))
            trips.firstOrNull()?.let { text.append('\n').append(it.bookingReference ?: "") }
            trips.forEach { text.append('\n').append(describe(it)) }
        }
        return Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text.toString().trim())
    }

    @JvmStatic
    fun buildShareIntent(bookings: JSONArray): Intent = buildShareContent(bookings)

    /** Opens the share sheet for the content. */
    @JvmStatic
    fun shareContent(activity: Activity, content: Intent) {
        activity.startActivity(Intent.createChooser(content, AppDataStore.getLabel("tx_merciapps_share_trip")))
    }

    @JvmStatic
    fun startShare(activity: Activity, content: Intent) = shareContent(activity, content)

    @JvmStatic
    fun share(activity: Activity, content: Intent) = shareContent(activity, content)

    private fun describe(trip: Trip): String {
        val flights = trip.segments.joinToString(" ") { it.carrierCode + it.flightNumber }
        return listOf(
            "${trip.originName ?: ""} (${trip.originCode ?: ""}) - ${trip.destinationName ?: ""} (${trip.destinationCode ?: ""})",
            trip.dates ?: "",
            flights
        ).filter { it.isNotBlank() }.joinToString(", ")
    }
}
