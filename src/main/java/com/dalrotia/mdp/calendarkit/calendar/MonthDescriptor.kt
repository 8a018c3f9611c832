package com.dalrotia.mdp.calendarkit.calendar

import java.util.Date

/** One month of the calendar: month (0-11), year, its first day and its name. */
class MonthDescriptor(val month: Int, val year: Int, val date: Date, var label: String) {
    override fun toString(): String = "MonthDescriptor{label=$label, month=$month, year=$year}"
}
