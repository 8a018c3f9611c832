package requests

import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call

/**
 * The requests that [app.network.DapiClient] has sent and not yet seen answered, by REQ_TAG.
 */
object PendingRequests {
    val requests: MutableMap<String, Call> = ConcurrentHashMap()
}
