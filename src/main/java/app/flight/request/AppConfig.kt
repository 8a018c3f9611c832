package app.flight.request

import android.content.Context
import java.io.IOException
import java.util.Properties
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
}
