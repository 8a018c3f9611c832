package app.webview

import app.flight.FlightId
import org.rekotlin.Action

/** The updated upcoming boarding passes; the store keeps them in BoardingPassState. */
class UpdatedBoardingPassListType(val boardingPasses: List<FlightId>) : Action
