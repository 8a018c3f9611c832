package tripdata

import app.analytics5.PassProvider
import app.api.requests.CheckInRequest
import app.api.responses.CheckInResponse
import app.network.TripApi
import app.network2.ApiException
import kotlinx.coroutines.runBlocking

/**
 * Checks in through the DCS API and gives its answer, the check-in token. It blocks the calling
 * thread, so callers run it off the main thread.
 */
class ApiPassProvider(
    private val api: TripApi,
    private val repository: TripRepository
) : PassProvider {
    override fun createPasses(bcbps: List<String>): CheckInResponse = runBlocking {
        val response = api.checkIn(CheckInRequest(bcbps))
        response.body() ?: throw ApiException(null, response.code(), response.message())
    }
}
