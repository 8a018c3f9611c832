/*
 * Sizes the pager to its tallest card by measuring each child with no height limit and passing the
 * largest height to ViewPager as exact.
 */
package app.homecards2

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** The home page's card carousel: a pager as tall as its tallest card. */
class CardViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            height = maxOf(height, child.measuredHeight)
        }
        // With no children, height stays 0 and the given spec is kept; for example, cards of 300
        // and 420 px give exactly 420.
        val spec = if (height > 0) MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, spec)
    }
}
