package app.api.requests

/** Body of the DCS API's POST checkin (TripApi): the boarding passes (BCBP strings) to check in. */
data class CheckInRequest(val bcbps: List<String>)
