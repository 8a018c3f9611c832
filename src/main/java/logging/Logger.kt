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

    @JvmStatic fun warning(message: String?) = warn(message)

    /** Logs a format with its arguments. */
    @JvmStatic fun error(format: String?, vararg args: Any?) = Timber.e(format, *args)

    @JvmStatic fun debug(format: String?, vararg args: Any?) = Timber.d(format, *args)

    @JvmStatic fun error(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic fun log(message: String?) = Timber.d(message)

    @JvmStatic fun logDebug(message: String?) = Timber.d(message)

    @JvmStatic fun info(message: String?) = Timber.i(message)

    @JvmStatic fun logInfo(message: String?) = Timber.i(message)

    /** Logs a message, or a format with its arguments. */
    @JvmStatic fun logMessage(format: String?, vararg args: Any?) = Timber.d(format, *args)

    @JvmStatic fun logError(message: String?) = Timber.e(message)

    @JvmStatic fun logError(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic fun logException(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic fun exception(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic fun logThrowable(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic fun d(throwable: Throwable?) = Timber.d(throwable)

    @JvmStatic fun e(throwable: Throwable?, message: String?) = Timber.e(throwable, message)
}
