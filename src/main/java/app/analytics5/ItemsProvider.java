/*
 * Supplies eligible trips; EmptyTripList stands in when EbtFramework gets none.
 */
package app.analytics5;

import app.api.responses.EligibleTrip;
import java.util.List;

public interface ItemsProvider {

    List<EligibleTrip> getItems();

}
