/*
 * Fans analytics calls out to a list of tracker providers and also tracks events taken from app
 * state. When the object is first used, it subscribes to the event bus and maps each ApiResponse
 * to its analyticsState. trackEventWithProperties must run first, because it fills the lateinit
 * provider list that every other method reads. Each tracker method forwards to a list extension
 * that loops over the providers; trackData does so on an IO coroutine, and the rest run on the
 * caller's thread.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import app.analytics3.AnalyticsData
import app.analytics3.AnalyticsTracker
import org.rekotlin.StoreSubscriber
import org.rekotlin.Subscription
import api.ApiResponse
import app.state.AnalyticsState
import eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AnalyticsWrapper : AnalyticsTracker, StoreSubscriber<AnalyticsState?> {

    /**
     * Replaced in full on each trackEventWithProperties call; reading it before the first such
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var analyticsProviders: ArrayList<AnalyticsTracker>

    init {
        // Runs once, when the object is first accessed; the mapper narrows the bus's ApiResponse
        // stream to analyticsState, so newState only ever receives that value.
        EventBus.getInstance().subscribe(this, AnalyticsProvidersMapper)
    }

    override fun newState(payload: AnalyticsState?) {
        // A null state or a state without eventKey tracks nothing; once a key is present,
        // eventData is asserted non-null by the !! operator.
        if (payload?.eventKey != null) {
            trackData(payload.eventKey!!, payload.eventData!!)
        }
    }

    override fun trackPage(data: String) {
        analyticsProviders.dispatchScreenView(data)
    }

    override fun trackData(key: String, data: Any) {
        // Each call starts a new scope on the IO dispatcher and returns at once, so provider calls
        // from separate trackData calls may run on different threads.
        CoroutineScope(Dispatchers.IO).launch {
            analyticsProviders.dispatchEvent(key, data)
        }
    }

    override fun trackAnalytics(analyticsData: AnalyticsData) {
        analyticsProviders.dispatchAnalytics(analyticsData)
    }

    override fun trackAttribute(key: String, value: String) {
        analyticsProviders.dispatchUserProperty(key, value)
    }

    override fun trackEventWithProperties(
        context: Context,
        key: String,
        properties: HashMap<String, Any>
    ) {
        // Loads a fresh provider list, stores it for every later dispatch, and then sends the key
        // and properties to each provider.
        val moduleList = MenuItemsProvider.instance.loadModules(context)
        analyticsProviders = moduleList
        analyticsProviders.initProviders(context, key, properties)
    }

    override fun onActivityPaused(activity: Activity) {
        analyticsProviders.dispatchActivityStop(activity)
    }

    /**
     * onActivityStarted and onActivityResumed both reach each provider's onActivityStarted,
     * through dispatchActivityResume.
     */
    override fun onActivityStarted(activity: Activity) {
        analyticsProviders.dispatchActivityResume(activity)
    }

    fun onActivityResumed(activity: Activity) {
        analyticsProviders.dispatchActivityResume(activity)
    }

    /**
     * Reaches each provider's onActivityStopped through dispatchActivityStart, just as
     * onActivityPaused reaches onActivityPaused through dispatchActivityStop.
     */
    override fun onActivityStopped(activity: Activity) {
        analyticsProviders.dispatchActivityStart(activity)
    }

    fun ArrayList<AnalyticsTracker>.initProviders(
        context: Context,
        key: String,
        properties: HashMap<String, Any>
    ) {
        forEach {
            it.trackEventWithProperties(context, key, properties)
        }
    }


    fun ArrayList<AnalyticsTracker>.dispatchScreenView(data: String) {
        forEach {
            it.trackPage(data)
        }
    }


    fun ArrayList<AnalyticsTracker>.dispatchEvent(event: String, data: Any) {
        forEach {
            it.trackData(event, data)
        }
    }

    fun ArrayList<AnalyticsTracker>.dispatchAnalytics(analyticsData: AnalyticsData) {
        forEach {
            it.trackAnalytics(analyticsData)
        }
    }

    fun ArrayList<AnalyticsTracker>.dispatchUserProperty(key: String, value: String) {
        forEach {
            it.trackAttribute(key, value)
        }
    }

    fun ArrayList<AnalyticsTracker>.dispatchActivityResume(activity: Activity) {
        forEach {
            it.onActivityStarted(activity)
        }
    }

    fun ArrayList<AnalyticsTracker>.dispatchActivityStop(activity: Activity) {
        forEach {
            it.onActivityPaused(activity)
        }
    }
    fun ArrayList<AnalyticsTracker>.dispatchActivityStart(activity: Activity) {
        forEach {
            it.onActivityStopped(activity)
        }
    }

    private object AnalyticsProvidersMapper : (Subscription<ApiResponse>) -> Subscription<AnalyticsState?> {
        override fun invoke(input: Subscription<ApiResponse>): Subscription<AnalyticsState?> {
            // skipRepeats drops a state equal to the previous one, so the same event state is not
            // tracked twice in a row.
            return input.select(AnalyticsDataMapper).skipRepeats()
        }
        private object AnalyticsDataMapper : (ApiResponse) -> AnalyticsState? {
            override fun invoke(input: ApiResponse): AnalyticsState? {
                return input.analyticsState
            }
        }
    }
}
