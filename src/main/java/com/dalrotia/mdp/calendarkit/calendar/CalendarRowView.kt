package com.dalrotia.mdp.calendarkit.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/** One row of the month grid (weekday names or a week); a tap on a day cell goes to [listener]. */
class CalendarRowView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var listener: MonthView.OnDayClickListener? = null

    init {
        orientation = HORIZONTAL
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is CalendarCellView) {
            child.setOnClickListener { view ->
                val cell = view.tag as? MonthCellDescriptor ?: return@setOnClickListener
                listener?.onDayClick(cell)
            }
        }
        super.addView(child, index, params)
    }
}
