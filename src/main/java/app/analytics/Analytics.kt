package app.analytics

import android.content.Context
import app.booking2.Trip
import app.trip2.TripDatabase
import prefs.AppPreferences

/**
 * The user attributes that the home-card rules read (the names in app.lansarix.LansaRixKeys:
 * login, miles, loyaltyTier, futureTrip, upcomingTrip..., notificationCard, ...). Each is kept in
 * the app's preferences under its own name, as the launch keeps "lastSearchSince".
 */
object Analytics {

    private val upcomingTripKeys = listOf(
        "upcomingTripOrigin", "upcomingTripDest", "upcomingTripDepDate", "upcomingTripPaxCount"
    )

    @JvmStatic
    fun setUserProperty(key: String, value: String) {
        AppPreferences.preferences.edit().putString(key, value).apply()
    }

    // The other names callers use for setUserProperty.
    @JvmStatic fun setProperty(key: String, value: String) = setUserProperty(key, value)
    @JvmStatic fun track(key: String, value: String) = setUserProperty(key, value)
    @JvmStatic fun trackEvent(key: String, value: String) = setUserProperty(key, value)
    @JvmStatic fun record(key: String, value: String) = setUserProperty(key, value)

    /** The trips of the stored trip list (DB_TRIPLIST); empty when absent or malformed. */
    @JvmStatic
    fun parseTrips(tripList: String?): ArrayList<Trip> = TripDatabase.parseTrips(tripList.orEmpty())

    /** The upcoming-trip attributes from the trip. */
    @JvmStatic
    fun saveFutureTrip(trip: Trip) {
        AppPreferences.preferences.edit()
            .putString("upcomingTripOrigin", trip.originCode ?: "")
            .putString("upcomingTripDest", trip.destinationCode ?: "")
            .putString("upcomingTripDepDate", trip.depDate ?: "")
            .putString("upcomingTripPaxCount", trip.paxIds.size.toString())
            .apply()
    }

    @JvmStatic
    fun clearFutureTrip() {
        val editor = AppPreferences.preferences.edit()
        upcomingTripKeys.forEach { editor.remove(it) }
        editor.apply()
    }

    /** After trips were fetched for the home card: the first of them is the future trip. */
    @JvmStatic
    fun trackHomeCard(context: Context, tripJson: String) {
        val trips = parseTrips(tripJson)
        if (trips.isNotEmpty()) {
            setUserProperty("futureTrip", "true")
            saveFutureTrip(trips[0])
        } else {
            setUserProperty("futureTrip", "false")
            clearFutureTrip()
        }
    }
}
