package app.booking;

/**
 * One route of the route restrictions: its key ("DEP-ARR") and the window in which it is on sale,
 * each bound in milliseconds or null when the route gives none.
 */
public final class TripEntry {
    private final String routeKey;
    private final Long startTimeMillis;
    private final Long endTimeMillis;

    public TripEntry(String routeKey, Long startTimeMillis, Long endTimeMillis) {
        this.routeKey = routeKey;
        this.startTimeMillis = startTimeMillis;
        this.endTimeMillis = endTimeMillis;
    }

    public final String getRouteKey() {
        return routeKey;
    }

    public final Long getStartTimeMillis() {
        return startTimeMillis;
    }

    public final Long getEndTimeMillis() {
        return endTimeMillis;
    }

    @Override
    public String toString() {
        return "TripEntry(routeKey=" + routeKey + ", startTimeMillis=" + startTimeMillis + ", endTimeMillis=" + endTimeMillis + ")";
    }
}
