package cardbinding

import android.content.Context
import android.view.View
import app.booking2.FlightSegment
import app.booking2.Trip
import app.config2.AppDataStore
import app.flight.request.FlightRequest
import app.flightstatus.openFlightStatusPage
import tripcard.TripCardView
import java.util.concurrent.TimeUnit

/**
 * The flight status of the home page's flight cards: a flight that departs within the parameter
 * flightStatusWindow (days) shows its status (or "Flight status"), and a tap on it opens the
 * flight-status page for the flight's number, airline, departure day and airport.
 */
class FlightStatusBinder {

    fun bind(context: Context, cards: Map<FlightSegment, TripCardView>, trip: Trip) {
        val window = TimeUnit.DAYS.toMillis(AppDataStore.getParameter("flightStatusWindow").toLongOrNull() ?: 0L)
        val now = System.currentTimeMillis()
        for ((segment, card) in cards) {
            val departure = segment.departureTimeUtc
            if (departure < now - TimeUnit.DAYS.toMillis(1) || departure > now + window) continue
            card.statusText.text = segment.statusText.ifEmpty { AppDataStore.getLabel("tx_merci_text_flight_status") }
            card.statusText.visibility = View.VISIBLE
            card.statusText.setOnClickListener { openFlightStatus(context, segment) }
        }
    }

    private fun openFlightStatus(context: Context, segment: FlightSegment) {
        val (url, params) = FlightRequest.buildFlightStatusRequest(
            context, segment.flightNumber, segment.departureTime,
            segment.departureAirportCode ?: "", segment.carrierCode
        )
        openFlightStatusPage(context, "HOME", url, params)
    }
}
