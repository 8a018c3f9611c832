package images

import android.content.Context
import app.booking2.Trip
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Finds the picture for an airport or a trip. The answer is [EXISTS] when the app bundles a
 * drawable of that name (the lower-case code), else [MISSING]; callers load a bundled drawable
 * themselves. Downloaded destination pictures are announced on [getImagesObservable] as a map
 * from list position to picture.
 */
object DrawableResolver {

    const val EXISTS = "drawableExists"
    const val MISSING = "drawableDoesNotExist"

    private val imageUpdates: PublishSubject<Map<Int, String>> = PublishSubject.create()

    @JvmStatic
    fun getImagesObservable(): Observable<Map<Int, String>> = imageUpdates

    @JvmStatic
    fun getImageUpdates(): Observable<Map<Int, String>> = imageUpdates

    /** Announces pictures that are now available, by list position. */
    @JvmStatic
    fun publishImages(images: Map<Int, String>) = imageUpdates.onNext(images)

    /** [EXISTS] when a drawable named after the lower-case [code] is bundled, else [MISSING]. */
    @JvmStatic
    fun resolve(context: Context, code: String?, isAirport: Boolean): String {
        if (code.isNullOrEmpty()) return MISSING
        return if (hasDrawable(context, code.lowercase())) EXISTS else MISSING
    }

    @JvmStatic
    fun getImageByCode(context: Context, code: String?, isAirport: Boolean): String = resolve(context, code, isAirport)

    /** The picture of the trip's origin. */
    @JvmStatic
    fun getTripImage(context: Context, trip: Trip): String = resolve(context, trip.originCode, true)

    /**
     * The trip's picture named after its destination (its origin when [useOrigin]); with
     * [forSharing] the sharing card's picture, named "insta_" and the code.
     */
    @JvmStatic
    fun resolveDrawable(context: Context, trip: Trip, useOrigin: Boolean, forSharing: Boolean): String {
        val code = (if (useOrigin) trip.originCode else trip.desCode) ?: return MISSING
        val name = (if (forSharing) "insta_" else "") + code.lowercase()
        return if (hasDrawable(context, name)) EXISTS else MISSING
    }

    private fun hasDrawable(context: Context, name: String): Boolean =
        context.resources.getIdentifier(name, "drawable", context.packageName) != 0
}
