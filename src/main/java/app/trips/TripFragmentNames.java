/*
 * Singleton holding two fixed fragment tag strings, one for upcoming trips and one for past trips,
 * set in the static block and read through getters.
 */
package app.trips;

public final class TripFragmentNames {
    public static final TripFragmentNames INSTANCE;
    private static final String PAST_TRIP_FRAGMENT;
    private static final String UPCOMING_TRIP_FRAGMENT;

    static {
        TripFragmentNames tripFragmentNames = new TripFragmentNames();
        INSTANCE = tripFragmentNames;
        UPCOMING_TRIP_FRAGMENT = "UPCOMING_TRIP_FRAGMENT";
        PAST_TRIP_FRAGMENT = "PAST_TRIP_FRAGMENT";
    }

    private TripFragmentNames() {
    }

    /**
     * Returns the past-trip tag, "PAST_TRIP_FRAGMENT".
     */
    public final String getDorroVikFragment() {
        return PAST_TRIP_FRAGMENT;
    }

    public final String getUpcomingTripFragment() {
        return UPCOMING_TRIP_FRAGMENT;
    }
}
