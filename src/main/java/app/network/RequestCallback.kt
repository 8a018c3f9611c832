package app.network

/**
 * Receives the answer to a request sent through [DapiClient]: the request's REQ_TAG, the body of
 * the answer (onSuccess) or the error text (onError), and the request map itself.
 */
interface RequestCallback {
    fun onSuccess(reqTag: String, data: String, originalRequest: Map<DapiClient.RequestKey, Any>)

    fun onError(reqTag: String, error: String, originalRequest: Map<DapiClient.RequestKey, Any>)
}
