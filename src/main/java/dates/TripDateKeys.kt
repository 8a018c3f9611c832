package dates

import app.booking2.Trip

/** The key trips are ordered by: the bound's departure time, or null when it is unknown. */
object TripDateKeys {

    fun getDateKey(trip: Trip): Long? = trip.departureTimeMillis.takeIf { it != 0L }
}
