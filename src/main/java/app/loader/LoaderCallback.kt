package app.loader

/**
 * What LoaderDialogFragment tells its owner: its views are ready for the message, it has started,
 * and the user asked to leave it (close button or back).
 */
interface LoaderCallback {
    fun onInterstitialReady()
    fun onIdle()
    fun onLoaderTimeout()
}
