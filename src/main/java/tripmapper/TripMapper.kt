package tripmapper

import app.booking2.Trip
import app.checkin.CheckinObject
import app.flight.BoardingPass
import app.flight.FlightId

/** A trip as the check-in page and the boarding pass screens take it. */
object TripMapper {

    /**
     * The check-in form of a trip: its booking reference and traveller, the airline of its first
     * flight, its departure time and airport.
     */
    @JvmStatic
    fun toCheckinRequest(trip: Trip): CheckinObject {
        val first = trip.segments.firstOrNull()
        return CheckinObject(
            true, "", "PNR", trip.pnr ?: "", trip.lastName ?: "", trip.firstName ?: "", "",
            first?.carrierCode ?: "", "", trip.originCode ?: "", emptyMap<String, List<String>>(),
            trip.departureTimeMillis, ""
        )
    }

    /** The stored passes of the trip's booking for its traveller (last name, any case). */
    @JvmStatic
    fun toBoardingPasses(trip: Trip, flights: ArrayList<FlightId>): ArrayList<BoardingPass> {
        val passes = ArrayList<BoardingPass>()
        for (flight in flights) {
            for (pass in flight.paxIDs) {
                if (pass.pnr.equals(trip.pnr, true) && pass.lastName.equals(trip.lastName, true)) passes.add(pass)
            }
        }
        return passes
    }
}
