package contract

/** Logs a member in again; the callback gets success and the login answer. */
interface LoginService {
    fun login(userId: String, pin: String, callback: (Boolean, String) -> Unit)
}
