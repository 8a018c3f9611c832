// Stand-in for ReKotlin (org.rekotlin), which no registry serves: a small working store with
// only the members the app calls. A reducer folds each dispatched action into the state, and each
// subscriber hears the state through its own selection, skipping repeats where asked.
package org.rekotlin

interface Action

interface StateType

interface StoreSubscriber<in S> {
    fun newState(state: S)
}

class Subscription<S> internal constructor() {
    private var observer: ((S?, S) -> Unit)? = null

    internal fun observe(observer: (S?, S) -> Unit) {
        this.observer = observer
    }

    internal fun newValues(old: S?, new: S) {
        observer?.invoke(old, new)
    }

    fun <T> select(selector: (S) -> T): Subscription<T> {
        val next = Subscription<T>()
        observe { old, new -> next.newValues(old?.let(selector), selector(new)) }
        return next
    }

    fun skipRepeats(isRepeat: (S, S) -> Boolean): Subscription<S> {
        val next = Subscription<S>()
        observe { old, new -> if (old == null || !isRepeat(old, new)) next.newValues(old, new) }
        return next
    }

    fun skipRepeats(): Subscription<S> = skipRepeats { old, new -> old == new }
}

/**
 * The middleware list is accepted and dropped: dispatch hands each action straight to the reducer,
 * whereas ReKotlin runs actions through the middleware before the reducer.
 */
class Store<S : StateType>(
    private val reducer: (Action, S?) -> S,
    state: S?,
    @Suppress("UNUSED_PARAMETER") middleware: List<Any> = emptyList(),
    private val automaticallySkipRepeats: Boolean = true
) {
    private var current: S? = state
    private val subscriptions = LinkedHashMap<StoreSubscriber<*>, Subscription<S>>()

    val state: S
        get() = current ?: throw IllegalStateException("no action has been dispatched yet")

    init {
        // ReKotlin dispatches its own init action here, but this stub dispatches an anonymous
        // Action, so a reducer that matches the init action never sees it.
        if (state == null) dispatch(object : Action {})
    }

    @Synchronized
    fun dispatch(action: Action) {
        val old = current
        val new = reducer(action, old)
        current = new
        for (subscription in subscriptions.values.toList()) subscription.newValues(old, new)
    }

    fun subscribe(subscriber: StoreSubscriber<S>) = subscribe(subscriber, null)

    @Suppress("UNCHECKED_CAST")
    fun <T> subscribe(subscriber: StoreSubscriber<T>, transform: ((Subscription<S>) -> Subscription<T>)?) {
        val root = Subscription<S>()
        var last = transform?.invoke(root) ?: root as Subscription<T>
        if (transform == null && automaticallySkipRepeats) last = last.skipRepeats()
        last.observe { _, new -> subscriber.newState(new) }
        subscriptions[subscriber] = root
        current?.let { root.newValues(null, it) }
    }

    fun unsubscribe(subscriber: StoreSubscriber<*>) {
        subscriptions.remove(subscriber)
    }
}
