package merge;

import state.AccountHelper;

import org.rekotlin.Action;
import app.booking2.Trip;
import app.event.NoTripFoundEvent;
import events.TripsChangedEvent;
import events.TripsLoadedEvent;

import java.util.List;

/**
 * Folds an action into the trips of the account part of the root state.
 */
public final class FieldMerger22 {

    private FieldMerger22() {
    }

    public static AccountHelper merge(Action action, AccountHelper state) {
        AccountHelper current = state != null ? state : new AccountHelper();
        // Loaded trips fill the trips list, changed ones the upcoming list; the account is empty
        // while both are empty, and it has no trips once none were found or loaded.
        if (action instanceof TripsLoadedEvent) {
            List<Trip> trips = ((TripsLoadedEvent) action).getTrips();
            boolean empty = trips.isEmpty() && (current.getUpcomingTrips() == null || current.getUpcomingTrips().isEmpty());
            return new AccountHelper(trips, current.getUpcomingTrips(), current.isFlagsSet(), empty, empty);
        }
        if (action instanceof TripsChangedEvent) {
            List<Trip> upcoming = ((TripsChangedEvent) action).getTrips();
            boolean empty = upcoming.isEmpty() && (current.getTrips() == null || current.getTrips().isEmpty());
            return new AccountHelper(current.getTrips(), upcoming, current.isFlagsSet(), empty, empty);
        }
        if (action instanceof NoTripFoundEvent) {
            return new AccountHelper(current.getTrips(), current.getUpcomingTrips(), current.isFlagsSet(), true, current.isEmpty());
        }
        return current;
    }
}
