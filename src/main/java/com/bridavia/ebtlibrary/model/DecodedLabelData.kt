package com.bridavia.ebtlibrary.model

/**
 * The payload of the check-in token (a JWT) a bag tag is written with: what the bag label shows.
 * [flightCodes] holds one segment per flight, comma-separated; each segment has the flight code at
 * [0, 6), the day of the year at [6, 9) and the destination at [13, 16). The day of the year is
 * counted from [referenceYear] and [referenceMonth].
 */
data class DecodedLabelData(
    val name: String = "",
    val bookingProvider: String = "",
    val destination: String = "",
    val flightCodes: String = "",
    val referenceYear: Int = 0,
    val referenceMonth: Int = 0
)
