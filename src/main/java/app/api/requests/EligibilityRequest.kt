package app.api.requests

/** Body of the DCS API's POST eligible (TripApi): the boarding passes (BCBP strings) to check for bags. */
data class EligibilityRequest(val bcbps: List<String>)
