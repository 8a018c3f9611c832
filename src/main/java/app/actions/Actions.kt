package app.actions

import app.flight.FlightId
import org.rekotlin.Action

// Events posted on eventbus.EventBus; as Actions they also reach the store (see merge/).

/** The boarding passes a web check-in returned; the store keeps them in BoardingPassState. */
class BoardingPassListType(val boardingPasses: List<FlightId>) : Action

/** A trip a web page asked to keep, as JSON, and whether the member declined it. */
class TripPersist(val json: String, val isDeclined: Boolean)
