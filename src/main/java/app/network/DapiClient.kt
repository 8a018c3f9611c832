package app.network

import android.os.Handler
import android.os.Looper
import app.config2.AppDataStore
import app.flight.request.RequestClient
import com.dalrotia.mdesmdp.AppController
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import requests.PendingRequests

/**
 * The client that sends the app's requests to its backend.
 *
 * A request is a map of [RequestKey] to value: URL (absolute, or a path on the backend's host), METHOD ("GET", "POST", "PUT", "DELETE"),
 * TYPE ("FORM": POST_PARAM sent as a form, or as the query of a GET; "JSON"/"JSONARRAY":
 * JSON_PARAM sent as the body), REQUEST_HEADERS, BODY_CONTENT_TYPE, DISTIL_TOKEN_NEEDED (adds the
 * host-protection token as X-D-Token) and REQ_TAG; BODY_PARAM only travels with the request. The
 * answer reaches the [RequestCallback] on the main thread with the tag and the request map:
 * onSuccess with the body of a 2xx answer, onError otherwise.
 */
object DapiClient {

    enum class RequestKey {
        URL, METHOD, TYPE, REQ_TAG, JSON_PARAM, POST_PARAM, BODY_PARAM, REQUEST_HEADERS,
        DISTIL_TOKEN_NEEDED, BODY_CONTENT_TYPE
    }

    /**
     * The error text given to onError when the server refuses the credentials (401, 403): the
     * text that the app's callers (LoginService) compare the error with.
     */
    const val AUTH_FAILURE_ERROR = "com.android.volley.AuthFailureError"

    object RequestDispatcher {
        /** The SDK version sent with each request; AppController sets it at start. */
        @JvmStatic
        var sdkVersion: String? = null

        /** Path of the backend's dispatch endpoint under the host of the base parameters. */
        @JvmStatic
        val endpoint: String = "dapi"

        /**
         * The app's channel on the booking web flow, "MRCVA" (the web views send it as header
         * CHANNEL): the value of a booking request's MRCVA parameter and the path of its page.
         */
        @JvmStatic
        fun mrcva(): String = "MRCVA"

        /** The dispatcher that web pages name when no other is asked for: the dispatch [endpoint]. */
        @JvmStatic
        fun defaultDispatcher(): String = endpoint

        /**
         * The host-protection tokens: of the app's host, of the booking (DC) host, of REFX pages;
         * null until the host protection gives them.
         */
        internal var distilToken: String? = null
        internal var xdToken: String? = null
        internal var refxDistilToken: String? = null

        @JvmStatic
        fun getDistilToken(): String? = distilToken

        @JvmStatic
        fun getXdToken(): String? = xdToken

        @JvmStatic
        fun getRefxDistilToken(): String? = refxDistilToken

        @JvmStatic
        fun dispatch(request: Map<RequestKey, Any>, callback: RequestCallback) = execute(request, callback)

        @JvmStatic
        fun send(request: Map<RequestKey, Any>, callback: RequestCallback) = execute(request, callback)

        @JvmStatic
        fun sendRequest(request: Map<RequestKey, Any>, callback: RequestCallback) = execute(request, callback)
    }

    @JvmField
    val dispatcher = RequestDispatcher

    val requestDispatcher = RequestDispatcher

    fun sendRequest(request: Map<RequestKey, Any>, callback: RequestCallback) = execute(request, callback)

    fun dispatch(request: Map<RequestKey, Any>, callback: RequestCallback) = execute(request, callback)

    /** The version name of the installed app, as its package manager reports it. */
    val appVersionName: String
        get() {
            val context = AppController.getInstance()
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        }

    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()
    }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    private fun execute(request: Map<RequestKey, Any>, callback: RequestCallback) {
        val tag = request[RequestKey.REQ_TAG]?.toString() ?: ""
        val httpRequest = try {
            buildRequest(request)
        } catch (e: IllegalArgumentException) {
            mainHandler.post { callback.onError(tag, e.toString(), request) }
            return
        }
        val call = httpClient.newCall(httpRequest)
        PendingRequests.requests[tag] = call
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                PendingRequests.requests.remove(tag, call)
                mainHandler.post { callback.onError(tag, e.toString(), request) }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = try {
                    response.use { it.body?.string() ?: "" }
                } catch (e: IOException) {
                    onFailure(call, e)
                    return
                }
                PendingRequests.requests.remove(tag, call)
                mainHandler.post {
                    when {
                        response.isSuccessful -> callback.onSuccess(tag, body, request)
                        response.code == 401 || response.code == 403 -> callback.onError(tag, AUTH_FAILURE_ERROR, request)
                        body.isNotEmpty() -> callback.onError(tag, body, request)
                        else -> callback.onError(tag, "HTTP ${response.code}", request)
                    }
                }
            }
        })
    }

    private fun buildRequest(request: Map<RequestKey, Any>): Request {
        val method = (request[RequestKey.METHOD]?.toString() ?: "GET").uppercase()
        val type = request[RequestKey.TYPE]?.toString()?.uppercase() ?: "FORM"
        // An address without scheme and host ("/path") is on the backend of the base parameters.
        val address = request[RequestKey.URL].toString()
        var url = (if (address.startsWith("/")) RequestClient.scheme + "://" + AppDataStore.getBaseParam("host") + address else address).toHttpUrl()
        val builder = Request.Builder()
        (request[RequestKey.REQUEST_HEADERS] as? Map<*, *>)?.forEach { (name, value) ->
            if (name != null && value != null) builder.header(name.toString(), value.toString())
        }
        val distilToken = RequestDispatcher.getDistilToken()
        if (request[RequestKey.DISTIL_TOKEN_NEEDED] == true && !distilToken.isNullOrEmpty()) {
            builder.header("X-D-Token", distilToken)
        }
        val params = request[RequestKey.POST_PARAM] as? Map<*, *>
        var body: RequestBody? = null
        if (type == "FORM") {
            if (method == "GET" || method == "DELETE") {
                val urlBuilder = url.newBuilder()
                params?.forEach { (name, value) -> urlBuilder.addQueryParameter(name.toString(), value?.toString() ?: "") }
                url = urlBuilder.build()
            } else {
                val form = FormBody.Builder()
                params?.forEach { (name, value) -> form.add(name.toString(), value?.toString() ?: "") }
                body = form.build()
            }
        } else if (method != "GET") {
            val json = when (val param = request[RequestKey.JSON_PARAM]) {
                null -> ""
                is JSONObject, is JSONArray, is String -> param.toString()
                is Map<*, *> -> JSONObject(param).toString()
                is Collection<*> -> JSONArray(param).toString()
                else -> param.toString()
            }
            val contentType = request[RequestKey.BODY_CONTENT_TYPE]?.toString() ?: "application/json; charset=utf-8"
            body = json.toRequestBody(contentType.toMediaType())
        }
        return builder.url(url).method(method, body).build()
    }
}
