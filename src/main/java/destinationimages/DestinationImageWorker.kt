package destinationimages

import android.content.Context
import android.os.Handler
import app.booking2.Trip

/** Gets the destination pictures of the trips a list shows. */
interface DestinationImageWorker {

    fun loadImages(trips: List<Trip>, context: Context, handler: Handler)
}
