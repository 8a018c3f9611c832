package login

import android.content.Context
import app.store.DatabaseAccess
import contract.LoginService

/**
 * The login of app.login.LoginService for callers that read the answer too: after a successful
 * login, the answer it stored (DB_USERPROFILES_RESPONSE).
 */
class LoginServiceImpl(private val context: Context) : LoginService {

    override fun login(userId: String, pin: String, callback: (Boolean, String) -> Unit) {
        app.login.LoginService(context).login(userId, pin) { success ->
            if (success) {
                DatabaseAccess.read("DB_USERPROFILES_RESPONSE") { data: String? -> callback(!data.isNullOrEmpty(), data ?: "") }
            } else {
                callback(false, "")
            }
        }
    }
}
