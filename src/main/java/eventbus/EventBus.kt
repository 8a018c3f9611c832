package eventbus

import android.os.Handler
import android.os.Looper
import api.ApiResponse
import org.rekotlin.Action
import org.rekotlin.Store
import org.rekotlin.StoreSubscriber
import org.rekotlin.Subscription
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app-wide bus: it holds the store of the app's state, which AppController hands it at start,
 * and carries one-shot events.
 *
 * Store side: dispatch folds an action into the state; subscribe (or register) with a selector
 * hands each subscriber its selected part of every new state.
 * Event side: post(event) first dispatches the event to the store when it is an Action, then
 * hands it, on the main thread, to every listener given to register(listener) that has a public
 * onEvent method whose one parameter accepts the event.
 */
class EventBus private constructor(private val store: Store<ApiResponse>) {

    private val listeners = CopyOnWriteArrayList<Any>()

    /** The store's current state. */
    fun getValue(): ApiResponse = store.state

    fun dispatch(action: Action) = store.dispatch(action)

    fun <T> subscribe(subscriber: StoreSubscriber<T>, selector: (Subscription<ApiResponse>) -> Subscription<T>) =
        store.subscribe(subscriber, selector)

    fun <T> register(subscriber: StoreSubscriber<T>, selector: (Subscription<ApiResponse>) -> Subscription<T>) =
        subscribe(subscriber, selector)

    fun unsubscribe(subscriber: StoreSubscriber<*>) = store.unsubscribe(subscriber)

    fun register(listener: Any) {
        listeners.addIfAbsent(listener)
    }

    /** Ends both an event listener's and a store subscriber's registration. */
    fun unregister(listener: Any) {
        listeners.remove(listener)
        if (listener is StoreSubscriber<*>) store.unsubscribe(listener)
    }

    fun post(event: Any) {
        if (event is Action) store.dispatch(event)
        if (Looper.myLooper() == Looper.getMainLooper()) deliver(event)
        else Handler(Looper.getMainLooper()).post { deliver(event) }
    }

    private fun deliver(event: Any) {
        for (listener in listeners) {
            for (method in listener.javaClass.methods) {
                if (method.name == "onEvent" && method.parameterTypes.size == 1 && method.parameterTypes[0].isInstance(event)) {
                    method.invoke(listener, event)
                }
            }
        }
    }

    companion object {
        @Volatile
        private var bus: EventBus? = null

        @JvmStatic
        fun init(store: Store<ApiResponse>) {
            bus = EventBus(store)
        }

        @JvmStatic
        fun getInstance(): EventBus = bus ?: throw IllegalStateException("EventBus.init has not run")

        @JvmStatic
        fun getDefault(): EventBus = getInstance()

        @JvmStatic
        fun instance(): EventBus = getInstance()
    }
}
