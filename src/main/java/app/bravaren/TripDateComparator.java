/*
 * Orders Trip objects ascending by the key that TripDateKeys.getDateKey gives them; compareValues
 * puts null keys before non-null ones. UpcomingTripsPresenter uses it to sort upcoming trips.
 */
package app.bravaren;

import app.booking2.Trip;

import kotlin.comparisons.ComparisonsKt;

import dates.TripDateKeys;

import java.util.Comparator;

public final class TripDateComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Trip tripA = (Trip) first;
        TripDateKeys tripDateKeys = TripDateKeys.INSTANCE;
        return ComparisonsKt.compareValues(tripDateKeys.getDateKey(tripA), tripDateKeys.getDateKey((Trip) second));
    }
}
