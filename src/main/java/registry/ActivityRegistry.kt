package registry

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

/**
 * The start-up work an app's screens hand over once the device is connected (the launch
 * configuration request and its home card), one action per package. The registry keeps the
 * action only weakly and runs it on the main thread; a later action of the package replaces it.
 */
object ActivityRegistry {

    private val actions = HashMap<String, WeakReference<() -> Unit>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun register(packageName: String, action: WeakReference<() -> Unit>) {
        synchronized(actions) {
            actions[packageName] = action
        }
        mainHandler.post {
            val current = synchronized(actions) { actions[packageName] }
            if (current === action) {
                action.get()?.invoke()
            }
        }
    }
}
