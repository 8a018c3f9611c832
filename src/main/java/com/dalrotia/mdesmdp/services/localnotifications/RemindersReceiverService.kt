/*
 * Shows a check-in reminder notification when an alarm work item arrives carrying a destination
 * city and a booking reference. onHandleWork first asks AppDataStore whether its cache is empty.
 * If it is, the work item parses styles from assets and reloads data, either fully from assets
 * (when the database is flagged absent or the app version changed) or just the site parameters,
 * labels, errors and base parameters from DatabaseAccess. Only after that does it build the
 * notification. The notification reads the "notifyCheckin" parameter and its labels from
 * AppDataStore, so that loading has to come first.
 */
package com.dalrotia.mdesmdp.services.localnotifications

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat
import app.locale.LocaleProvider as AppInfo
import com.dalrotia.mdesmdp.activities.LaunchActivity
import common.R
import app.config2.AppDataStore
import app.flight.request.RequestManager
import app.analytics4.AppUtils
import logging.Logger
import notifications.SmallIconHelper
import prefs.AppPreferences
import app.startup.AppDataLoader
import app.store.DatabaseAccess
import app.style.StyleKit
import app.util.StringUtils

class RemindersReceiverService : JobIntentService() {
    private fun showCheckinNotification(intent: Intent) {
        Logger.log(StringUtils.toBoolean(AppDataStore.getParameter("notifyCheckin")).toString())

        // Skip when check-in notifications are not enabled in the configuration
        if (!StringUtils.toBoolean(AppDataStore.getParameter("notifyCheckin"))) {
            return
        }

        // The preference defaults to on, so only an explicit false suppresses the reminder; both
        // intent extras must also be non-empty.
        val isLocalNotificationOn = AppPreferences.sharedPreferences().getBoolean(
            "pref_local_notification",
            true
        )
        val destinationCity: String? =
            intent.getStringExtra("intent_key_destination")
        val bookingRef: String? = intent.getStringExtra("intent_key_booking_ref")
        if (isLocalNotificationOn && !destinationCity.isNullOrEmpty() && !bookingRef.isNullOrEmpty()) {
            Logger.log("Notification : Alarm received for $destinationCity and $bookingRef")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel(applicationContext)
            }
            val notifyIntent = Intent(
                applicationContext,
                LaunchActivity::class.java
            )
            // The destination key is reused here to carry "MYTRIPS" to LaunchActivity instead of
            // the city name.
            notifyIntent.putExtra("intent_key_destination", "MYTRIPS")

            val contentTitle: String = applicationContext.getString(R.string.app_name)
            val openCheckinTitle = AppDataStore.getLabel("tx_merciapps_localnotification_checkin_open_title")
            // The open text fills its placeholders with the destination city and then the app
            // name, in that order.
            val openCheckinText: String = StringUtils.fillPlaceholders(
                AppDataStore.getLabel("tx_merciapps_local_notification_checkin_open"),
                listOf(destinationCity, contentTitle)
            )
            // The request code is the booking reference's hash, so reminders for one booking share
            // one PendingIntent; FLAG_ONE_SHOT lets it be sent once, and FLAG_IMMUTABLE states
            // mutability as Android 12 and later require.
            val checkinPendingIntent =
                PendingIntent.getActivity(
                    applicationContext,
                    bookingRef.hashCode(),
                    notifyIntent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
            val iconSmall: Int = SmallIconHelper(applicationContext).get(
                R.drawable.ic_notification
            )
            val iconLarge: Bitmap = BitmapFactory.decodeResource(
                applicationContext.getResources(),
                (R.drawable.ic_large_notification))
            // The accent color is the first "primaryColor" entry from StyleKit, or black when that
            // list is empty; Color.parseColor throws if the entry is not a color string it
            // understands.
            val checkinNotification: Notification =
                NotificationCompat.Builder(
                    applicationContext,
                    "channel_default_id"
                )
                    .setContentTitle(openCheckinTitle)
                    .setSmallIcon(iconSmall)
                    .setLargeIcon(iconLarge)
                    .setColor(
                        Color.parseColor(
                            StyleKit.resolveColorList("primaryColor").firstOrNull() ?: "#000000"
                        )
                    )
                    .setContentText(openCheckinText)
                    .setTicker(openCheckinText)
                    .setAutoCancel(true)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(openCheckinText))
                    .setContentIntent(checkinPendingIntent)
                    .build()
            // The id sum is plain Int arithmetic and wraps on overflow; posting again with the
            // same id replaces the earlier notification rather than adding a second.
            val notificationManager: NotificationManager =
                applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // One notification per booking reference and destination
            notificationManager.notify(
                bookingRef.hashCode() + destinationCity.hashCode(),
                checkinNotification
            )
        }
    }

    /**
     * Creating a channel whose id already exists does not add another, so this can run before
     * every notification without piling up channels.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(context: Context) {
        val notificationManager =
            context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(
            NotificationChannel(
                "channel_default_id",
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT
            )
        )
    }

    /**
     * Picks how much to reload from two stored values. Example: on a first run "storedAppVersion"
     * is missing and reads as -1, while an app version "512" parses to 512, so the full asset load
     * runs; a non-numeric version parses to 0, which also differs from -1.
     */
    private fun ensureDataLoaded(intent: Intent) {
        val isDataPresent: Boolean = AppPreferences.sharedPreferences().getBoolean(
            "DB_DATA_IS_PRESENT",
            false
        )
        val prevVersion: Int = AppPreferences.sharedPreferences().getInt(
            "storedAppVersion",
            -1
        )
        val versionToCheck: Int = StringUtils.toIntOrZero(AppInfo.getAppVersion())

        if ((!isDataPresent) || versionToCheck != prevVersion) {
            AppDataLoader.instance.loadAppData(
                applicationContext, AppInfo.getLocale()
            ) { status ->
                if (status) {
                    // The asset path depends on the locale; its contents go to RequestManager when
                    // a request is active there, otherwise straight into AppDataStore.
                    val jsonData: String? = AppUtils.readAssetAsString(
                        applicationContext!!,
                        "www/custom/json/" + AppInfo.getLocale() + "_appdata.json"
                    )
                    if (RequestManager.isRequestActive(applicationContext!!)) {
                        RequestManager.submitRequest(
                            jsonData!!, applicationContext!!,
                            AppInfo.getLocale()
                        )
                    } else {
                        AppDataStore.loadAppData(jsonData!!)
                    }
                    // The notification is shown only when the loader reports success; on failure
                    // this work item ends without one.
                    showCheckinNotification(intent)
                }
            }
        } else {
            loadSiteParams { status ->
                if (status) {
                    showCheckinNotification(intent)
                }
            }
        }
    }

    private fun loadStyles() {
        val colorsStr: String? =
            AppUtils.readAssetAsString(applicationContext, "colors.json")
        val fontsStr: String? =
            AppUtils.readAssetAsString(applicationContext, "fonts.json")
        if (colorsStr != null && fontsStr != null) {
            StyleKit.parseStyles(colorsStr, fontsStr)
        }
    }

    /**
     * Runs on JobIntentService's background thread, so the asset reads and data loading do not
     * block the main thread. With a non-empty cache the notification is built straight away.
     */
    override fun onHandleWork(intent: Intent) {
        if (AppDataStore.isCacheEmpty()) {
            loadStyles()
            ensureDataLoaded(intent)
        } else {
            showCheckinNotification(intent)
        }
    }

    /**
     * Only fetch the parameters used by this service.
     */
    private fun loadSiteParams(status: (Boolean) -> Unit) {
        // The fetches are nested so each table loads after the previous one returns; a null result
        // is skipped without stopping the chain, and status is reported as true once the last
        // fetch returns.
        DatabaseAccess.fetch("siteParams") { data ->
            data?.let {
                AppDataStore.loadParameters(it)
            }
            DatabaseAccess.fetch("labels") { labelData ->
                labelData?.let {
                    AppDataStore.loadLabels(it)
                }
                DatabaseAccess.fetch("errorList") { errorData ->
                    errorData?.let {
                        AppDataStore.loadErrors(it)
                    }
                    DatabaseAccess.fetch("baseParams") { baseData ->
                        baseData?.let {
                            AppDataStore.fillBaseParams(it)
                        }
                        status(true)
                    }
                }
            }
        }
    }

    companion object
}
