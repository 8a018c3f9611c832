package com.dalrotia.mdp.reduxAppStore.models.flightStatus

import app.model.DateOption

/**
 * The days a flight-status search asks for, as the search form shows them: [origin] and
 * [destination] are the first and last day asked for (millis), [returnDate] the last day that
 * may be picked, [searchParams] the day as a date option whose value is the time zone the days
 * are in; [departureText], [monthName] and [dayText] show the first day (day of month, month,
 * day of week), [date] is its time.
 */
class FlightStatusCalendar(
    val origin: Long,
    val destination: Long,
    val tripType: String,
    val returnDate: Long,
    val searchParams: DateOption,
    val departureText: String,
    val monthName: String,
    val date: Long,
    val dayText: String
)

/** A flight-status search's state: the days it asks for. */
class FlightStatusData(val calendarData: FlightStatusCalendar)
