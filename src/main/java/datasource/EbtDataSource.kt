package datasource

import preflight.PreflightRequest
import wc.EbtResult

/** The backend of the bag-tag library. */
interface EbtDataSource {
    suspend fun preflight(request: PreflightRequest, programId: Int): EbtResult
}
