package splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.SplashBinding

/**
 * The launch screen's first page: the splash view. Once it is shown, onDone lets the launch go on
 * (secure access, root check, migration, routing); onCreated runs when its view is created, and
 * onError when the view cannot be built.
 */
class SplashFragment : Fragment() {

    companion object {
        /** The callbacks are kept in fields, so a fragment the system recreates has none. */
        fun create(onCreated: () -> Unit, onDone: () -> Unit, onError: () -> Unit): SplashFragment {
            return SplashFragment().apply {
                this.onCreated = onCreated
                this.onDone = onDone
                this.onError = onError
            }
        }
    }

    private var onCreated: (() -> Unit)? = null
    private var onDone: (() -> Unit)? = null
    private var onError: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return try {
            SplashBinding.inflate(inflater, container, false).root
        } catch (e: RuntimeException) {
            onError?.invoke()
            null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreated?.invoke()
        // The launch goes on once the splash has been laid out, and only once.
        val done = onDone
        onDone = null
        if (done != null) view.post { if (isAdded) done() }
    }
}
