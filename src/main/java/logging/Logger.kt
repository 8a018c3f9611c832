package logging

import timber.log.Timber

/**
 * The app's logger: a thin facade over Timber, so callers log without planting a tree themselves.
 */
object Logger {

    @JvmStatic
    fun error(message: String?) {
        Timber.e(message)
    }

    @JvmStatic
    fun warn(message: String?) {
        Timber.w(message)
    }
}
