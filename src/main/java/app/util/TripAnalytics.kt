package app.util

import android.content.Context
import android.net.ConnectivityManager
import app.analytics3.AnalyticsData
import app.analytics4.AnalyticsKey
import app.booking2.Trip
import app.store.DatabaseAccess
import app.trip2.TripDatabase
import app.trips.TripMetadata
import org.json.JSONArray

/**
 * The analytics of a trip a web page added or booked: the stored trips, then one event with the
 * input mode, flow source, status and flow type and the number of stored trips. The booked trip
 * itself (tripData) is already among the stored ones.
 */
object TripAnalytics {

    /** The stored trips (DB_TRIPLIST), one per bound; empty when none are stored. */
    fun loadProfiles(callback: (ArrayList<Trip>) -> Unit) {
        DatabaseAccess.getValue("DB_TRIPLIST") { stored ->
            callback(if (stored.isNullOrEmpty()) ArrayList() else TripDatabase.parseTrips(stored))
        }
    }

    fun buildTripEvent(
        context: Context,
        trips: List<Trip>,
        networkStatus: ConnectivityManager,
        metadata: TripMetadata? = null,
        tripData: JSONArray? = null,
        source: String = "",
        pageType: String = "",
        preference: String = "",
        premierStatus: String = ""
    ): AnalyticsData {
        val eventData = HashMap<String, String>()
        eventData[AnalyticsKey.INPUTMODE.label] = source
        eventData[AnalyticsKey.FLOW_SOURCE.label] = pageType
        eventData[AnalyticsKey.STATUS.label] = preference
        eventData[AnalyticsKey.FLOWTYPE.label] = metadata?.flow ?: ""
        eventData[AnalyticsKey.TOTAL_TRIPS.label] = trips.size.toString()
        return AnalyticsDataFactory.create(context, networkStatus, eventData, premierStatus)
    }
}
