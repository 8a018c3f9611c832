/*
 * Process-wide static holder for trip list items and named trip-entry lists. The getters return
 * the live collections, so all callers share and mutate the same objects, and the map keeps its
 * keys in insertion order.
 */
package app.search2;

import app.booking.TripEntry;
import app.model.ListItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TripCache {

    private static ArrayList<ListItem> trips = new ArrayList<>();
    private static Map<String, List<TripEntry>> tripLists = new LinkedHashMap<>();

    public static final ArrayList<ListItem> getTrips() {
        return TripCache.trips;
    }

    public static final Map<String, List<TripEntry>> getTripLists() {
        return TripCache.tripLists;
    }
}
