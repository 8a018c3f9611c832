package statehandler

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import api.ApiResponse
import app.analytics3.AnalyticsData
import app.analytics4.AppUtils
import app.config2.AppDataStore
import app.state.HomeState
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import eventbus.EventBus
import events.CardActionEvent
import events.FragmentNavigationEvent
import model.CustomCard
import org.json.JSONException
import org.json.JSONObject
import org.rekotlin.StoreSubscriber
import java.lang.ref.WeakReference

/**
 * The home page's data for its presenter: the static custom cards (the app data's global list
 * customCards), the welcome text, and, from the app state while loading, the dynamic home's cards
 * (the rule engine's views) and the location permission's outcome. Each reaches the callback the
 * presenter set.
 */
class HomePageStateHandler(private val fragment: Fragment) : StoreSubscriber<HomeState?> {

    private var cardsCallback: ((String, Any?) -> Unit)? = null
    private var welcomeTextCallback: ((String) -> Unit)? = null
    private var hideMessageCallback: (() -> Unit)? = null
    private var locationDeniedCallback: (() -> Unit)? = null
    private var locationGrantedCallback: (() -> Unit)? = null
    private var lastState: HomeState? = null

    fun setCardsCallback(callback: (String, Any?) -> Unit) {
        cardsCallback = callback
    }

    fun setWelcomeTextCallback(callback: (String) -> Unit) {
        welcomeTextCallback = callback
    }

    fun setHideMessageCallback(callback: () -> Unit) {
        hideMessageCallback = callback
    }

    fun setLocationPermissionDeniedCallback(callback: () -> Unit) {
        locationDeniedCallback = callback
    }

    fun setLocationPermissionGrantedCallback(callback: () -> Unit) {
        locationGrantedCallback = callback
    }

    /** Forgets the state reported so far, so the next one is reported whole. */
    fun resetState() {
        lastState = null
    }

    /** Follows the home part of the app state. */
    fun startLoading() {
        EventBus.getInstance().subscribe(this) { it.select { state: ApiResponse -> state.homeState } }
    }

    /** The welcome text and the static cards. */
    fun refreshData() {
        val welcome = AppDataStore.getLabel("tx_merciapps_welcome_text_1")
        if (welcome.isEmpty()) hideMessageCallback?.invoke() else welcomeTextCallback?.invoke(welcome)
        requestForCustomCards()
    }

    fun requestForCustomCards() {
        AppDataStore.fetchGlobalList("customCards") { list ->
            val cards = parseCards(list?.toString())
            if (cards.isNotEmpty() && fragment.isAdded) cardsCallback?.invoke("CARD_TYPE_STATIC", cards)
        }
    }

    /** The header's icon: the member's profile page, or the login when logged out. */
    fun onIconClicked(activity: Activity) {
        EventBus.getInstance().post(
            FragmentNavigationEvent("HOME", "PROFILE_CLICK", WeakReference(activity as AppCompatActivity))
        )
    }

    fun trackEvent(eventName: String, data: AnalyticsData) {
        EventBus.getInstance().post(CardActionEvent(eventName, data))
    }

    override fun newState(state: HomeState?) {
        if (state == null || !fragment.isAdded) return
        val previous = lastState
        lastState = state
        val views = state.dynamicViewList
        if (state.isDynamicViewListUpdated && !views.isNullOrEmpty() && views != previous?.dynamicViewList) {
            cardsCallback?.invoke("CARD_TYPE_DYNAMIC", views)
        }
        val location = state.isLocationEnabled
        if (location != null && location != previous?.isLocationEnabled) {
            if (location) locationGrantedCallback?.invoke() else locationDeniedCallback?.invoke()
        }
    }

    /** The cards of {"array": [card, ...]} (CustomCard's fields); none when the list is absent or not cards. */
    private fun parseCards(list: String?): List<CustomCard> {
        if (list.isNullOrEmpty()) return emptyList()
        return try {
            val array = JSONObject(list).getJSONArray("array").toString()
            AppUtils.getGson().fromJson<List<CustomCard>>(array, object : TypeToken<List<CustomCard>>() {}.type) ?: emptyList()
        } catch (e: JSONException) {
            emptyList()
        } catch (e: JsonParseException) {
            emptyList()
        }
    }
}
