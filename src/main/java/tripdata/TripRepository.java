/*
 * Contract for any type that can hand out the AppRepository.
 */
package tripdata;

import domain.AppRepository;

public interface TripRepository {
    AppRepository getRepository();
}
