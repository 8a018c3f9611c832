package repository

import ebt.model.EbtInfo
import ebt.model.VerifyRequest
import wc.EbtResult
import xc.EbtRequest

/** The bag-tag backend as the library uses it. */
interface EbtRepository {
    /** The tag protocol ([EbtResult.configuration]) for this client. */
    suspend fun preflight(): EbtResult

    /** Signs the data of [request] for the tag read as [ebtInfo]. */
    suspend fun uploadEbtData(email: String?, ebtInfo: EbtInfo, request: EbtRequest): EbtResult

    /** Signs the bag label in [labelData] for the tag read as [ebtInfo], for the traveller [email]. */
    suspend fun updateEbt(email: String, accessToken: String?, labelData: String, ebtInfo: EbtInfo): EbtResult

    suspend fun verifyEbtUpdate(request: VerifyRequest)

    suspend fun verifyEbt(request: VerifyRequest)
}
