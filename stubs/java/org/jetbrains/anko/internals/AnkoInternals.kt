// Stand-in for Anko Commons (org.jetbrains.anko.internals), which no registry serves: starts an
// activity with the given extras.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

object AnkoInternals {
    /** Starts [activity] from [ctx] with each pair of [params] as an extra. */
    @JvmStatic
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        ctx.startActivity(Intent(ctx, activity).putExtras(bundleOf(*params)))
    }
}
