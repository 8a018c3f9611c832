/*
 * Schedules exact alarms for each check-in window of the trips named in the incoming bundle, and
 * cancels alarms left over from the previous run. onHandleWork loads the request codes stored in
 * preferences into pendingIds. scheduleCheckinAlarms moves every code it schedules out of that set
 * and into scheduledKeys. Afterwards scheduledKeys is saved and whatever is left in pendingIds is
 * cancelled. Each alarm broadcasts to RemindersAlarmReceiver with the destination and booking
 * reference as extras, and enqueue is how callers hand a bundle to this service.
 */
package com.dalrotia.mdesmdp.services.localnotifications

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.JobIntentService
import checkin.CheckinWindowCalculator
import app.config2.AppDataStore
import app.trip2.TripDatabase
import logging.Logger
import prefs.AppPreferences
import app.booking2.Trip
import java.util.Date

class RemindersTriggerService : JobIntentService() {
    private var context: Context? = null
    private var pendingIds: MutableSet<String>? = null
    private val scheduledKeys: MutableSet<String> = mutableSetOf()
    /**
     * Read once when the service object is created, not on each work item.
     */
    private val fifoAirline: String = AppDataStore.getParameter("fifoAirline")
    private fun scheduleAlarm(
        requestCode: Int, time: Long,
        destinationCity: String?, bookingRef: String?
    ) {
        // The action, class and category must match those in cancelAlarms so that a PendingIntent
        // rebuilt there with the same request code refers to this alarm; extras play no part in
        // that match.
        val alarmManager = (getSystemService(Context.ALARM_SERVICE)) as AlarmManager
        val intent = Intent("android.media.action.DISPLAY_NOTIFICATION")
        intent.setClass(this, RemindersAlarmReceiver::class.java)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.putExtra("intent_key_destination", destinationCity)
        intent.putExtra("intent_key_booking_ref", bookingRef)
        val flags: Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            requestCode,
            intent,
            flags
        )
        // Cancel if an alarm already exists;
        alarmManager.cancel(pendingIntent)
        // A time of zero or less only cancels. On Android 12 and later, if exact alarms are not
        // allowed, the alarm stays cancelled and nothing new is set.
        if (time > 0) {
            Logger.log("Notification: Firing alarm for $requestCode and $destinationCity and $bookingRef")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (alarmManager.canScheduleExactAlarms()) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent)
                }
            } else {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent)
            }
        }
    }

    private fun scheduleCheckinAlarms(trip: Trip) {

        // if checkin is already completed, don't schedule for that booking ref
        if (trip.isCheckedIn) {
            return
        }
        val now = Date()
        var index = 0
        // An empty or "0" checkinWindow parameter turns these reminders off.
        val checkinWindowStr: String = AppDataStore.getParameter("checkinWindow")
        if (checkinWindowStr.isEmpty() || "0" == checkinWindowStr) {
            return
        }
        val departureDate: String = trip.departureDate ?: return
        val bookingRef: String = trip.bookingRef ?: return
        // Each result gives the alarm time as first and the destination city as second.
        for (checkInOpenTime in CheckinWindowCalculator.calculate(departureDate, now, checkinWindowStr)) {
            // Keys take the form "<bookingRef> - <index>", for example "ABC123 - 0" and "ABC123 -
            // 1" for two windows. Each bound is a trip of its own: the indexes that the booking's
            // earlier bounds took in this run are skipped.
            while (listOf(bookingRef, index).joinToString(" - ").hashCode().toString() in scheduledKeys) index++
            val key: String = listOf(bookingRef, index++).joinToString(" - ")
            // The stored value is the key's hash as a string, e.g. for "ABC123 - 1"; removing it
            // from pendingIds keeps the final cancel step from undoing the alarm just set.
            val requestCode = key.hashCode()
            scheduledKeys.add(requestCode.toString())
            pendingIds?.remove(requestCode.toString())
            scheduleAlarm(requestCode, checkInOpenTime.first, checkInOpenTime.second, bookingRef)
        }
    }

    /**
     * Each id is a stored request code; toInt throws if a stored value is not an integer string.
     */
    private fun cancelAlarms(pendingIds: Set<String>?) {
        if (pendingIds != null) {
            for (pendingId in pendingIds) {
                // cancel the pending intent if the pending ids are present
                val alarmManager = (getSystemService(Context.ALARM_SERVICE)) as AlarmManager
                val alarmIntent = Intent("android.media.action.DISPLAY_NOTIFICATION")
                alarmIntent.setClass(this, RemindersAlarmReceiver::class.java)
                alarmIntent.addCategory(Intent.CATEGORY_DEFAULT)
                val flags: Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                val pendingIntent =
                    PendingIntent.getBroadcast(
                        this, pendingId.toInt(),
                        alarmIntent, flags
                    )
                alarmManager.cancel(pendingIntent)

            }
        }
    }

    override fun onHandleWork(intent: Intent) {
        context = applicationContext
        val updatedTripIdList: String =
            intent.getBundleExtra("dataBundle")?.getString("UPDATED_TRIP_LIST") ?: ""
        val pendingIdsFromPrefs = AppPreferences.sharedPreferences()
            .getStringSet("REMINDERS_KEY", setOf())
        // toHashSet copies the stored set, so edits here leave the set held by SharedPreferences
        // untouched.
        pendingIds = pendingIdsFromPrefs?.toHashSet()?.let { it }

        // Schedule only for self-service check-in or when the FIFO airline is SA
        val checkinType: String = AppDataStore.getParameter("checkinType")
        // When checkinType is empty nothing is scheduled, yet the save and cancel steps below
        // still run, so every previously stored alarm is cancelled.
        if (checkinType.isNotEmpty()) {
            if ("SSCI" == checkinType || fifoAirline == "SA") {
                val trips: ArrayList<Trip> = TripDatabase.getTrips(updatedTripIdList)
                trips.forEach { trip: Trip ->
                    Logger.log("Notification : Calling Checkin Status For " + trip.tripId)
                    scheduleCheckinAlarms(trip)
                }
            }
        }

        // Store scheduled alarms in Prefs (in case running them).
        AppPreferences.sharedPreferences().edit()
            .putStringSet("REMINDERS_KEY", scheduledKeys)
            .apply()

        // Cancel alarms present, but not found in new ones
        cancelAlarms(pendingIds)
    }

    companion object {
        /**
         * JobIntentService expects one fixed job id per service class, so every enqueue uses this
         * value.
         */
        private var jobId: Int = 333

        fun enqueue(context: Context, dataBundle: Bundle) {
            val intent = Intent(context, RemindersTriggerService::class.java)
            intent.putExtra("dataBundle", dataBundle)
            enqueueWork(context, RemindersTriggerService::class.java, jobId, intent)
        }
    }
}
