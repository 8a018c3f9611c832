package tripsync

import android.content.Context
import android.content.Intent
import android.net.Uri
import org.json.JSONArray
import org.json.JSONObject
import prefs.AppPreferences
import timber.log.Timber

object NavigationUtils {

    /** The store page of the app: the link from the launch settings (SITE_ANDROID_STORE_LINK), else the market page of this package. */
    @JvmStatic
    fun openPlayStore(context: Context) {
        val link = AppPreferences.preferences.getString("SITE_ANDROID_STORE_LINK", "")
        val uri = if (link.isNullOrEmpty()) Uri.parse("market://details?id=" + context.packageName) else Uri.parse(link)
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: android.content.ActivityNotFoundException) {
            Timber.e(e)
        }
    }

    /**
     * A stored boarding-pass list in today's form, a JSON array of flights: an older single
     * flight object becomes a one-element array; anything that is not JSON becomes an empty array.
     */
    @JvmStatic
    fun normalize(boardingPasses: String): String {
        val text = boardingPasses.trim()
        return try {
            when {
                text.startsWith("[") -> JSONArray(text).toString()
                text.startsWith("{") -> JSONArray().put(JSONObject(text)).toString()
                else -> JSONArray().toString()
            }
        } catch (e: Exception) {
            Timber.e(e)
            JSONArray().toString()
        }
    }
}
