package app.network

/**
 * The client that sends the app's requests to its backend.
 */
object DapiClient {

    object RequestDispatcher {
        /** The SDK version sent with each request; AppController sets it at start. */
        @JvmStatic
        var sdkVersion: String? = null
    }
}
