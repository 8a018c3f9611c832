/*
 * Draws one calendar month as a month title, a year label, a weekday header row and up to six week
 * rows of day cells. The companion's createView inflates the view and sets up its grid. It also
 * decides right-to-left order from the locale and writes the weekday names into the header. init
 * then binds one month's cell descriptors into the week rows and reapplies the title and header
 * styles. The reversed flag and locale are assigned only in createView and are read by init, so
 * createView runs first.
 */
package com.dalrotia.mdp.calendarkit.calendar

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics4.DateFormatter
import app.ids.ColorIds
import app.ids.ViewIds
import app.locale.LocaleProvider
import logging.Logger
import app.style.StyleKit
import app.style.TextStyler
import textstyle.MenuItemText
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.SUNDAY
import java.util.Locale

class MonthView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    lateinit var monthTitle: TextView
    lateinit var yearTitle: TextView
    lateinit var monthDivider: View
    lateinit var grid: CalendarGridView
    /**
     * Stays null until createView sets it; init then assigns it to each of the six week rows,
     * hidden ones included.
     */
    private var listener: OnDayClickListener? = null
    var decorators: List<CalendarCellDecorator>? = null
    /**
     * True when the locale's name starts with a right-to-left character; it reverses both the
     * header order and the order in which each week's cells are read.
     */
    private var reversed = false
    private var locale: Locale? = null

    companion object MonthViewFactory {
        private var monthStyle: MenuItemText? = null
        private var yearStyle: MenuItemText? = null
        private var weekStyle: MenuItemText? = null

        /**
         * Runs once, when the companion is first used; below API 24 the three styles stay null and
         * init skips the matching font calls.
         */
        init {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                monthStyle = StyleKit.getFont("datePickerMonth")
                yearStyle = StyleKit.getFont("datePickerYear")
                weekStyle = StyleKit.getFont("datePickerWeek")
            }
        }


        fun createView(
            parent: ViewGroup,
            inflater: LayoutInflater,
            weekdayNameFormat: DateFormat,
            listener: OnDayClickListener,
            today: Calendar,
            dividerColor: Int,
            displayHeader: Boolean,
            headerTextColor: Int,
            decorators: List<CalendarCellDecorator>?,
            locale: Locale,
            dayViewAdapter: DayViewAdapter
        ): MonthView {
            val view =
                inflater.inflate(ColorIds.monthView, parent, false) as MonthView
            view.apply {
                setDayViewAdapter(dayViewAdapter)
                setDividerColor(dividerColor)
                resetCells()
                setDisplayHeader(displayHeader)
                setMonthDividerColor(headerTextColor)
                clearCells()
                // The caller's Calendar is stepped through the week to name each column, so its
                // day of week is saved here and written back after the loop.
                val originalDayOfWeek = today[DAY_OF_WEEK]
                reversed = isRtlLocale(locale)
                this.locale = locale

                val minimumDayOfWeek = today.firstDayOfWeek
                // Child 0 of the grid is the weekday header; the week rows follow at children 1 to
                // 6.
                val headerRow = grid.getChildAt(0) as CalendarRowView
                for (offset in 0..6) {
                    today[DAY_OF_WEEK] =
                        computeWeekdayIndex(minimumDayOfWeek, offset, reversed)
                    val headerCell = headerRow.getChildAt(offset) as TextView
                    // Upper-cased in the default locale, not the locale
                    // passed in.
                    val headerTxt = weekdayNameFormat.format(today.time).uppercase(Locale.getDefault())
                    headerCell.text = headerTxt
                }
                today[DAY_OF_WEEK] = originalDayOfWeek
                this.listener = listener
                this.decorators = decorators
            }

            return view
        }

        // In reversed order the header runs from the last day of the week back to the first.
        private fun computeWeekdayIndex(
            minimumDayOfWeek: Int, offset: Int, reversed: Boolean
        ): Int {
            // Example with Monday first (2): forward offsets 0 and 6 give (2-1+0)%7+1=2 and
            // (2-1+6)%7+1=1, so Monday then Sunday; reversed offsets 0 and 6 give (2+5)%7+1=1 and
            // (2+5-6)%7+1=2, so Sunday then Monday. Results are Calendar day constants 1 to 7.
            val delta = if (reversed) {
                minimumDayOfWeek + 5 - offset
            } else {
                minimumDayOfWeek - SUNDAY + offset
            }
            return (delta % 7) + 1
        }
        /**
         * Judges direction by the first character of the locale's name written in that locale, so
         * a Hebrew or Arabic name yields true.
         */
        private fun isRtlLocale(locale: Locale): Boolean {
            return when (Character.getDirectionality(
                locale.getDisplayName(
                    locale
                )[0]
            )) {
                Character.DIRECTIONALITY_RIGHT_TO_LEFT, Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC -> true
                else -> false
            }
        }
    }

    /** Receives the descriptor of a day cell. */
    interface OnDayClickListener {
        fun onDayClick(cell: MonthCellDescriptor)
    }

    /**
     * Binds the lateinit child views; any setter that reads grid or monthDivider before this point
     * fails because those properties are still unset.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        monthTitle = findViewById(ViewIds.monthTitle)
        yearTitle = findViewById(ViewIds.yearTitle)
        monthDivider = findViewById(ViewIds.monthDivider)
        grid = findViewById(ViewIds.calendarGrid)
    }

    fun setDayViewAdapter(adapter: DayViewAdapter) {
        grid.apply {
            setDayViewAdapter(adapter)
        }

    }

    fun clearCells() {
        grid.clearCells()
    }

    fun resetCells() {
        grid.resetCells()
    }

    fun setDisplayHeader(displayHeader: Boolean) {
        grid.apply {
            setDisplayHeader(displayHeader)
        }

    }

    fun setDividerColor(color: Int) {
        grid.apply {
            setDividerColor(color)
        }

    }

    fun setMonthDividerColor(color: Int) {
        monthDivider.setBackgroundColor(color)
    }

    /**
     * Sets both titles, binds each week into a row, hides unused rows, then reapplies the title
     * and header styles, so each call fully rebinds the view.
     */
    fun init(
        month: MonthDescriptor,
        cells: List<List<MonthCellDescriptor>>,
        displayOnly: Boolean,
        enableRangeAlias: Long,
        index: Boolean,
        tripType: String,
        recentSearch: Boolean
    ) {
        Logger.debug("Initializing MonthView (%d) for %s", System.identityHashCode(this), month)
        val startMillis = System.currentTimeMillis()
        val defaultLocale = Locale.getDefault()
        var dfg = DateFormatter("yyyy",defaultLocale)



        // Built for the locale from createView, so digits follow that locale; with grouping off, a
        // four-digit number prints without a separator.
        val numberFormat = NumberFormat.getInstance(locale)
        numberFormat.maximumIntegerDigits = 4 // four-digit years
        numberFormat.isParseIntegerOnly = true
        numberFormat.isGroupingUsed = false

        monthTitle.text = month.label
        // With maximumIntegerDigits at 4, a value above 9999 keeps only its low four digits, e.g.
        // 12345 prints as 2345.
        yearTitle.text = dfg.formatForLanguage(numberFormat.format(month.year.toLong()),LocaleProvider.current())

        val numRows: Int = cells.size
        grid.apply {
            setNumRows(numRows)

        }

        // All six week rows are always visited, so rows left over from a month with more weeks are
        // hidden when this one has fewer.
        for (r in 0..5) {
            val row = grid.getChildAt(r + 1) as CalendarRowView
            listener?.let { row.listener = it }
            if (r < numRows) {
                row.visibility = View.VISIBLE
                val week = cells[r]
                val size = week.size
                for (c in 0 until size) {
                    // In reversed order, column c shows the week's entry 6-c, so column 0 holds
                    // the last day; this indexing expects seven entries per week.
                    val cell = week[if (reversed) 6 - c else c]
                    val cellView = row.getChildAt(c) as CalendarCellView
                    val dayOfMonth = numberFormat.format(cell.value)
                    if (cellView.dayOfMonthTextView?.text != dayOfMonth) {
                        cellView.dayOfMonthTextView?.text = dayOfMonth
                    }
                    val lowFareValueOneWay = cell.lowFareValueOneWay
                    cellView.bindFare(
                        lowFareValueOneWay,
                        cell.isInRange,
                        index,
                        enableRangeAlias,
                        cell.isSelectable,
                        tripType,
                        recentSearch
                    )
                    // Days from neighbouring months stay shown but disabled; displayOnly turns off
                    // clicking for every cell.
                    cellView.isEnabled = cell.isCurrentMonth
                    cellView.isClickable = !displayOnly
                    cellView.isSelectable = cell.isSelectable
                    cellView.isSelected = cell.isSelected
                    cellView.isSelecteds = cell.isPressed
                    cellView.isCurrentMonth = cell.isCurrentMonth
                    cellView.isToday = cell.isToday
                    cellView.setRangeState(cell.rangeState)
                    cellView.isHighlighted = cell.isHighlighted
                    cellView.tag = cell
                    // Decorators run after all cell state is bound, each receiving the cell view
                    // and that day's date.
                    if (decorators != null) {
                        for (decorator in decorators!!) {
                            decorator.decorate(cellView, cell.date)
                        }
                    }
                }
            } else {
                row.visibility = View.GONE
            }
        }

        // The font loaded in the companion is applied on top of the named style only when it
        // loaded.
        TextStyler.applyStyle(monthTitle,"datePickerMonth")
        if(monthStyle!=null) {
            TextStyler.applyFont(monthTitle, context, monthStyle!!)
        }

        TextStyler.applyStyle(yearTitle,"datePickerYear")
        if(yearStyle!=null) {
            TextStyler.applyFont(yearTitle, context, yearStyle!!)
        }

        grid.applyHeaderStyle("datePickerWeek",weekStyle)
        Logger.debug("MonthView.init took %d ms", System.currentTimeMillis() - startMillis)
    }
}
