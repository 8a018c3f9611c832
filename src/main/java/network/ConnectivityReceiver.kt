package network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.ContextUtilsKt

/**
 * Receives the connectivity broadcasts (registered for ConnectivityManager.CONNECTIVITY_ACTION)
 * and runs the action given to [onConnected] each time the device is connected, including at
 * registration, when the sticky broadcast tells the current state.
 */
class ConnectivityReceiver : BroadcastReceiver() {

    private var action: (() -> Unit)? = null

    /** Sets the action to run on connection; a later call replaces it. */
    fun onConnected(action: () -> Unit) {
        this.action = action
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (ContextUtilsKt.isNetworkConnected(context)) {
            action?.invoke()
        }
    }
}
