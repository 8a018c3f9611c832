package timeout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs an action once a delay has passed, unless the returned job is cancelled first. */
object TimeoutLauncher {
    @JvmStatic
    fun launch(scope: CoroutineScope, delayMillis: Long, onTimeout: () -> Unit): Job =
        scope.launch {
            delay(delayMillis)
            onTimeout()
        }
}
