package com.dalrotia.mdesmdp.services.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import app.push2.PushNotification
import app.state.PushNotificationState
import com.dalrotia.mdesmdp.R
import eventbus.EventBus
import notifications.SmallIconHelper
import org.rekotlin.StoreSubscriber

/**
 * Posts each push message that MessagingService hands to the store (ShowNotificationAction, kept
 * as the PushNotificationState) as a notification on the app's channel, channel_default_id. A tap
 * opens the app's launch screen with the message as the extra PushNotification and its entries as
 * extras, which the main screen reads.
 */
class PushNotificationPublisher private constructor(private val context: Context) : StoreSubscriber<PushNotificationState?> {

    override fun newState(state: PushNotificationState?) {
        val message = state?.pushNotification ?: return
        if (message.title.isNullOrEmpty() && message.body.isNullOrEmpty()) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        open.putExtra("PushNotification", message)
        // The entries as the main screen reads them (intent_key_destination, CARD_URL, …)
        state.data.forEach { (key, value) -> open.putExtra(key, value) }
        val id = message.hashCode()
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(message.title)
            .setContentText(message.body)
            .setSmallIcon(SmallIconHelper(context).get(R.drawable.ic_notification))
            .setStyle(NotificationCompat.BigTextStyle().bigText(message.body))
            .setAutoCancel(true)
            .setContentIntent(
                PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            )
            .build()
        manager.notify(id, notification)
    }

    companion object {
        const val CHANNEL_ID = "channel_default_id"

        /** Subscribes a publisher to the app's store; each new push message state is posted once. */
        @JvmStatic
        fun subscribe(context: Context) {
            EventBus.getInstance().subscribe(PushNotificationPublisher(context.applicationContext)) { states ->
                states.select { it.pushNotificationState }.skipRepeats { old, new -> old === new }
            }
        }
    }
}
