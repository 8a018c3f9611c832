package com.dalrotia.mdp.uikit.tabview.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/**
 * A horizontal strip of tabs, each shown by its custom view, with a line under the selected one.
 * A tap selects a tab unless it is disabled. Linked to a ViewPager, selecting a tab turns the
 * pager to the same position and turning the pager selects the tab.
 */
class CustomTabLayout(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {

    /** Told when a tab gets, loses or again gets the selection. */
    interface OnTabSelectedListener {
        fun onTabSelected(tab: Tab)
        fun onTabUnselected(tab: Tab)
        fun onTabReselected(tab: Tab)
    }

    inner class Tab internal constructor() {
        private var view: View? = null
        internal var disabled = false

        val customView: View?
            get() = view

        fun setCustomView(view: View): Tab {
            this.view = view
            return this
        }

        /** A disabled tab is dimmed and ignores taps. */
        fun setDisabled(disabled: Boolean) {
            this.disabled = disabled
            view?.isEnabled = !disabled
            view?.alpha = if (disabled) 0.4f else 1f
        }
    }

    private val strip = LinearLayout(context)
    private val tabs = ArrayList<Tab>()
    private val listeners = ArrayList<OnTabSelectedListener>()
    private var selectedTab: Tab? = null
    private var indicatorHeight = 0
    private val indicatorPaint = Paint().apply { color = Color.DKGRAY }
    private var viewPager: ViewPager? = null
    private val pageListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            tabs.getOrNull(position)?.let { select(it, false) }
        }
    }

    init {
        isHorizontalScrollBarEnabled = false
        isFillViewport = true
        strip.orientation = LinearLayout.HORIZONTAL
        addView(strip, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun newTab(): Tab = Tab()

    /** Adds the tab at the end; the tab at the pager's page (the first without a pager) starts selected. */
    fun addTab(tab: Tab) {
        tabs.add(tab)
        val view = tab.customView ?: View(context).also { tab.setCustomView(it) }
        strip.addView(view, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        view.setOnClickListener { if (!tab.disabled) select(tab, true) }
        if (selectedTab == null && tabs.size - 1 == (viewPager?.currentItem ?: 0)) {
            selectedTab = tab
            view.isSelected = true
            invalidate()
        }
    }

    fun removeAllTabs() {
        strip.removeAllViews()
        tabs.clear()
        selectedTab = null
        invalidate()
    }

    fun addOnTabSelectedListener(listener: OnTabSelectedListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun setSelectedTabIndicatorHeight(height: Int) {
        indicatorHeight = height
        invalidate()
    }

    fun setSelectedTabIndicatorColor(color: Int) {
        indicatorPaint.color = color
        invalidate()
    }

    fun setupWithViewPager(pager: ViewPager?) {
        viewPager?.removeOnPageChangeListener(pageListener)
        viewPager = pager
        pager?.addOnPageChangeListener(pageListener)
    }

    /** Selects again the tab of the pager's page (the first tab without a pager), telling the listeners. */
    fun reset() {
        val tab = tabs.getOrNull(viewPager?.currentItem ?: 0) ?: return
        selectedTab?.customView?.isSelected = false
        selectedTab = null
        select(tab, false)
    }

    /** Leaves no tab selected and hides the indicator; the tabs stay. */
    fun clear() {
        selectedTab?.customView?.isSelected = false
        selectedTab = null
        invalidate()
    }

    private fun select(tab: Tab, turnPager: Boolean) {
        val previous = selectedTab
        if (previous === tab) {
            listeners.toList().forEach { it.onTabReselected(tab) }
            return
        }
        previous?.customView?.isSelected = false
        selectedTab = tab
        tab.customView?.isSelected = true
        if (previous != null) listeners.toList().forEach { it.onTabUnselected(previous) }
        listeners.toList().forEach { it.onTabSelected(tab) }
        val position = tabs.indexOf(tab)
        val pager = viewPager
        if (turnPager && pager != null && position < (pager.adapter?.count ?: 0)) {
            pager.currentItem = position
        }
        tab.customView?.let { smoothScrollTo(it.left, 0) }
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val view = selectedTab?.customView ?: return
        if (indicatorHeight <= 0 || view.parent !== strip) return
        val bottom = strip.height.toFloat()
        canvas.drawRect(view.left.toFloat(), bottom - indicatorHeight, view.right.toFloat(), bottom, indicatorPaint)
    }
}
