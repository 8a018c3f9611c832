package app.boardingpassservice

import api.ApiResponse
import app.flight.FlightId
import app.state.BoardingPassState
import eventbus.EventBus
import org.rekotlin.StoreSubscriber

/**
 * One tab of the pass page: between start and stop it follows the passes in the app state and
 * hands the tab's list (once loaded) to the callback and to the tab, which shows the list or,
 * when it is empty, its empty view.
 */
abstract class PassListService : StoreSubscriber<BoardingPassState?> {

    private var callback: ((List<FlightId>) -> Unit)? = null

    protected abstract fun passesOf(state: BoardingPassState): List<FlightId>?

    /** Shows the list (true) or the empty view (false) on the tab, while it is there. */
    protected abstract fun showList(hasPasses: Boolean)

    protected fun fetch(callback: (List<FlightId>) -> Unit) {
        this.callback = callback
    }

    fun start() {
        EventBus.getInstance().subscribe(this) { it.select { state: ApiResponse -> state.boardingPassState } }
    }

    fun stop() {
        EventBus.getInstance().unsubscribe(this)
    }

    override fun newState(state: BoardingPassState?) {
        if (state == null || !state.isInitialized) return
        val passes = passesOf(state) ?: emptyList()
        callback?.invoke(passes)
        showList(passes.isNotEmpty())
    }
}
