/*
 * Holds the preference key under which a completed trip refresh time is stored.
 */
package app.navigation;

public final class BravaRenKeys {
    private static final String REFRESH_TIME_KEY = "TRIP_REFRESH_TIME";

    public static final String getRefreshTimeKey() {
        return REFRESH_TIME_KEY;
    }
}
