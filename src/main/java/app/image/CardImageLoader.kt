package app.image

import android.content.Context
import app.flight.BoardingPass
import app.util.StringUtils
import com.joooonho.SelectableRoundedImageView
import images.DrawableResolver

/** The destination picture of a boarding pass card: the bundled picture of the first pass's arrival airport. */
object CardImageLoader {

    @JvmStatic
    fun loadCardImages(view: SelectableRoundedImageView, passes: List<BoardingPass>, context: Context) {
        val code = passes.firstOrNull()?.destination ?: return
        if (DrawableResolver.resolve(context, code, true) == DrawableResolver.EXISTS) {
            view.setImageDrawable(StringUtils.loadDrawable(code.lowercase(), context))
        }
    }
}
