package service

import android.content.Context
import android.net.Uri
import app.config2.AppDataStore
import app.flight.request.AppConfig
import app.flight.request.RequestClient
import app.locale.LocaleProvider
import app.network.DapiClient
import app.network.RequestCallback
import app.util.ContextUtilsKt
import contract.ResetService
import java.lang.ref.WeakReference
import logging.Logger
import org.json.JSONException
import org.json.JSONObject

/**
 * The loyalty backend's password reset (…/merciClientWS/api/mobile/alms/forgotPassword, the
 * address form of the other loyalty requests): it mails the member a link that expires. Success is
 * the answer's status OK.
 */
class ResetServiceImpl(private val context: Context) : ResetService {

    override fun requestReset(userId: String, context: WeakReference<Context>, callback: (Boolean) -> Unit) {
        val ctx = context.get()
        if (ctx == null || !ContextUtilsKt.isNetworkConnected(ctx)) {
            callback(false)
            return
        }
        val request = mapOf(
            DapiClient.RequestKey.URL to buildUrl(ctx),
            DapiClient.RequestKey.METHOD to "POST",
            DapiClient.RequestKey.TYPE to "JSON",
            DapiClient.RequestKey.JSON_PARAM to JSONObject().put("id", userId),
            DapiClient.RequestKey.REQ_TAG to "FORGOT_PASSWORD_REQ"
        )
        DapiClient.RequestDispatcher.dispatch(request, object : RequestCallback {
            override fun onSuccess(reqTag: String, data: String, originalRequest: Map<DapiClient.RequestKey, Any>) {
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

    /** Outside production (config ENV) the request carries ENV=UAT, as the other loyalty requests do. */
    private fun buildUrl(ctx: Context): String {
        val builder = Uri.parse(RequestClient.scheme + "://" + AppDataStore.getBaseParam("host") +
            "/merciClientWS/api/mobile/alms/forgotPassword").buildUpon()
            .appendQueryParameter("SITE", AppConfig.getConfigValue(ctx, "SITE_CODE").toString().uppercase())
            .appendQueryParameter("LANGUAGE", LocaleProvider.getLanguage())
        val env = AppConfig.getConfigValue(ctx, "ENV").toString().uppercase()
        if (env.isNotEmpty() && env != "PROD") builder.appendQueryParameter("ENV", "UAT")
        return builder.build().toString()
    }
}
