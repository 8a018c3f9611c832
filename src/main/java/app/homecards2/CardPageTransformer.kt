package app.homecards2

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/** Cards beside the current one are shown smaller and fainter. */
class CardPageTransformer : ViewPager.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val distance = minOf(abs(position), 1f)
        val scale = 1f - 0.1f * distance
        page.scaleX = scale
        page.scaleY = scale
        page.alpha = 1f - 0.5f * distance
    }
}
