/*
 * Builds the month list in init, then derives every day cell from the shared selection, bounds,
 * mode and fare state through rebuildCells, and MonthAdapter hands each month and its cells to a
 * MonthView. A day tap comes back through dayClickListener to selectDate, which rebuilds the cells
 * before the adapter is notified. Any setter that changes what a cell shows has to rebuild cells
 * before notifying, or the months redraw stale descriptors. init resets the mode, so inMode and
 * withSelectedDates must follow it.
 */
package com.dalrotia.mdp.calendarkit.calendar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import app.booking.LowFareCalendarData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Scrolling list of months between a first and a last date, one [MonthView] each, where the user
 * picks one date (SINGLE) or a departure and a return date (RANGE). A tap on a selectable day
 * selects it and tells the [OnDateSelectedListener]; in RANGE mode the second tap on or after the
 * first date closes the range, any other tap starts a new one. In RANGE mode the return tap can be
 * switched off. While a fares request is under way (setSelectionEnabled(true) until its answer) the
 * days show no fares, so no stale fare stays under a day.
 *
 * Set up with `init(min, max).inMode(mode).withSelectedDates(dates)`; the last date is not shown.
 */
class CalendarPickerView(context: Context, attrs: AttributeSet?) : ListView(context, attrs) {

    enum class SelectionMode { SINGLE, RANGE }

    interface OnDateSelectedListener {
        fun onDateSelected(date: Date)
        fun onDateUnselected(date: Date)
    }

    private val months = ArrayList<MonthDescriptor>()
    /**
     * Parallel to months: cells[i] holds the week rows of months[i], so getView reads both by the
     * same position.
     */
    private val cells = ArrayList<List<List<MonthCellDescriptor>>>()
    /**
     * Day-start calendars in tap order; selectDate keeps at most one in SINGLE mode and at most
     * two in RANGE mode, start first.
     */
    private val selectedCals = ArrayList<Calendar>()
    private val locale: Locale = Locale.getDefault()
    private val today: Calendar = Calendar.getInstance(locale)
    private var minCal: Calendar = Calendar.getInstance(locale)
    private var maxCal: Calendar = Calendar.getInstance(locale)
    private var selectionMode = SelectionMode.SINGLE
    private var dateListener: OnDateSelectedListener? = null
    private var decorators: List<CalendarCellDecorator>? = null
    private val monthAdapter = MonthAdapter()

    /** Whether the round trip's range is complete; passed to the months. */
    var rangeSelected = false
        set(value) { field = value; monthAdapter.notifyDataSetChanged() }
    private var returnDate = 0L
    /** A fares request is under way. */
    private var selectionEnabled = false
    private var returnSelectionEnabled = true
    private var tripType = ""
    private var instantSearchEnabled = false
    /** The low fares shown under the days, in cash or, with miles on, in miles. */
    private var lowFares: LowFareCalendarData? = null
    private var milesEnabled = false

    private val dayViewAdapter = object : DayViewAdapter {
        override fun makeCellView(parent: CalendarCellView) {
            val content = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                // Duplicating the parent state lets the cell's drawable states (range groups,
                // pressed) reach the colour lists of both texts.
                isDuplicateParentStateEnabled = true
            }
            val day = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                isDuplicateParentStateEnabled = true
                setTextColor(CalendarDrawables.createTextColors())
            }
            val price = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                isDuplicateParentStateEnabled = true
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                setTextColor(CalendarDrawables.createPriceDefaultColors())
                // Hidden but laid out, so cells keep one height whether or not they show a fare.
                visibility = View.INVISIBLE
            }
            content.addView(day)
            content.addView(price)
            parent.addView(content)
            parent.dayOfMonthTextView = day
            parent.priceTextView = price
        }
    }

    private val dayClickListener = object : MonthView.OnDayClickListener {
        override fun onDayClick(cell: MonthCellDescriptor) {
            if (!cell.isSelectable) return
            val date = cell.date
            // Example: with 10 May held, a tap on 12 May or 10 May is the return tap, and a tap on
            // 8 May starts a new range.
            val isReturnTap = selectionMode == SelectionMode.RANGE && selectedCals.size == 1 &&
                !dayStart(date).before(selectedCals[0])
            // With return selection off, the tap is dropped: nothing is selected and the listener
            // is not told.
            if (isReturnTap && !returnSelectionEnabled) return
            selectDate(date)
            // selectDate has already rebuilt the cells, so this only redraws the months.
            monthAdapter.notifyDataSetChanged()
            dateListener?.onDateSelected(date)
        }
    }

    init {
        adapter = monthAdapter
        divider = null
        dividerHeight = 0
        setBackgroundColor(Color.TRANSPARENT)
    }

    /** Shows the months from [minDate] up to, not including, [maxDate]; clears the selection. */
    fun init(minDate: Date, maxDate: Date): FluentInitializer {
        // Equal dates pass, but then no day is in bounds.
        require(!minDate.after(maxDate)) { "minDate must be before maxDate" }
        // Back to SINGLE, so a mode set before init is lost.
        selectionMode = SelectionMode.SINGLE
        selectedCals.clear()
        minCal = dayStart(minDate)
        maxCal = dayStart(maxDate)
        months.clear()
        // The month walk starts at the first day of minDate's month.
        val monthCounter = dayStart(minDate).apply { set(Calendar.DAY_OF_MONTH, 1) }
        // One millisecond before maxDate makes it exclusive: a maxDate of 1 July 00:00 ends the
        // walk in June, so July is not listed.
        val lastMonth = (maxCal.clone() as Calendar).apply { add(Calendar.MILLISECOND, -1) }
        val nameFormat = SimpleDateFormat("MMMM", locale)
        // Compares year first, then month, so the walk crosses a year end, for example from
        // November to February.
        while (monthCounter.get(Calendar.YEAR) < lastMonth.get(Calendar.YEAR) ||
            (monthCounter.get(Calendar.YEAR) == lastMonth.get(Calendar.YEAR) &&
                monthCounter.get(Calendar.MONTH) <= lastMonth.get(Calendar.MONTH))
        ) {
            val date = monthCounter.time
            months.add(MonthDescriptor(monthCounter.get(Calendar.MONTH), monthCounter.get(Calendar.YEAR), date, nameFormat.format(date)))
            monthCounter.add(Calendar.MONTH, 1)
        }
        rebuildCells()
        return FluentInitializer()
    }

    inner class FluentInitializer {
        fun inMode(mode: SelectionMode): FluentInitializer {
            selectionMode = mode
            // Range states depend on the mode, so the cells are derived again.
            rebuildCells()
            return this
        }

        fun withSelectedDate(selectedDate: Date): FluentInitializer = withSelectedDates(listOf(selectedDate))

        /** Selects the dates (RANGE: first and last of the range) and scrolls to the first one. */
        fun withSelectedDates(selectedDates: Collection<Date>): FluentInitializer {
            for (date in selectedDates) {
                // Out-of-range dates are skipped silently, and each kept date passes through
                // selectDate's mode rules; the listener gets no onDateSelected here.
                if (isInBounds(dayStart(date))) selectDate(date)
            }
            monthAdapter.notifyDataSetChanged()
            selectedCals.firstOrNull()?.let { first ->
                val index = months.indexOfFirst {
                    it.year == first.get(Calendar.YEAR) && it.month == first.get(Calendar.MONTH)
                }
                // Scrolls the list to the month of the first selected date.
                if (index >= 0) setSelection(index)
            }
            return this
        }
    }

    /**
     * In tap order, not sorted; in RANGE mode the start comes first.
     */
    fun getSelectedDates(): List<Date> = selectedCals.map { it.time }

    fun clearSelections() {
        // Each dropped date reaches the listener's onDateUnselected.
        clearOldSelections()
        rebuildCells()
        monthAdapter.notifyDataSetChanged()
    }

    fun setOnDateSelectedListener(listener: OnDateSelectedListener?) {
        dateListener = listener
    }

    fun setDecorators(decorators: List<CalendarCellDecorator>?) {
        this.decorators = decorators
        monthAdapter.notifyDataSetChanged()
    }

    fun setReturnDate(returnDate: Long) {
        this.returnDate = returnDate
        monthAdapter.notifyDataSetChanged()
    }

    fun setSelectionEnabled(enabled: Boolean) {
        selectionEnabled = enabled
        // Posted so the rebuild runs on the view's thread; fareText reads selectionEnabled, so the
        // cells must be derived again.
        post {
            rebuildCells()
            monthAdapter.notifyDataSetChanged()
        }
    }

    fun setReturnSelectionEnabled(enabled: Boolean) {
        // Only read at tap time, so no rebuild is needed.
        returnSelectionEnabled = enabled
    }

    fun setTripType(tripType: String) {
        this.tripType = tripType
        monthAdapter.notifyDataSetChanged()
    }

    fun setInstantSearchEnabled(enabled: Boolean) {
        instantSearchEnabled = enabled
        monthAdapter.notifyDataSetChanged()
    }

    /** Shows each fare under its day; the fares may come from a request's thread. */
    fun setLowFareDataDepartureList(lowFareCalendarData: LowFareCalendarData?) {
        // The assignment and the rebuild both run inside the posted block, so cells are built on
        // the view's thread from one fares value.
        post {
            lowFares = lowFareCalendarData
            rebuildCells()
            monthAdapter.notifyDataSetChanged()
        }
    }

    /** Shows the fares in miles instead of cash. */
    fun setIsMilesEnabled(enabled: Boolean) {
        milesEnabled = enabled
        rebuildCells()
        monthAdapter.notifyDataSetChanged()
    }

    private fun fareText(day: Calendar): String? {
        // While a request is under way every day shows no fare.
        if (selectionEnabled) return null
        val fare = lowFares?.fareOn(day.timeInMillis) ?: return null
        // In miles mode, zero or negative miles give null, and bindFare then hides the price; in
        // cash mode the amount is always shown.
        return if (milesEnabled) fare.miles.takeIf { it > 0 }?.toString() else fare.amount.toString()
    }

    private fun selectDate(date: Date) {
        val cal = dayStart(date)
        when (selectionMode) {
            SelectionMode.SINGLE -> clearOldSelections()
            SelectionMode.RANGE ->
                if (selectedCals.size > 1 || (selectedCals.size == 1 && cal.before(selectedCals[0]))) {
                    clearOldSelections()
                }
        }
        selectedCals.add(cal)
        rebuildCells()
    }

    /** Unselects every date; in RANGE mode the listener hears of the range's two ends. */
    private fun clearOldSelections() {
        // Copied and cleared first, so the selection is already empty when each onDateUnselected
        // runs.
        val old = ArrayList(selectedCals)
        selectedCals.clear()
        old.forEachIndexed { index, cal ->
            if (selectionMode == SelectionMode.SINGLE || index == 0 || index == old.size - 1) {
                dateListener?.onDateUnselected(cal.time)
            }
        }
    }

    private fun rebuildCells() {
        cells.clear()
        months.forEach { cells.add(monthCells(it)) }
    }

    private fun monthCells(month: MonthDescriptor): List<List<MonthCellDescriptor>> {
        val cal = Calendar.getInstance(locale).apply {
            time = month.date
            set(Calendar.DAY_OF_MONTH, 1)
        }
        // Moves back to the week's first day. Example: with Monday first, a month starting on
        // Wednesday has an offset of -2; one starting on Sunday has an offset of 1, changed to -6,
        // so the grid starts on the Monday before.
        var offset = cal.firstDayOfWeek - cal.get(Calendar.DAY_OF_WEEK)
        if (offset > 0) offset -= 7
        cal.add(Calendar.DATE, offset)
        val rangeStart = selectedCals.minOrNull()
        val rangeEnd = selectedCals.maxOrNull()
        // Range states are drawn only once a RANGE selection holds two dates; tapping the start
        // day again gives two equal ends, drawn as FIRST.
        val isRange = selectionMode == SelectionMode.RANGE && selectedCals.size > 1
        val weeks = ArrayList<List<MonthCellDescriptor>>()
        // The year test ends December: next January has month 0 < 12 but a greater year. For
        // January, leading December days pass because their year is smaller. Each pass adds a full
        // week.
        while ((cal.get(Calendar.MONTH) < month.month + 1 || cal.get(Calendar.YEAR) < month.year) &&
            cal.get(Calendar.YEAR) <= month.year
        ) {
            val week = ArrayList<MonthCellDescriptor>(7)
            repeat(7) {
                val isCurrentMonth = cal.get(Calendar.MONTH) == month.month
                val isSelected = isCurrentMonth && selectedCals.any { sameDay(it, cal) }
                // Days padding in from neighbouring months are never selected or selectable.
                val isSelectable = isCurrentMonth && isInBounds(cal)
                var rangeState = MonthCellDescriptor.RangeState.NONE
                if (isRange && rangeStart != null && rangeEnd != null) {
                    rangeState = when {
                        sameDay(cal, rangeStart) -> MonthCellDescriptor.RangeState.FIRST
                        sameDay(cal, rangeEnd) -> MonthCellDescriptor.RangeState.LAST
                        cal.after(rangeStart) && cal.before(rangeEnd) -> MonthCellDescriptor.RangeState.MIDDLE
                        else -> MonthCellDescriptor.RangeState.NONE
                    }
                }
                val cell = MonthCellDescriptor(
                    cal.time, isCurrentMonth, isSelectable, isSelected, false, sameDay(cal, today), false,
                    cal.get(Calendar.DAY_OF_MONTH), rangeState, rangeState != MonthCellDescriptor.RangeState.NONE
                )
                // Fares are filled only for days of this month and only with instant search on.
                if (isCurrentMonth && instantSearchEnabled) cell.lowFareValueOneWay = fareText(cal)
                week.add(cell)
                cal.add(Calendar.DATE, 1)
            }
            weeks.add(week)
        }
        return weeks
    }

    /**
     * minDate is inclusive and maxDate exclusive, both compared at day start.
     */
    private fun isInBounds(cal: Calendar): Boolean = !cal.before(minCal) && cal.before(maxCal)

    /**
     * A fresh calendar at midnight of the default zone, so callers may change it freely.
     */
    private fun dayStart(date: Date): Calendar = Calendar.getInstance(locale).apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /**
     * The same calendar day, whatever the time of day.
     */
    private fun sameDay(a: Calendar, b: Calendar): Boolean =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)

    private inner class MonthAdapter : BaseAdapter() {
        private val weekdayNameFormat = SimpleDateFormat("EEE", locale)

        override fun getCount(): Int = months.size
        override fun getItem(position: Int): Any = months[position]
        override fun getItemId(position: Int): Long = position.toLong()
        // List rows take no item clicks; day taps arrive through the cells' own listeners.
        override fun isEnabled(position: Int): Boolean = false

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val monthView = convertView as? MonthView ?: MonthView.createView(
                parent, LayoutInflater.from(parent.context), weekdayNameFormat, dayClickListener,
                Calendar.getInstance(locale), Color.LTGRAY, true, Color.LTGRAY, decorators, locale, dayViewAdapter
            )
            // Reused month views get the current decorators again.
            monthView.decorators = decorators
            monthView.init(
                months[position], cells[position], false, returnDate, rangeSelected,
                tripType, instantSearchEnabled
            )
            return monthView
        }
    }
}
