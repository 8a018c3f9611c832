/*
 * Singleton ItemsProvider whose getItems always throws UnsupportedOperationException, so callers
 * must not ask it for items.
 */
package tripdata;

import java.util.List;

import app.analytics5.ItemsProvider;

import app.api.responses.EligibleTrip;

public final class EmptyTripList implements ItemsProvider {
    public static final EmptyTripList INSTANCE = new EmptyTripList();

    private EmptyTripList() {
        super();
    }

    @Override
    public List<EligibleTrip> getItems() {
        throw new UnsupportedOperationException();
    }
}
