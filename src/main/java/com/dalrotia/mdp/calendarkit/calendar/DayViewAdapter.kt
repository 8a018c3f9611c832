package com.dalrotia.mdp.calendarkit.calendar

/** Builds the content of an empty day cell and sets the cell's text views. */
interface DayViewAdapter {
    fun makeCellView(parent: CalendarCellView)
}
