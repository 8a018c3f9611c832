package merge;

import state.AccountHelper;

import org.rekotlin.Action;
import app.booking2.Trip;
import app.event.NoTripFoundEvent;
import events.TripsChangedEvent;
import events.TripsLoadedEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Folds an action into the trips of the account part of the root state.
 */
public final class AccountHelperMerger {

    private AccountHelperMerger() {
    }

    public static AccountHelper merge(Action action, AccountHelper state) {
        AccountHelper current = state != null ? state : new AccountHelper();
        // Loaded trips are the whole stored list: the past and expired ones fill the trips list (the
        // past tab), the others the upcoming list. Changed ones replace the past list (the past
        // tab's list once its last trip is deleted), leaving the upcoming list as it is. A
        // retrieval that found no trip list (NoTripFoundEvent) marks the account as having none
        // and empty; a list loaded or changed afterwards clears both marks.
        if (action instanceof TripsLoadedEvent) {
            List<Trip> past = new ArrayList<>();
            List<Trip> upcoming = new ArrayList<>();
            for (Trip trip : ((TripsLoadedEvent) action).getTrips()) {
                (trip.isPast() || trip.isExpired() ? past : upcoming).add(trip);
            }
            return new AccountHelper(past, upcoming, current.isFlagsSet(), false, false);
        }
        if (action instanceof TripsChangedEvent) {
            List<Trip> past = ((TripsChangedEvent) action).getTrips();
            return new AccountHelper(past, current.getUpcomingTrips(), current.isFlagsSet(), false, false);
        }
        if (action instanceof NoTripFoundEvent) {
            return new AccountHelper(current.getTrips(), current.getUpcomingTrips(), current.isFlagsSet(), true, true);
        }
        return current;
    }
}
