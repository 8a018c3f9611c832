package app.trips

/** What a trip event says of the booking beyond its trips: its reference and its flow (REVENUE, AWARD …). */
data class TripMetadata(val bookingReference: String, val flow: String)
