package app.api.responses

/** The DCS API's POST checkin answer (TripApi): the check-in token, a JWT. */
data class CheckInResponse(val token: String? = null)
