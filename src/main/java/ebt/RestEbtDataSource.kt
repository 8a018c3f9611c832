/*
 * Sends a preflight request on the IO dispatcher and turns the reply into an EbtResult holding the
 * body's protocol, or into a thrown exception. A reply that succeeds at the HTTP level still fails
 * unless its body's statusCode is 0.
 */
package ebt

import android.content.Context
import api.EbtApiService
import datasource.EbtDataSource
import app.network2.ApiException
import app.network2.DefaultErrorResponse
import app.network2.DefaultFailure
import app.network2.UnknownErrorResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wc.EbtResult
import preflight.PreflightRequest
import requests.PreflightApiRequest

internal class RestEbtDataSource(
    private val context: Context,
    private val ebtApiService: EbtApiService,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : EbtDataSource {

    override suspend fun preflight(
        request: PreflightRequest,
        programId: Int
    ) : EbtResult = withContext(ioDispatcher){
        try{
            val httpResponse = ebtApiService.send(PreflightApiRequest(request, programId))
            // A successful HTTP status with a null body takes the else branch, so it is judged by
            // its HTTP code alone.
            if(httpResponse.isSuccessful && httpResponse.body() != null){
                val body = httpResponse.body()!!
                if(body.statusCode == -127) throw UnknownErrorResponse()
                if(body.statusCode != 0){
                    // mappedStatusCode is used as a string resource id, so the wrapped message is
                    // the localized text.
                    val errorMessage = context.getString(body.mappedStatusCode)
                    throw ApiException(Exception(errorMessage),
                        body.statusCode,
                        body.statusMessage)
                }
                EbtResult(body.protocol)
            }else{
                // Only 400 and 401 get their own exception types; any other code is carried in the
                // ApiException.
                when (httpResponse.code()) {
                    400 -> throw DefaultFailure()
                    401 -> throw DefaultErrorResponse()
                    else -> throw ApiException(Exception(), httpResponse.code(), null)
                }
            }
        }catch (e:Exception){
            // ApiException instances pass through unchanged; anything else thrown in the try,
            // network errors included, is wrapped with a null code and message.
            if (e is ApiException) throw e
            else throw ApiException(e, null, null)
        }
    }

}
