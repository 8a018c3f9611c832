package com.dalrotia.mdesmdp.services.localnotifications

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService

/**
 * Receives the check-in reminder alarms that RemindersTriggerService sets (action
 * android.media.action.DISPLAY_NOTIFICATION, with the destination and booking reference) and
 * hands each to RemindersReceiverService, which posts the notification.
 */
class RemindersAlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        JobIntentService.enqueueWork(context, ComponentName(context, RECEIVER_SERVICE), JOB_ID, intent)
    }

    private companion object {
        const val RECEIVER_SERVICE = "com.dalrotia.mdesmdp.services.localnotifications.RemindersReceiverService"

        /** RemindersReceiverService's job id; RemindersTriggerService's is 333. */
        const val JOB_ID = 334
    }
}
