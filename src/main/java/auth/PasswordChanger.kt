package auth

import android.content.Context
import java.lang.ref.WeakReference

/** Sets the member's new password (for the hash of the reset link); the callback tells whether it did. */
interface PasswordChanger {
    fun changePassword(password: String, context: WeakReference<Context>, callback: (Boolean) -> Unit)
}
