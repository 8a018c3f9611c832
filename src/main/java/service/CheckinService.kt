package service

import app.checkin.CheckinObject

/**
 * Keeps the check-in form's choices in one CheckinObject (identification form, airline, departure
 * date, boarding point, names and numbers) and reports it to the listener after each change.
 * While paused or stopped, changes are kept but not reported.
 */
class CheckinService {

    private val checkin = CheckinObject()
    private var listener: ((CheckinObject) -> Unit)? = null
    private var reporting = true

    /** The listener gets the current object at once, then after each change. */
    fun setCheckinListener(listener: (CheckinObject) -> Unit) {
        this.listener = listener
        reporting = true
        report()
    }

    fun setIdentificationKey(key: String) = change { formOfIdentification = key }

    fun setAirline(airlineCode: String) = change { this.airlineCode = airlineCode }

    fun setDepartureDate(time: Long) = change { this.time = time }

    fun setAirport(airportCode: String) = change { depAirportIATA = airportCode }

    fun submit(
        lastName: String,
        firstName: String,
        eTicketNumber: String?,
        bookingRef: String?,
        freqFlyerNumber: String?,
        identificationFormMap: Map<String, List<String>>?
    ) = change {
        this.lastName = lastName
        this.firstName = firstName
        this.eTicketNumber = eTicketNumber
        this.bookingRef = bookingRef
        this.freqFlyerNumber = freqFlyerNumber
        this.identificationFormMap = identificationFormMap
    }

    fun pauseUpdates() {
        reporting = false
    }

    fun releaseListeners() {
        listener = null
    }

    fun stopUpdates() {
        reporting = false
    }

    private fun change(update: CheckinObject.() -> Unit) {
        checkin.update()
        report()
    }

    private fun report() {
        if (reporting) listener?.invoke(checkin)
    }
}
