package distil

import android.content.Context
import java.net.URL

/**
 * Stand-in for the bot-protection SDK that the launch turns on for the app's hosts (the booking
 * host, the DC domain, the REFX domain). The SDK cannot be had here: this keeps the hosts it was
 * asked to protect and adds nothing to any request.
 */
object DistilManager {
    private val protectedHosts = LinkedHashMap<String, URL>()

    @JvmStatic fun enableHost(context: Context, url: URL) { protectedHosts["host"] = url }
    @JvmStatic fun enableDc(context: Context, url: URL) { protectedHosts["dc"] = url }
    @JvmStatic fun enableRefx(context: Context, url: URL) { protectedHosts["refx"] = url }
}
