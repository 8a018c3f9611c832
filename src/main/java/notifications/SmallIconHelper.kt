package notifications

import android.content.Context
import android.content.res.Resources

/** The small icon of the app's notifications: the icon asked for, or the app's own icon when the app has no such drawable. */
class SmallIconHelper(private val context: Context) {

    fun get(iconRes: Int): Int =
        try {
            context.resources.getResourceName(iconRes)
            iconRes
        } catch (e: Resources.NotFoundException) {
            context.applicationInfo.icon
        }
}
