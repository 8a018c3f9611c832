package app.flight.request

import android.content.Context
import android.net.Uri
import app.config2.AppDataStore
import app.network.DapiClient

/**
 * Builds the addresses of the backend from the base parameters of the app data: `scheme` and
 * `host`, with the site (`siteCode`) and the language as query parameters.
 */
object RequestClient {

    /** The scheme of the backend's addresses, "https" unless the base parameters name another. */
    val scheme: String
        get() = AppDataStore.getBaseParam("scheme").ifEmpty { "https" }

    /** `{scheme}://{host}/{baseUrl}?SITE={siteCode}&LANGUAGE={locale}`. */
    fun buildUrl(context: Context, locale: String, baseUrl: String): Uri =
        Uri.Builder()
            .scheme(scheme)
            .encodedAuthority(AppDataStore.getBaseParam("host"))
            .appendEncodedPath(baseUrl)
            .appendQueryParameter("SITE", AppDataStore.getBaseParam("siteCode"))
            .appendQueryParameter("LANGUAGE", locale)
            .build()

    /** The address of the file [name] of the static skin [skin]: `{scheme}://{host}/{skin}/{name}.json`. */
    fun buildPath(skin: String, name: String): String =
        Uri.Builder()
            .scheme(scheme)
            .encodedAuthority(AppDataStore.getBaseParam("host"))
            .appendPath(skin)
            .appendPath("$name.json")
            .build()
            .toString()

    /** The same address under the name LansaRixManager uses. */
    fun buildUrl(skin: String, name: String): String = buildPath(skin, name)

    /** The app's ids with the backend: EXTERNAL_ID, the base parameter `externalId`. */
    fun getExternalIds(context: Context): Map<String, String> =
        mapOf("EXTERNAL_ID" to AppDataStore.getBaseParam("externalId"))

    /** The configured address of the request [name] (config key `{name}_URL`, e.g. RETRIEVE_URL). */
    fun getRequestUri(context: Context, name: String): Uri = Uri.parse(AppConfig.getUrl(context, "${name}_URL"))

    /** A form request to send later: REQ_URL, the address, and REQ_PARAMS, the parameters (as TripRequestFactory gives). */
    fun postRequest(url: String, params: Map<String, Any?>): Map<String, Any> =
        mapOf("REQ_URL" to url, "REQ_PARAMS" to params)

    /** The dispatcher's address for the language, telling the backend the app's version. */
    fun buildBaseUrl(context: Context, language: String, appVersionName: String): Uri =
        buildUrl(context, language, DapiClient.RequestDispatcher.endpoint).buildUpon()
            .appendQueryParameter("APP_VERSION", appVersionName)
            .build()
}
