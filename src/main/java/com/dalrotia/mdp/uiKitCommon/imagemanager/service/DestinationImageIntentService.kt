package com.dalrotia.mdp.uiKitCommon.imagemanager.service

import android.content.Intent
import androidx.core.app.JobIntentService
import images.DrawableResolver

/**
 * Resolves the destination pictures a list asks for (extra "imagesRequested": list position to
 * airport or city code) and announces, on DrawableResolver's image stream, the positions whose
 * picture the app bundles, so the list rebinds those rows. The UI kit's image service fetched
 * pictures from an image host that cannot be had here; this one only answers from the bundled
 * drawables. Enqueued with job id 654.
 */
class DestinationImageIntentService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val requested = intent.extras?.getSerializable("imagesRequested") as? Map<Int, String> ?: return
        val found = HashMap<Int, String>()
        for ((position, code) in requested) {
            val image = DrawableResolver.resolve(this, code, true)
            if (image == DrawableResolver.EXISTS) found[position] = image
        }
        if (found.isNotEmpty()) DrawableResolver.publishImages(found)
    }
}
