package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Holds the app's SharedPreferences. The app's start calls init(context) once, before any read.
 */
object AppPreferences {

    @JvmStatic
    @get:JvmName("preferencesProperty")
    lateinit var preferences: SharedPreferences
        private set

    @JvmStatic fun getPreferences(): SharedPreferences = preferences

    // Java reads the object under these names as well as INSTANCE.
    @JvmField val instance: AppPreferences = this
    @JvmField val Companion: AppPreferences = this
    @JvmField val companion: AppPreferences = this

    @JvmStatic val prefs: SharedPreferences get() = preferences

    @JvmStatic fun preferences(): SharedPreferences = preferences

    @JvmStatic fun sharedPreferences(): SharedPreferences = preferences

    @JvmStatic fun getSharedPreferences(): SharedPreferences = preferences

    /** Opens the app's default preferences file. */
    @JvmStatic
    fun init(context: Context) {
        preferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }
}
