package app.zalrevel;

/**
 * The features that open a web page, as the page's source (the extra WV_SOURCE): the web view
 * picks its loading message and its bridge's answers by this code.
 */
public enum TripFeature {
    SEARCH("SEARCH"),
    TRIP_DETAILS("TRIP-DETAILS"),
    MY_TRIPS("MY-TRIPS"),
    CHECK_IN("CHECK-IN"),
    ADD_SERVICES("ADD-SERVICES"),
    FLIGHT_STATUS("FLIGHT-STATUS"),
    TIME_TABLE("TIME-TABLE"),
    SELF_REACCOMODATION("SELF-REACCOMODATION"),
    VIEW_PROFILE("VIEW-PROFILE");

    private final String code;

    TripFeature(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
