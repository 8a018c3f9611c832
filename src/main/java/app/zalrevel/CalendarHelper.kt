package app.zalrevel

import android.Manifest
import android.accounts.AccountManager
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import app.booking2.Trip
import app.trip2.TripDatabase
import logging.Logger
import org.json.JSONArray
import org.json.JSONObject
import prefs.AppPreferences
import java.util.TimeZone

/**
 * Puts a booked trip's flights into the device calendar. The trip data a page sends
 * (NativeBridge.sendTripData: {"REF": [bounds]} or {"pageTripData": order}) is kept until the user
 * has granted the calendar permission (request 3) and picked the account whose calendar gets the
 * events (request 2, answered with "authAccount"); WebViewActivity hands both answers back here.
 */
object CalendarHelper {

    private const val TRIP_DATA_KEY = "tripData"

    fun saveTripData(tripData: String) {
        AppPreferences.getPreferences().edit().putString(TRIP_DATA_KEY, tripData).apply()
    }

    /** Keeps the trip data and asks for the calendar permission. */
    fun showPermissionDialog(tripData: String, context: Context, activity: Activity) {
        saveTripData(tripData)
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
            3
        )
    }

    /** Asks the user for the account whose calendar gets the kept trip's flights. */
    fun syncTrips(activity: Activity) {
        val chooser = AccountManager.newChooseAccountIntent(null, null, null, null, null, null, null)
        activity.startActivityForResult(chooser, 2)
    }

    /** Adds one event per flight of the trip data kept under [key] to the account's calendar. */
    fun fetchTripData(activity: Activity, key: String, accountName: String) {
        val tripData = AppPreferences.getPreferences().getString(key, "") ?: ""
        val calendarId = calendarOf(activity, accountName) ?: return
        for (trip in tripsOf(tripData)) {
            val start = trip.departureTimeMillis
            val values = ContentValues().apply {
                put(CalendarContract.Events.CALENDAR_ID, calendarId)
                put(CalendarContract.Events.TITLE, "${trip.originCode ?: ""} - ${trip.destinationCode ?: ""} ${trip.bookingReference ?: ""}".trim())
                put(CalendarContract.Events.DTSTART, start)
                put(CalendarContract.Events.DTEND, trip.arrivalTimeMillis)
                put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            }
            try {
                activity.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
            } catch (e: SecurityException) {
                Logger.error(e)
            }
        }
    }

    private fun calendarOf(context: Context, accountName: String): Long? {
        return try {
            context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
                CalendarContract.Calendars.ACCOUNT_NAME + " = ?", arrayOf(accountName), null
            )?.use { cursor -> if (cursor.moveToFirst()) cursor.getLong(0) else null }
        } catch (e: SecurityException) {
            Logger.error(e)
            null
        }
    }

    private fun tripsOf(tripData: String): List<Trip> {
        if (tripData.isEmpty()) return emptyList()
        val json = JSONObject(tripData)
        val page = json.optJSONObject("pageTripData")
        if (page != null) return TripDatabase.parseBounds(JSONArray().put(page))
        val names = json.names() ?: return emptyList()
        return TripDatabase.parseBounds(json.optJSONArray(names.getString(0)))
    }
}
