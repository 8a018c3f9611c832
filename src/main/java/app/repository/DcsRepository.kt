package app.repository

import app.api.responses.EligibleTrip
import app.model.Bag
import controller.FlowController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The airline's departure-control system, as the bag screens use it: eligible trips and check-in. */
class DcsRepository {
    /** The eligible trips, with their bags, of the boarding passes the framework was started with. */
    suspend fun eligibleTrips(): List<EligibleTrip> = withContext(Dispatchers.IO) {
        FlowController.instance.itemsProvider.items
    }

    /** Checks in [bag], named to the DCS by its label data, and gives the check-in token (a JWT). */
    suspend fun checkIn(bag: Bag?): String = withContext(Dispatchers.IO) {
        FlowController.instance.passProvider.createPasses(listOfNotNull(bag?.labelData)).token
            ?: throw IllegalStateException("The check-in gave no token.")
    }
}
