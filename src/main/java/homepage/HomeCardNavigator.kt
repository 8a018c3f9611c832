package homepage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.analytics3.AnalyticsData
import eventbus.EventBus
import events.CardActionEvent
import events.FragmentNavigationEvent
import images.DrawableResolver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * What the home page's cards ask of the app: analytics events, the search page for a deal, and
 * the destination pictures as they become available (list position to picture).
 */
object HomeCardNavigator {

    private var subscription: Disposable? = null

    fun subscribe(observer: (Map<Int, String>) -> Unit) {
        subscription?.dispose()
        subscription = DrawableResolver.getImagesObservable().observeOn(AndroidSchedulers.mainThread()).subscribe { observer(it) }
    }

    fun logEvent(eventName: String, data: JSONObject) {
        EventBus.getInstance().post(CardActionEvent(eventName, data))
    }

    fun track(eventName: String, data: AnalyticsData) {
        EventBus.getInstance().post(CardActionEvent(eventName, data))
    }

    /** A deal card's flight booking: the search page with the deal. */
    fun navigate(activity: AppCompatActivity, extras: Bundle) {
        EventBus.getInstance().post(FragmentNavigationEvent("HOME", "SEARCH_PAGE", WeakReference(activity), extras))
    }
}
