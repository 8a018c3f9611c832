package app.flight.request

import android.content.Context
import android.net.Uri
import app.config2.AppDataStore
import app.launch.AppLaunchCallback
import app.launch.AppLaunchManager
import app.network.DapiClient
import app.network.RequestCallback
import app.util.ContextUtilsKt
import logging.Logger

/**
 * Loads the app data of a language with a refresh from the backend: the given app data JSON goes
 * into AppDataStore, then the launch configuration (MAppLaunch) of that language is fetched and
 * handled as the launch handles it (AppLaunchCallback), which stores its upgrade texts. Callers use it only when the
 * device is online ([isRequestActive]) and otherwise load the bundled app data into AppDataStore
 * themselves.
 */
object RequestManager {

    /** True when the device has a connected network. */
    @JvmStatic
    fun isRequestActive(context: Context): Boolean = ContextUtilsKt.isNetworkConnected(context)

    /**
     * Loads [appDataJson] into AppDataStore, then requests the launch configuration in [language]
     * and handles it as the launch does; [callback] runs once the answer (or the failure) has been handled.
     */
    @JvmStatic
    @JvmOverloads
    fun submitRequest(appDataJson: String, context: Context, language: String, callback: (() -> Unit)? = null) {
        val baseUrl = RequestClient.buildBaseUrl(context, language, DapiClient.appVersionName).toString()
        val url = Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("UI_EMBEDDED_TRANSACTION", "MAppLaunch")
            .appendQueryParameter("doNotProcessFareData", "true")
            .toString()
        val request = mapOf<DapiClient.RequestKey, Any>(
            DapiClient.RequestKey.URL to url,
            DapiClient.RequestKey.METHOD to "GET",
            DapiClient.RequestKey.TYPE to "FORM",
            DapiClient.RequestKey.REQ_TAG to "MAppLaunch"
        )
        // The launch configuration is asked for once the app data (its lists too) is stored.
        AppDataStore.loadAppData(appDataJson, callback = {
            DapiClient.RequestDispatcher.dispatch(request, object : RequestCallback {
                override fun onSuccess(reqTag: String, data: String, originalRequest: Map<DapiClient.RequestKey, Any>) {
                    // The launch's own handling: the configuration, its upgrade texts and store link.
                    AppLaunchCallback().onSuccess(reqTag, data, originalRequest)
                    // A language's configuration does not stand for the launch: the main screen still
                    // asks for its own, whose answer brings its home card.
                    AppLaunchManager.INSTANCE.setLaunched(false)
                    callback?.invoke()
                }

                override fun onError(reqTag: String, error: String, originalRequest: Map<DapiClient.RequestKey, Any>) {
                    Logger.warn("App launch action call failed")
                    callback?.invoke()
                }
            })
        })
    }
}
