package app.loading

import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity
import app.loader.LoaderCallback
import app.loader.LoaderDialogFragment

/**
 * The full-screen loader a screen shows while it waits: a LoaderDialogFragment on the activity of
 * the given context, with a message. The user can leave it (close button or back) unless it was
 * made not cancelable.
 */
class LoadingDialog(private val context: Context) : LoaderCallback {

    private var fragment: LoaderDialogFragment? = null
    private var message: String = ""
    private var cancelable = true

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun setDismissible(dismissible: Boolean) = setCancelable(dismissible)

    /** Shows the loader, or changes its message when it shows already. Each placeholder key in the message is replaced by its value. */
    @JvmOverloads
    fun show(message: String, placeholders: Map<String, String> = emptyMap()) {
        this.message = placeholders.entries.fold(message) { text, entry -> text.replace(entry.key, entry.value) }
        val shown = fragment
        if (shown != null) {
            if (shown.isViewCreated()) shown.showLoadingMessage(this.message)
            return
        }
        val activity = findActivity(context) ?: return
        val dialog = LoaderDialogFragment.newInstance(this)
        fragment = dialog
        activity.supportFragmentManager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss()
    }

    fun dismiss() {
        fragment?.dismissAllowingStateLoss()
        fragment = null
    }

    override fun onInterstitialReady() {
        fragment?.showLoadingMessage(message)
    }

    override fun onIdle() {}

    override fun onLoaderTimeout() {
        if (cancelable) dismiss()
    }

    private fun findActivity(context: Context): FragmentActivity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is FragmentActivity) return current
            current = current.baseContext
        }
        return null
    }

    private companion object {
        const val TAG = "LoadingDialog"
    }
}
