package app.flight.request

import android.content.Context
import java.io.IOException
import java.util.Properties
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

    /** Preference key of the stored DX app request URL. */
    private const val DX_APP_REQUEST = "DX_APP_REQUEST"
}
