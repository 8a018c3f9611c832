package com.dalrotia.mdp.calendarkit.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.style.TextStyler
import textstyle.MenuItemText

/**
 * Grid of one month: child 0 is the row of weekday names, children 1 to 6 the week rows of seven
 * day cells. A line in the divider colour is drawn under each shown row.
 */
class CalendarGridView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val dividerPaint = Paint().apply { strokeWidth = 1f }

    init {
        orientation = VERTICAL
        setWillNotDraw(false)
        addView(CalendarRowView(context, null).apply {
            repeat(7) {
                addView(TextView(context).apply { gravity = Gravity.CENTER }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        repeat(6) {
            addView(CalendarRowView(context, null).apply {
                repeat(7) {
                    addView(CalendarCellView(context, null).apply {
                        background = CalendarDrawables.createStateDrawable(context)
                    }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                }
            }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    private fun forEachCell(action: (CalendarCellView) -> Unit) {
        for (r in 1 until childCount) {
            val row = getChildAt(r) as CalendarRowView
            for (c in 0 until row.childCount) action(row.getChildAt(c) as CalendarCellView)
        }
    }

    /** Fills every day cell anew with the content the adapter builds. */
    fun setDayViewAdapter(adapter: DayViewAdapter) {
        forEachCell { cell ->
            cell.removeAllViews()
            cell.dayOfMonthTextView = null
            cell.priceTextView = null
            adapter.makeCellView(cell)
        }
    }

    /** Empties the day numbers and fares. */
    fun clearCells() {
        forEachCell { cell ->
            cell.dayOfMonthTextView?.text = ""
            cell.priceTextView?.text = ""
        }
    }

    /** Puts every day cell back to the plain state: not selectable, selected or highlighted. */
    fun resetCells() {
        forEachCell { cell ->
            cell.isSelectable = false
            cell.isSelected = false
            cell.isSelecteds = false
            cell.isCurrentMonth = false
            cell.isToday = false
            cell.isHighlighted = false
            cell.setRangeState(MonthCellDescriptor.RangeState.NONE)
            cell.tag = null
        }
    }

    fun setDisplayHeader(displayHeader: Boolean) {
        getChildAt(0).visibility = if (displayHeader) View.VISIBLE else View.GONE
    }

    fun setDividerColor(color: Int) {
        dividerPaint.color = color
        invalidate()
    }

    /** Shows the first [numRows] week rows and hides the others. */
    fun setNumRows(numRows: Int) {
        for (r in 1 until childCount) {
            getChildAt(r).visibility = if (r <= numRows) View.VISIBLE else View.GONE
        }
    }

    /** Styles the weekday names with the style key and, when given, the style's font. */
    fun applyHeaderStyle(key: String, style: MenuItemText?) {
        val header = getChildAt(0) as CalendarRowView
        for (c in 0 until header.childCount) {
            val name = header.getChildAt(c) as TextView
            TextStyler.applyStyle(name, key)
            if (style != null) TextStyler.applyFont(name, context, style)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        for (r in 0 until childCount) {
            val row = getChildAt(r)
            if (row.visibility != View.VISIBLE) continue
            val y = row.bottom.toFloat() - 1f
            canvas.drawLine(0f, y, width.toFloat(), y, dividerPaint)
        }
    }
}
