package tripdata;

import eligibility.EligibleTripList;

/**
 * Supplies the eligible-trip list. Where it comes from is up to implementations.
 */
public interface TripRepository {
    EligibleTripList getRepository();
}
