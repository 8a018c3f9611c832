/*
 * Sends a password-reset request for one user id to the loyalty backend and turns the outcome into
 * a boolean for the caller's callback. With no context or no network it gives false before
 * anything is sent. A dispatched answer is read for its status, and a transport error is logged
 * and gives false.
 */
package service

import android.content.Context
import app.network.DapiClient
import app.network.RequestCallback
import app.util.ContextUtilsKt
import contract.ResetService
import java.lang.ref.WeakReference
import logging.Logger
import org.json.JSONException
import org.json.JSONObject

/**
 * The loyalty backend's password reset (almsUrl forgotPassword): it mails the member a link that
 * expires. Success is the answer's status OK.
 */
class ResetServiceImpl(private val context: Context) : ResetService {

    /**
     * The request is built from the weak reference's context; once that context has been
     * collected, the callback gets false.
     */
    override fun requestReset(userId: String, context: WeakReference<Context>, callback: (Boolean) -> Unit) {
        val ctx = context.get()
        if (ctx == null || !ContextUtilsKt.isNetworkConnected(ctx)) {
            callback(false)
            return
        }
        val request = mapOf(
            DapiClient.RequestKey.URL to almsUrl(ctx, "forgotPassword"),
            DapiClient.RequestKey.METHOD to "POST",
            DapiClient.RequestKey.TYPE to "JSON",
            DapiClient.RequestKey.JSON_PARAM to JSONObject().put("id", userId),
            DapiClient.RequestKey.REQ_TAG to "FORGOT_PASSWORD_REQ"
        )
        DapiClient.RequestDispatcher.dispatch(request, object : RequestCallback {
            override fun onSuccess(reqTag: String, data: String, originalRequest: Map<DapiClient.RequestKey, Any>) {
                // Any status other than OK, or a body that is not a JSON object, counts as
                // failure.
                val ok = try {
                    JSONObject(data).optString("status") == "OK"
                } catch (e: JSONException) {
                    false
                }
                callback(ok)
            }

            override fun onError(reqTag: String, error: String, originalRequest: Map<DapiClient.RequestKey, Any>) {
                Logger.error(error)
                callback(false)
            }
        })
    }

}
