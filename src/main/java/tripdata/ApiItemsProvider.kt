package tripdata

import app.analytics5.ItemsProvider
import app.api.requests.EligibilityRequest
import app.api.responses.EligibleTrip
import app.network.TripApi
import app.network2.ApiException
import kotlinx.coroutines.runBlocking

/**
 * The eligible trips of the boarding passes [bcbps], asked of the DCS API. It blocks the calling
 * thread, so callers run it off the main thread.
 */
class ApiItemsProvider(
    private val api: TripApi,
    private val repository: TripRepository,
    private val bcbps: List<String>
) : ItemsProvider {
    override fun getItems(): List<EligibleTrip> = runBlocking {
        val response = api.getEligibleTrips(EligibilityRequest(bcbps))
        response.body() ?: throw ApiException(null, response.code(), response.message())
    }
}
