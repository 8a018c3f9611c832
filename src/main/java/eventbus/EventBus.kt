package eventbus

import api.ApiResponse
import org.rekotlin.Action
import org.rekotlin.Store

/**
 * The app-wide bus: it holds the store of the app's state, which AppController hands it at start.
 */
class EventBus private constructor(private val store: Store<ApiResponse>) {

    /** The store's current state. */
    fun getValue(): ApiResponse = store.state

    fun dispatch(action: Action) = store.dispatch(action)

    companion object {
        @Volatile
        private var bus: EventBus? = null

        @JvmStatic
        fun init(store: Store<ApiResponse>) {
            bus = EventBus(store)
        }

        @JvmStatic
        fun getInstance(): EventBus = bus ?: throw IllegalStateException("EventBus.init has not run")
    }
}
