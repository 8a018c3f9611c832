package contract

import android.content.Context
import java.lang.ref.WeakReference

/** Asks the backend to mail the member a link to set a new password; the callback tells whether it did. */
interface ResetService {
    fun requestReset(userId: String, context: WeakReference<Context>, callback: (Boolean) -> Unit)
}
