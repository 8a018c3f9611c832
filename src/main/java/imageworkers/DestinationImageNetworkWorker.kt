package imageworkers

import android.content.Context
import android.content.Intent
import android.os.Handler
import androidx.core.app.JobIntentService
import androidx.core.os.bundleOf
import app.booking2.Trip
import com.dalrotia.mdp.uiKitCommon.imagemanager.service.DestinationImageIntentService
import images.DrawableResolver

/**
 * Asks the destination image service (job 654) for the pictures of the trips whose origin has no
 * bundled picture, by list position; the answers come on DrawableResolver's image stream. The
 * request is posted on the handler, off the caller's stack.
 */
class DestinationImageNetworkWorker : destinationimages.DestinationImageWorker {

    override fun loadImages(trips: List<Trip>, context: Context, handler: Handler) {
        val missing = HashMap<Int, String>()
        trips.forEachIndexed { position, trip ->
            val code = trip.originCode
            if (code != null && DrawableResolver.resolve(context, code, true) != DrawableResolver.EXISTS) {
                missing[position] = code
            }
        }
        if (missing.isEmpty()) return
        handler.post {
            JobIntentService.enqueueWork(
                context, DestinationImageIntentService::class.java, 654,
                Intent().putExtras(bundleOf("imagesRequested" to missing))
            )
        }
    }
}
