package app.galdelix

/** How a retrieval of the frequent flyer's trips ended (FfTripRetriever's callback). */
enum class TripResult {
    SUCCESS,
    NO_TRIP_FUOUND,
    NO_NETWORK_AVAILABLE,
    NETWORK_CLIENT_ERROR,
    TRIP_RETRIEVE_FAILED
}
