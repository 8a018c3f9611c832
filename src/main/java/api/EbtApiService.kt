package api

import app.network.statuscodes.ResponseStatus
import ebt.model.VerifyRequest
import requests.PreflightApiRequest
import requests.UpdateApiRequest
import requests.UploadApiRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import wc.EbtResult

/** The bag-tag backend, through Retrofit. */
interface EbtApiService {
    /** Status 0 comes with the tag protocol; any other status names the failure. */
    @POST("preflight")
    suspend fun send(@Body request: PreflightApiRequest): Response<ResponseStatus>

    /** The data of a request (owner, profile, configuration, image), signed for the tag read. */
    @POST("upload")
    suspend fun upload(@Body request: UploadApiRequest): Response<EbtResult>

    /** The bag label of the check-in's label data, signed for the tag read. */
    @POST("update")
    suspend fun update(@Body request: UpdateApiRequest): Response<EbtResult>

    /** Confirms that the tag holds what was signed for it. */
    @POST("verify")
    suspend fun verify(@Body request: VerifyRequest): Response<Unit>
}
