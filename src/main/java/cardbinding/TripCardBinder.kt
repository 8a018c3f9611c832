package cardbinding

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import app.analytics4.AnalyticsKey
import app.analytics4.AppUtils
import app.booking2.FlightSegment
import app.booking2.Trip
import app.config2.AppDataStore
import app.trip2.TripDatabase
import eventbus.EventBus
import events.CardActionEvent
import events.TripsLoadedEvent
import tripcard.TripCardView
import util.AddTripHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Fills the home page's trip cards from a trip or one of its flights. */
object TripCardBinder {

    /** Keeps a re-accommodated trip with the stored trips (under its booking) and posts them. */
    fun saveTrip(context: Context, trip: Trip) {
        val reference = trip.bookingReference ?: return
        TripDatabase.save(reference, AppUtils.toJsonArray(listOf(trip), Trip::class.java).toString()) { saved, store ->
            if (saved) EventBus.getInstance().post(TripsLoadedEvent(TripDatabase.parseTrips(store!!)))
        }
    }

    /** The add-trip event of a card, with where and how it was started. */
    fun trackEvent(context: Context, connectivityManager: ConnectivityManager, triggerPoint: String, flow: String) {
        AddTripHelper.loadEliteLevels { levels ->
            val data = AddTripHelper.buildAddTripData(
                context, levels, connectivityManager, triggerPoint = triggerPoint, triggerType = flow,
                isSelfReAccModeled = true, pageName = AnalyticsKey.HOME_PAGE.label
            )
            data.setEmbeddedMode(true)
            EventBus.getInstance().post(CardActionEvent("ADD_TRIP", data))
        }
    }

    fun showSelfReaccomodation(card: TripCardView) {
        card.messageText.text = AppDataStore.getLabel("tx_merciapps_flight_disruption_warning")
        card.messageText.visibility = View.VISIBLE
    }

    /** The flight's route, number and departure. */
    fun bindSegmentDetails(card: TripCardView, segment: FlightSegment) {
        card.routeText.text = "${segment.departureAirportCode ?: ""} - ${segment.arrivalAirportCode ?: ""}"
        card.flightText.text = segment.carrierCode + segment.flightNumber
        card.datesText.text = day(segment.departureTime)
    }

    /** The trip's route, dates and booking reference. */
    fun bindTrip(card: TripCardView, trip: Trip) {
        card.routeText.text = "${trip.originName ?: trip.originCode ?: ""} - ${trip.destinationName ?: trip.destinationCode ?: ""}"
        card.datesText.text = trip.dates ?: ""
        card.flightText.text = trip.bookingReference ?: ""
    }

    /** The card's action: the trip's details (the flight's, for a flight card). */
    fun bindActions(card: TripCardView, trip: Trip, segment: FlightSegment?, context: Context) {
        card.actionText.text = AppDataStore.getLabel("tx_merci_breadcrumbs_details")
        card.actionText.contentDescription = if (segment == null) trip.bookingReference else segment.carrierCode + segment.flightNumber
    }

    /** A display time (local wall clock kept as UTC millis) as its day. */
    private fun day(time: Long): String {
        val format = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        format.timeZone = java.util.TimeZone.getTimeZone("UTC")
        return format.format(Date(time))
    }
}
