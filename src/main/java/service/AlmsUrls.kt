package service

import android.content.Context
import android.net.Uri
import app.config2.AppDataStore
import app.flight.request.AppConfig
import app.flight.request.RequestClient
import app.locale.LocaleProvider

/**
 * The address of a request of the loyalty backend's mobile API:
 * `{scheme}://{host}/merciClientWS/api/mobile/alms/{endpoint}?SITE=&LANGUAGE=`, with ENV=UAT
 * outside production (config ENV), as the app's other loyalty requests build it.
 */
fun almsUrl(context: Context, endpoint: String, query: Map<String, String> = emptyMap()): String {
    val builder = Uri.parse(RequestClient.scheme + "://" + AppDataStore.getBaseParam("host") +
        "/merciClientWS/api/mobile/alms/" + endpoint).buildUpon()
        .appendQueryParameter("SITE", AppConfig.getConfigValue(context, "SITE_CODE").uppercase())
        .appendQueryParameter("LANGUAGE", LocaleProvider.getLanguage())
    query.forEach { (name, value) -> builder.appendQueryParameter(name, value) }
    val env = AppConfig.getConfigValue(context, "ENV").uppercase()
    if (env.isNotEmpty() && env != "PROD") builder.appendQueryParameter("ENV", "UAT")
    return builder.build().toString()
}
