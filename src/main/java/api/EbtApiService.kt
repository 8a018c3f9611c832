package api

import app.network.statuscodes.ResponseStatus
import requests.PreflightApiRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The bag-tag backend, through Retrofit. */
interface EbtApiService {
    /** Status 0 comes with the tag protocol; any other status names the failure. */
    @POST("preflight")
    suspend fun send(@Body request: PreflightApiRequest): Response<ResponseStatus>
}
