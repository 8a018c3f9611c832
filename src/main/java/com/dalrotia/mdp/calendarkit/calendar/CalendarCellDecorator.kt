package com.dalrotia.mdp.calendarkit.calendar

import java.util.Date

/** Changes the look of a day cell after the month has bound it. */
interface CalendarCellDecorator {
    fun decorate(cellView: CalendarCellView, date: Date)
}
