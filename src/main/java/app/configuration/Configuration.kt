package app.configuration

import android.os.Handler
import android.os.Looper

/**
 * The app's configuration for a package. AppConfig reads it (www/config.properties) on demand, so
 * it is ready at once: load calls back on the main thread.
 */
object Configuration {

    fun load(packageName: String, onLoaded: () -> Unit) {
        Handler(Looper.getMainLooper()).post(onLoaded)
    }
}
