package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Holds the app's SharedPreferences. The app's start calls init(context) once, before any read.
 */
object AppPreferences {

    @JvmStatic
    lateinit var preferences: SharedPreferences
        private set

    /** Opens the app's default preferences file. */
    @JvmStatic
    fun init(context: Context) {
        preferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }
}
