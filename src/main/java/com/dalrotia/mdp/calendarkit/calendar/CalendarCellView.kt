package com.dalrotia.mdp.calendarkit.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.ids.AttrGroupIds
import com.dalrotia.mdp.calendarkit.calendar.MonthCellDescriptor.RangeState

/**
 * One day of the month grid. Its state (selectable, current month, today, highlighted, pressed and
 * the place in a selected range) becomes drawable states, which the backgrounds and colours of
 * CalendarDrawables follow: first day of a range group A, last day group B, a single selected day
 * group C, days between them the range ("enabled") state.
 */
class CalendarCellView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var dayOfMonthTextView: TextView? = null
    var priceTextView: TextView? = null

    var isSelectable = false
        set(value) { if (field != value) { field = value; refreshDrawableState() } }
    var isCurrentMonth = false
        set(value) { if (field != value) { field = value; refreshDrawableState() } }
    var isToday = false
        set(value) { if (field != value) { field = value; refreshDrawableState() } }
    var isHighlighted = false
        set(value) { if (field != value) { field = value; refreshDrawableState() } }
    /** Pressed look of a selected day. */
    var isSelecteds = false
        set(value) { if (field != value) { field = value; refreshDrawableState() } }
    private var rangeState = RangeState.NONE

    fun setRangeState(rangeState: RangeState) {
        if (this.rangeState != rangeState) {
            this.rangeState = rangeState
            refreshDrawableState()
        }
    }

    /**
     * Shows [fare] under the day number when the day can be chosen and has one; otherwise the
     * price line stays empty (keeping its height). The range, trip type and search arguments are
     * the month's state and do not change the cell.
     */
    fun bindFare(
        fare: String?,
        inRange: Boolean,
        index: Boolean,
        enableRangeAlias: Long,
        selectable: Boolean,
        tripType: String,
        recentSearch: Boolean
    ) {
        val price = priceTextView ?: return
        if (selectable && !fare.isNullOrBlank()) {
            price.text = fare
            price.visibility = View.VISIBLE
        } else {
            price.text = ""
            price.visibility = View.INVISIBLE
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = super.onCreateDrawableState(extraSpace + 6)
        val extra = ArrayList<Int>(6)
        if (isSelectable) extra.add(AttrGroupIds.selectable)
        if (isCurrentMonth) extra.add(AttrGroupIds.currentMonth)
        if (isToday) extra.add(AttrGroupIds.today)
        if (isHighlighted) extra.add(AttrGroupIds.highlighted)
        if (isSelecteds) extra.add(android.R.attr.state_pressed)
        when (rangeState) {
            RangeState.FIRST -> extra.add(AttrGroupIds.groupA)
            RangeState.LAST -> extra.add(AttrGroupIds.groupB)
            RangeState.MIDDLE -> extra.add(AttrGroupIds.enabled)
            else -> extra.add(AttrGroupIds.groupC)
        }
        return View.mergeDrawableStates(state, extra.toIntArray())
    }
}
