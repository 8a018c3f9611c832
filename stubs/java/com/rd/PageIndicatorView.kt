// Stand-in for PageIndicatorView (com.rd, artifact com.romandanylyk:pageindicatorview), which no
// registry serves: a row of dots, one a page of the ViewPager it follows, the selected dot drawn
// in its own colour and moving between dots as the pager scrolls.
package com.rd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.rd.animation.type.AnimationType
import kotlin.math.PI
import kotlin.math.min
import kotlin.math.max
import kotlin.math.sin

class PageIndicatorView(context: Context) : View(context), ViewPager.OnPageChangeListener {
    private val density = context.resources.displayMetrics.density
    private val radius = 3 * density
    private var spacing = 8 * density
    private var selectedColor = Color.WHITE
    private var unselectedColor = Color.GRAY
    private var animationType = AnimationType.THIN_WORM
    private var viewPager: ViewPager? = null
    private var selection = 0
    private var scrollOffset = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val worm = RectF()

    private val count: Int get() = viewPager?.adapter?.count ?: 0

    /** Follows [pager]: one dot a page, the selection moving with its page changes. */
    fun setViewPager(pager: ViewPager?) {
        viewPager?.removeOnPageChangeListener(this)
        viewPager = pager
        pager?.addOnPageChangeListener(this)
        selection = pager?.currentItem ?: 0
        scrollOffset = 0f
        requestLayout()
        invalidate()
    }

    /** Marks the dot at [position] as selected. */
    fun setSelected(position: Int) {
        selection = position
        scrollOffset = 0f
        invalidate()
    }

    /** The space between two dots, in dp. */
    fun setPadding(paddingDp: Int) {
        spacing = paddingDp * density
        requestLayout()
    }

    fun setAnimationType(type: AnimationType) {
        animationType = type
        invalidate()
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
        invalidate()
    }

    fun setUnselectedColor(color: Int) {
        unselectedColor = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val n = count
        val width = if (n == 0) 0f else n * 2 * radius + (n - 1) * spacing
        setMeasuredDimension(
            resolveSize((width + paddingLeft + paddingRight).toInt(), widthMeasureSpec),
            resolveSize((2 * radius + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        )
    }

    private fun centreX(index: Int) = paddingLeft + radius + index * (2 * radius + spacing)

    override fun onDraw(canvas: Canvas) {
        val n = count
        if (n == 0) return
        val cy = paddingTop + radius
        paint.color = unselectedColor
        for (i in 0 until n) canvas.drawCircle(centreX(i), cy, radius, paint)
        // THIN_WORM: the head reaches the next dot in the first half of a scroll, the tail follows
        // in the second half, and the worm is thinnest half way.
        val from = selection.coerceIn(0, n - 1)
        val to = min(from + 1, n - 1)
        val step = centreX(to) - centreX(from)
        val head = centreX(from) + step * min(1f, 2 * scrollOffset)
        val tail = centreX(from) + step * max(0f, 2 * scrollOffset - 1)
        val half = if (animationType == AnimationType.THIN_WORM) radius * (1 - 0.5f * sin(PI * scrollOffset).toFloat()) else radius
        worm.set(tail - radius, cy - half, head + radius, cy + half)
        paint.color = selectedColor
        canvas.drawRoundRect(worm, half, half, paint)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        selection = position
        scrollOffset = positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        if (scrollOffset == 0f) {
            selection = position
            invalidate()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            selection = viewPager?.currentItem ?: selection
            scrollOffset = 0f
            invalidate()
        }
    }
}
