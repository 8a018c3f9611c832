package gc

/**
 * A value that a LiveData hands to its screen once: a screen that already acted on it (a
 * navigation, a toast) gets null when the value is delivered again, e.g. after rotation.
 */
open class Resource<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? =
        if (handled) null else {
            handled = true
            content
        }
}
