package app.util;

/**
 * Converting a distance from meters to miles.
 */
public final class DistanceUtilsKt {
    /**
     * A zero distance returns -1, not 0. Otherwise 1609.34 m is one mile, so 3218.68 m gives 2.0.
     */
    public static final double metersToMiles(double i) {
        if (i == 0.0) {
            return -1;
        }
        return i / 1609.34;
    }
}
