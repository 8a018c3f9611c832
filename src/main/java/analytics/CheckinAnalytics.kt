/*
 * Records a check-in click by building analytics data and posting it on the shared EventBus as a
 * CardActionEvent. Delivery is left to whatever listens for that event, and nothing is returned.
 */
package analytics

import android.content.Context
import android.net.ConnectivityManager
import app.analytics4.AnalyticsKey
import app.util.AnalyticsDataFactory
import eventbus.EventBus
import events.CardActionEvent

/** The check-in click event: how the booking was identified and where check-in was started. */
object CheckinAnalytics {

    @JvmStatic
    fun trackCheckinClick(context: Context, connectivityManager: ConnectivityManager, inputMode: String, flowSource: String, screen: String) {
        val data = AnalyticsDataFactory.create(
            context, connectivityManager,
            mapOf(
                AnalyticsKey.INPUTMODE.label to inputMode,
                AnalyticsKey.FLOW_SOURCE.label to flowSource,
                AnalyticsKey.EVENT_CATEGORY.label to AnalyticsKey.EVENT_CATEGORY_CHECKIN.label,
                AnalyticsKey.EVENT_LABEL.label to AnalyticsKey.EVENT_LABEL_CHECKIN.label
            ),
            screen
        )
        // The check-in category label is both the event's first argument and the category inside
        // data.
        EventBus.getInstance().post(CardActionEvent(AnalyticsKey.EVENT_CATEGORY_CHECKIN.label, data))
    }
}
