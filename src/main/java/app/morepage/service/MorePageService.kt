package app.morepage.service

import api.ApiResponse
import app.model.CustomButton
import app.state.CustomButtonState
import eventbus.EventBus
import org.rekotlin.StoreSubscriber
import org.rekotlin.Subscription
import java.lang.ref.WeakReference

/**
 * Gives the More page its menu: the buttons of the app data that the bottom bar has no room for
 * (the store's CustomButtonState), as it stands when the page opens.
 */
class MorePageService(private val pageRef: WeakReference<Any>) : StoreSubscriber<CustomButtonState?> {

    private var onItems: ((List<CustomButton>) -> Unit)? = null
    private var subscribed = false

    /** Subscribes; the current menu arrives at once, later changes as they come. */
    fun start(onItems: (List<CustomButton>) -> Unit) {
        this.onItems = onItems
        subscribed = true
        EventBus.getInstance().subscribe(this) { it: Subscription<ApiResponse> ->
            it.select { state -> state.customButtonState }.skipRepeats { a, b -> a == b }
        }
    }

    /** Subscribes again after stop; the current menu arrives at once. */
    fun resume() {
        if (!subscribed) onItems?.let { start(it) }
    }

    fun stop() {
        subscribed = false
        EventBus.getInstance().unsubscribe(this)
    }

    override fun newState(state: CustomButtonState?) {
        val items = state?.customButtons ?: return
        if (pageRef.get() != null) onItems?.invoke(items)
    }

    /** The grid's buttons and, second, the social media links (flow types naming SOCIAL) of the sheet. */
    fun partitionMenuItems(menuItems: List<CustomButton>): Pair<List<CustomButton>, List<CustomButton>> =
        menuItems.partition { it.category?.contains("SOCIAL", ignoreCase = true) != true }
}
