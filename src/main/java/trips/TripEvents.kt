/*
 * Turns trip actions into events posted on the app event bus. Two functions build an analytics
 * payload and post it as a card action event, and one posts a navigation request for a web view
 * whose URL comes from the app config. Each call stands alone and shares no state with the others.
 */
package trips

import app.util.AnalyticsDataFactory
import app.analytics4.AnalyticsKey
import android.content.Context
import android.net.ConnectivityManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import eventbus.EventBus as AppEventBus
import app.flight.request.AppConfig
import events.CardActionEvent
import events.FragmentNavigationEvent
import app.zalrevel.TripFeature
import java.lang.ref.WeakReference

// Helper functions to handle event transmission for various trip-related actions.
object TripEvents {

fun sendShareTripEvent(context: Context, flowSource: String, screen: String) {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // The attribute map holds a single entry, the flow source under its analytics label, and the
    // factory receives it together with the connectivity manager and the screen name.
    val attrs = HashMap<String, String>()
    attrs[AnalyticsKey.FLOW_SOURCE.getLabel()] = flowSource

    val data = AnalyticsDataFactory.create(context, cm, attrs, screen)
    AppEventBus.getInstance().post(CardActionEvent(AnalyticsKey.MAppShareTrip.getLabel(), data))
}

fun sendBravaRenEvent(context: Context, totalTrips: Int, screen: String) {
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val attrs = HashMap<String, String>()
    // The trip count is stored as its decimal string, so 3 becomes "3", because the attribute map
    // holds only strings.
    attrs[AnalyticsKey.TOTAL_TRIPS.getLabel()] = totalTrips.toString()

    val data = AnalyticsDataFactory.create(context, cm, attrs, screen)
    AppEventBus.getInstance().post(CardActionEvent(AnalyticsKey.MAppBravaRen.getLabel(), data))
}

fun openMyTrips(context: Context) {
    val wvReqUrl = AppConfig.getUrl(context, "MC_CTM_MY_TRIPS_URL")
    val bundle = bundleOf(
        "WV_REQ_URL" to wvReqUrl,
        "WV_TYPE" to "DDS",
        "WV_SOURCE" to TripFeature.MY_TRIPS.getCode()
    )

    // The context must be an AppCompatActivity or the cast throws ClassCastException; the weak
    // reference keeps the posted event from holding the activity alive.
    AppEventBus.getInstance().post(FragmentNavigationEvent(
        "TRIP_PAGE",
        "WEB_VIEW",
        WeakReference(context as AppCompatActivity),
        bundle
    ))
}
}
