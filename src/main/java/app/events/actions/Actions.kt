package app.events.actions

import app.timetable.model.TimeTableData
import app.timetable.model.TimeTableWebViewData
import org.rekotlin.Action

// Time table store actions, posted on eventbus.EventBus (see merge/TimeTableStateMerger).

/** The time table data to keep, and to store when it asks to be. */
class StoreTimeTableEvent(val timeTableData: TimeTableData) : Action

/** An airport chosen in the time table form, with its position [index]. */
class AirportDataEvent(val airportCode: String, val index: Int) : Action

class DateRangeEvent(val beginDate: Long, val endDate: Long, val defaultIndex: Int) : Action

/** The time table's web page to open: its title, flow type and what it is asked for (see merge/WebViewStateMerger). */
class TimeTableWebViewEvent(val title: String, val type: String, val webViewData: TimeTableWebViewData) : Action
