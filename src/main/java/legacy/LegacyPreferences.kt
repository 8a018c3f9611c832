package legacy

import android.content.Context
import android.content.SharedPreferences

/**
 * The preferences file of the app's earlier version, whose language, country site and calendar
 * setting the launch copies once (LaunchActivity.migrateLegacyPreferences). Its security
 * counterpart is the file of the same name with ".SECURITY".
 */
object LegacyPreferences {
    private const val FILE = "com.dalrotia.merci.app.PREFERENCES"

    @JvmStatic
    fun get(context: Context): SharedPreferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)
}
