package app.flight.request

import android.content.Context
import android.net.Uri
import app.config2.AppDataStore
import app.locale.LocaleProvider
import app.network.DapiClient
import java.io.IOException
import java.util.Properties
import org.json.JSONObject
import prefs.AppPreferences
import timber.log.Timber

/**
 * The app's build configuration: the key/value pairs of the bundled asset www/config.properties.
 */
object AppConfig {

    private const val CONFIG_FILE = "www/config.properties"

    /** The value of key, or "" when the key or the asset is missing. */
    @JvmStatic
    fun getValue(context: Context, key: String): String {
        val properties = Properties()
        try {
            context.assets.open(CONFIG_FILE).use { properties.load(it) }
        } catch (e: IOException) {
            Timber.e(e)
        }
        return properties.getProperty(key) ?: ""
    }

    /** The same lookup under the names its callers use. */
    @JvmStatic
    fun getConfigValue(context: Context, key: String): String = getValue(context, key)

    @JvmStatic
    fun getString(context: Context, key: String): String = getValue(context, key)

    @JvmStatic
    fun getFlag(context: Context, key: String): String = getValue(context, key)

    @JvmStatic
    fun getProperty(context: Context, key: String): String = getValue(context, key)

    /** Keeps the DX app request URL (parameter `dxAppRequest`) in the preferences. */
    @JvmStatic
    fun storeDxAppRequest(url: String) {
        AppPreferences.getPreferences().edit().putString(DX_APP_REQUEST, url).apply()
    }

    /** Adds the `deviceAppInfo` parameter (app and device, see RequestHelper) to a request's parameters. */
    @JvmStatic
    fun applyDeviceInfo(params: MutableMap<String, String>) {
        params["deviceAppInfo"] = RequestHelper.getDeviceAppInfo()
    }

    /** A configured address (e.g. MC_CTM_MY_TRIPS_URL), or "" when the key is missing. */
    @JvmStatic
    fun getUrl(context: Context, key: String): String = getValue(context, key)

    /**
     * The base address of the DX site [siteName] on [host]: `{protocol}://{host}/{siteName}`, the
     * address that the DX pages (time table, retrieve) post their parameters to.
     */
    @JvmStatic
    fun buildBaseUrl(host: String, siteName: String, protocol: String): String =
        Uri.Builder().scheme(protocol).encodedAuthority(host).appendPath(siteName).build().toString()

    /** The domain of the app's backend (base parameter `host`), put in place of the booking URL's placeholder. */
    @JvmStatic
    fun getBaseDomain(): String = AppDataStore.getBaseParam("host")

    /**
     * The address of the retrieve page: the DX app request URL kept by [storeDxAppRequest], or
     * while none is kept, the base address of the configured DX site (DX_SITE_NAME) on the host of
     * the base parameters.
     */
    @JvmStatic
    fun getRetrieveUri(context: Context): Uri {
        val stored = AppPreferences.getPreferences().getString(DX_APP_REQUEST, "") ?: ""
        if (stored.isNotEmpty()) {
            return Uri.parse(stored)
        }
        val protocol = AppDataStore.getBaseParam("protocol")
        return Uri.parse(buildBaseUrl(AppDataStore.getBaseParam("host"), getValue(context, "DX_SITE_NAME"), protocol))
    }

    /** The device parameters of a DX page: DEVICE_TYPE ("MOBILE", as the DDS request sends) and deviceAppInfo. */
    @JvmStatic
    fun addDeviceParams(context: Context, params: MutableMap<String, String>) {
        params["DEVICE_TYPE"] = "MOBILE"
        applyDeviceInfo(params)
    }

    /**
     * The defaults of a DX page, each added only when the caller has not set it: SITE and
     * EXTERNAL_ID of the base parameters and the app's LANGUAGE.
     */
    @JvmStatic
    fun addDefaultParams(params: MutableMap<String, String>) {
        params.putIfAbsent("SITE", AppDataStore.getBaseParam("siteCode"))
        params.putIfAbsent("EXTERNAL_ID", AppDataStore.getBaseParam("externalId"))
        params.putIfAbsent("LANGUAGE", LocaleProvider.getLanguage())
    }

    /**
     * The entries of a DX booking flow, as SearchFlowHandler adds them to a booking request: no
     * error redirect, the MRCVA channel and deviceAppInfo.
     */
    @JvmStatic
    fun addBookingParams(params: MutableMap<String, String>) {
        params["SO_SITE_ENABLE_ERR_REDIRECT"] = "FALSE"
        params["MRCVA"] = DapiClient.RequestDispatcher.mrcva()
        applyDeviceInfo(params)
    }

    /**
     * Copies the entries of the object [key] of [json] into [params] as text, replacing entries of
     * the same name; nothing when json is null or has no such object.
     */
    @JvmStatic
    fun addJsonParams(params: MutableMap<String, String>, json: JSONObject?, key: String) {
        val values = json?.optJSONObject(key) ?: return
        for (name in values.keys()) {
            params[name] = values.opt(name)?.toString() ?: ""
        }
    }

    /** Preference key of the stored DX app request URL. */
    private const val DX_APP_REQUEST = "DX_APP_REQUEST"
}
