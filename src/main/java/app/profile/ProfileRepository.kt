package app.profile

import android.content.Context

/**
 * Holds the signed-in user's profile and the context its loading works in.
 */
class ProfileRepository private constructor() {

    var context: Context? = null
        private set

    fun initialize(context: Context) {
        this.context = context.applicationContext ?: context
    }

    companion object {
        private val repository by lazy { ProfileRepository() }

        @JvmStatic
        fun getInstance(): ProfileRepository = repository
    }
}
