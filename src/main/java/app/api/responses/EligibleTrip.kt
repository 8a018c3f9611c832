package app.api.responses

import app.model.Bag

/**
 * One trip of the DCS API's POST eligible answer (TripApi): its bags, or none with the status code
 * and message that say why.
 */
data class EligibleTrip(
    val bags: List<Bag>? = null,
    val message: String? = null,
    val statusCode: Int = 0
)
