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

    /** The dispatcher's address for the language, telling the backend the app's version. */
    fun buildBaseUrl(context: Context, language: String, appVersionName: String): Uri =
        buildUrl(context, language, DapiClient.RequestDispatcher.endpoint).buildUpon()
            .appendQueryParameter("APP_VERSION", appVersionName)
            .build()
}
