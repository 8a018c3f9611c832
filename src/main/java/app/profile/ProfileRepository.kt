package app.profile

import android.content.Context
import app.login.LoginService
import app.session.TokenRequestListener
import login.LoginServiceImpl

/**
 * Holds the signed-in user's profile and the context its loading works in.
 */
class ProfileRepository private constructor() {

    var context: Context? = null
        private set

    private var service: LoginService? = null

    /** The login service the home page installs; one on the app's context until it does. */
    var loginService: LoginService
        get() = service ?: LoginService(context).also { service = it }
        set(value) {
            service = value
        }

    /**
     * Logs the member in again with the stored credentials and keeps the loyalty access token of
     * the answer, with its expiry, as a token request does (TokenRequestListener). The callback
     * tells whether a token came.
     */
    val profile: ((Boolean) -> Unit) -> Unit = { callback ->
        loginService.decryptStoredCredentials { userName, password, _ ->
            LoginServiceImpl(context!!).login(userName, password) { success, data ->
                if (success) {
                    TokenRequestListener { token -> callback(!token.isNullOrEmpty()) }
                        .onSuccess("PROFILE_TOKEN_REQ", data, emptyMap())
                } else {
                    callback(false)
                }
            }
        }
    }

    fun initialize(context: Context) {
        this.context = context.applicationContext ?: context
    }

    /** Refreshes the member's profile; the callback tells whether it did. */
    fun refreshProfile(callback: (Boolean) -> Unit) = loginService.refreshProfileWithCallback(callback)

    /** Logs the new member in, storing the profile; the callback tells whether it did. */
    fun fetchProfile(userId: String, password: String, callback: (Boolean) -> Unit) =
        loginService.login(userId, password, "LOGIN_REQ", callback)

    companion object {
        private val repository by lazy { ProfileRepository() }

        @JvmStatic
        fun getInstance(): ProfileRepository = repository
    }
}
