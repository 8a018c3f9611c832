package upcoming

import app.booking2.Trip

/** Reads the stored boarding passes for a trip's check-in. */
interface BoardingPassDBWorker {

    /** The callback gets the stored passes (a JSON array of flights, or null) and the trip. */
    fun fetchBoardingPasses(callback: (String?, Trip) -> Unit, trip: Trip)
}
