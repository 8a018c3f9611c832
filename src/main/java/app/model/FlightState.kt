package app.model

import app.api.responses.EligibleTrip

/** The eligible trips of the boarding passes, as the bag screens wait for them. */
sealed class FlightState {
    object Loading : FlightState()

    data class Success(val trips: List<EligibleTrip>) : FlightState()

    object Error : FlightState()
}
