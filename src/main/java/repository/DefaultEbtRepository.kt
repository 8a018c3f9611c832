package repository

import api.EbtApiService
import app.network2.ApiException
import client.ClientInfo
import datasource.EbtDataSource
import datasource.SettingsDataSource
import ebt.model.EbtInfo
import ebt.model.VerifyRequest
import preflight.PreflightRequest
import requests.UpdateApiRequest
import requests.UploadApiRequest
import retrofit2.Response
import wc.EbtResult
import xc.EbtRequest
import xc.ImageRequest

/**
 * The bag-tag backend as the library reaches it: the preflight through [ebtDataSource], as the
 * client the settings name, and the signing and checking of tag data through [ebtApiService].
 */
class DefaultEbtRepository(
    private val ebtDataSource: EbtDataSource,
    private val ebtApiService: EbtApiService,
    private val settingsDataSource: SettingsDataSource,
    private val protocolVersion: Int,
    private val programId: Int
) : EbtRepository {

    /** The protocol handed out is kept in the settings too. */
    override suspend fun preflight(): EbtResult {
        val clientInfo = ClientInfo(
            settingsDataSource.getAppUuid(),
            settingsDataSource.getOrCreateEnvironmentUuid(),
            settingsDataSource.getFrameworkVersion()
        )
        val result = ebtDataSource.preflight(PreflightRequest(clientInfo, protocolVersion), programId)
        result.configuration?.let { settingsDataSource.setProtocol(it) }
        return result
    }

    override suspend fun uploadEbtData(email: String?, ebtInfo: EbtInfo, request: EbtRequest): EbtResult =
        body(ebtApiService.upload(UploadApiRequest(email, ebtInfo, request.javaClass.simpleName,
            request.accessToken, (request as? ImageRequest)?.base64Image)))

    override suspend fun updateEbt(email: String, accessToken: String?, labelData: String, ebtInfo: EbtInfo): EbtResult =
        body(ebtApiService.update(UpdateApiRequest(email, accessToken, labelData, ebtInfo)))

    override suspend fun verifyEbtUpdate(request: VerifyRequest) {
        body(ebtApiService.verify(request))
    }

    override suspend fun verifyEbt(request: VerifyRequest) = verifyEbtUpdate(request)

    /** The answer's body; a refusal, or an answer without one, is an ApiException with its status. */
    private fun <T> body(response: Response<T>): T =
        response.body().takeIf { response.isSuccessful }
            ?: throw ApiException(null, response.code(), response.message())
}
