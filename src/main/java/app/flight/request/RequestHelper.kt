package app.flight.request

import android.net.Uri
import android.os.Build
import app.config2.AppDataStore
import app.locale.LocaleProvider
import org.json.JSONObject

/** Parameters that the app adds to its web requests. */
object RequestHelper {

    /**
     * The `deviceAppInfo` request parameter: JSON text naming the app (language, country, name,
     * version) and the device (model, OS name and version).
     */
    @JvmStatic
    fun getDeviceAppInfo(): String =
        JSONObject()
            .put("appLanguage", LocaleProvider.getLanguage())
            .put("appCountry", LocaleProvider.getCountry())
            .put("appName", AppDataStore.getLabel("tx_merciapps_company"))
            .put("appVersion", LocaleProvider.getAppVersion())
            .put("deviceModel", Build.MODEL)
            .put("deviceOSName", "Android")
            .put("deviceOSVersion", Build.VERSION.RELEASE)
            .toString()

    /**
     * The site parameters of a DX page: SITE_NAME (the DX site name), LANGUAGE and DISPATCHER (the
     * dispatcher the page answers through).
     */
    @JvmStatic
    fun addSiteParams(params: MutableMap<String, String>, dxSiteName: String, language: String, dispatcher: String) {
        params["SITE_NAME"] = dxSiteName
        params["LANGUAGE"] = language
        params["DISPATCHER"] = dispatcher
    }

    /**
     * The query parameters of [url], decoded: "x?a=1&b=2" gives {a=1, b=2}. A URL without a query
     * gives an empty map; of a repeated name the first value counts.
     */
    @JvmStatic
    fun parseUrlParams(url: String): Map<String, String> {
        val uri = Uri.parse(url)
        if (uri.isOpaque) {
            return emptyMap()
        }
        val params = LinkedHashMap<String, String>()
        for (name in uri.queryParameterNames) {
            params[name] = uri.getQueryParameter(name) ?: ""
        }
        return params
    }
}
