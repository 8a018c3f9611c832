package app.service

import app.config2.AppDataStore
import app.model.DateOption
import com.dalrotia.mdp.reduxAppStore.models.flightStatus.FlightStatusCalendar
import com.dalrotia.mdp.reduxAppStore.models.flightStatus.FlightStatusData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The flight-status search form's days. loadStatus sets the days asked for and reports them to
 * the observer; an observer set before any load gets today. Days may be picked from today up to
 * the parameter flightStatusWindow (days, 3 when not set) ahead. pause and stop hold the reports
 * back until the next load; cancel drops the days loaded.
 */
class FlightStatusService {

    private var observer: ((FlightStatusData?) -> Unit)? = null
    private var status: FlightStatusData? = null
    private var reporting = true

    fun observeFlightStatus(observer: (FlightStatusData?) -> Unit) {
        this.observer = observer
        if (status == null) status = build(System.currentTimeMillis(), System.currentTimeMillis())
        report()
    }

    fun loadStatus(from: Long, to: Long) {
        status = build(from, to)
        reporting = true
        report()
    }

    fun pause() {
        reporting = false
    }

    fun cancel() {
        status = null
    }

    fun stop() {
        reporting = false
    }

    private fun report() {
        if (reporting) observer?.invoke(status)
    }

    private fun build(from: Long, to: Long): FlightStatusData {
        val window = AppDataStore.getParameter("flightStatusWindow").toIntOrNull() ?: 3
        val last = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, window) }.timeInMillis
        val locale = Locale.getDefault()
        fun text(pattern: String) = SimpleDateFormat(pattern, locale).format(from)
        val zone = TimeZone.getDefault().id
        return FlightStatusData(
            FlightStatusCalendar(
                from, to, "O", last, DateOption(text("EEE, d MMM"), text("dd MMM yyyy"), zone),
                text("d"), text("MMM"), from, text("EEEE")
            )
        )
    }
}
