package cardimage

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.core.os.bundleOf
import app.booking.SearchData
import app.util.StringUtils
import com.dalrotia.mdp.uiKitCommon.imagemanager.service.DestinationImageIntentService
import com.joooonho.SelectableRoundedImageView

/** The destination pictures of the recent search cards. */
object CardImageHelper {

    /** Asks the destination image service for the pictures not bundled (list position to city). */
    fun preloadImages(missing: Map<Int, String>, context: Context) {
        if (missing.isEmpty()) return
        JobIntentService.enqueueWork(
            context, DestinationImageIntentService::class.java, 654,
            Intent().putExtras(bundleOf("imagesRequested" to HashMap(missing), "isForRecent" to true))
        )
    }

    /** The bundled picture of the search's destination, when there is one. */
    fun loadCardImage(view: SelectableRoundedImageView, item: SearchData, context: Context) {
        val destination = item.airportData.destination ?: return
        StringUtils.loadDrawable(destination.lowercase(), context)?.let { view.setImageDrawable(it) }
    }
}
