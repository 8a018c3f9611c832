/*
 * Obtains access tokens for two gateway endpoints, a general token and an instant search token,
 * and hands each back through a callback as (token, error). Each token and its absolute expiry
 * time are cached in AppPreferences. A cached token is returned while it is more than a minute
 * from expiry. Otherwise a form POST is sent through DapiClient.requestDispatcher and the response
 * is parsed and stored. The instant search path runs inside a coroutine kept in job so cancelJob
 * can stop it, and it also requests again when the search origin differs from the one stored with
 * the last token.
 */
package app.auth.token

import app.booking.SearchData
import app.config2.AppDataStore
import app.flight.request.DxApiController
import logging.Logger
import app.network.DapiClient
import app.network.RequestCallback
import prefs.AppPreferences
import app.util.toJsonObject
import com.dalrotia.dxapi.invoker.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.Date

object TokenManager {
    /**
     * Sent as REQ_TAG with instant search token requests so the dispatcher can tell them apart
     * from general token requests.
     */
    private val instantSearchTokenTag = "instant__search_dapi_token_tag"
    private val dapiTokenTag = "dapi_token_tag"
    /**
     * Holds only the most recent instant search coroutine; each call to fetchInstantSearchToken
     * replaces it, so cancelJob reaches only the latest one.
     */
    private var job: Job? = null

    /**
     * Headers shared by both token requests; the X-D-Token value is read from the dispatcher again
     * on every call rather than cached here.
     */
    private fun dapiHeaders(): Map<String, String> {
        return mapOf(
            "Content-type" to "application/x-www-form-urlencoded",
            "origin" to AirlineConfig.origin,
            "X-D-Token" to DapiClient.requestDispatcher.getDistilToken().toString()
        )
    }

    /**
     * Form fields for the general token request, all read from AirlineConfig at call time.
     */
    private fun tokenRequestParams(): Map<String, String> {
        return mapOf(
            "client_id" to AirlineConfig.airlineClientId,
            "grant_type" to AirlineConfig.airlineGrantType,
            "client_secret" to AirlineConfig.airlineClientSecret
        )
    }

    /**
     * The inner map is turned into a list of key/value JSON objects, wrapped under "keyValuePairs"
     * and sent as the string field "fact". The outer client_id and secret come from AppDataStore,
     * while the inner ones come from AirlineConfig.
     */
    private fun instantSearchTokenParams(searchData: SearchData): Map<String, Any> {
        val client = mapOf(
            "flow" to if (searchData.isPayWithMilesChecked) "AWARD" else "REVENUE",
            "originCity" to searchData.airportData.origin,
            "client_id" to AirlineConfig.airlineInstantSearchClientId,
            "grant_type" to AirlineConfig.airlineGrantType,
            "client_secret" to AirlineConfig.airlineInstantSearchClientSecret,
            "guest_office_id" to DxApiController.officeId,
            "client" to dxApiClient,
            "channel" to "DESKTOP"
        )
        // For example, the entry "channel" to "DESKTOP" becomes an object with "key" set to
        // "channel" and "value" set to "DESKTOP"; with pay-with-miles checked, "flow" is sent as
        // "AWARD".
        val keyValuePairs = client.map { clientEntry ->
            JSONObject().apply {
                put("key", clientEntry.key)
                put("value", clientEntry.value)
            }
        }

        val fact = hashMapOf("keyValuePairs" to keyValuePairs).toJsonObject()
        return mapOf(
            "client_id" to AppDataStore.getParameter("airlineInstantSearchClientId"),
            "grant_type" to "client_credentials",
            "client_secret" to AppDataStore.getParameter("airlineInstantSearchClientSecret"),
            "fact" to fact.toString(),
        )
    }

    /**
     * Every read reconfigures the DxApiController client with base URL and credentials before
     * returning it, so reading this property has side effects.
     */
    private val dxApiClient: ApiClient
        get() {
            DxApiController.getClient().setSDKBaseInformation(
                AirlineConfig.dcApiBaseUrl,
                AirlineConfig.airlineClientId,
                AirlineConfig.airlineClientSecret,
                AirlineConfig.airlineSampleCode,
                AirlineConfig.airlineCode
            )
            return DxApiController.getClient().client
        }
    /**
     * On a cache hit the error argument is an empty string, while on a fresh success it is null,
     * so callers should test the token rather than the error.
     */
    fun fetchDapiToken(callback: (String?, String?) -> Unit) {
        val prefs = AppPreferences.preferences
        val storedToken = prefs.getString("dapi_access_token", "") ?: ""

        // Check if the token is still valid
        if (storedToken.isNotEmpty() && !isTokenExpired(prefs.getLong("expires_in", 0))) {
            callback(storedToken,"")
            return
        }

        // Use default headers and token request parameters
        val headers = dapiHeaders()
        val params = tokenRequestParams()

        // The base URL is joined directly to "token", so it must already end with a path
        // separator.
        val url = "${AirlineConfig.authenticationGatewayUrl}token"

        DapiClient.requestDispatcher.send(
            mapOf(
                DapiClient.RequestKey.URL to url,
                DapiClient.RequestKey.METHOD to "POST",
                DapiClient.RequestKey.TYPE to "FORM",
                DapiClient.RequestKey.REQUEST_HEADERS to headers,
                DapiClient.RequestKey.POST_PARAM to params,
                DapiClient.RequestKey.DISTIL_TOKEN_NEEDED to true,
                DapiClient.RequestKey.REQ_TAG to dapiTokenTag
            ),
            object : RequestCallback {
                override fun onSuccess(
                    reqTag: String,
                    data: String,
                    originalRequest: Map<DapiClient.RequestKey, Any>
                ) {
                    // A missing field, a malformed body or a non-numeric expires_in all land in
                    // the catch block and are reported as the error argument.
                    try {
                        val accessToken = JSONObject(data).getString("access_token")
                        val expiresIn = JSONObject(data).getString("expires_in")
                        AppPreferences.preferences.edit().apply {
                            putString("dapi_access_token", accessToken)
                            // expires_in is in seconds and is stored as absolute epoch
                            // milliseconds, e.g. 3600 becomes now + 3,600,000; the key
                            // "expires_in" therefore holds a point in time, not a duration.
                            val newExpirationTime = Date().time + (expiresIn.toLong() * 1000)
                            putLong( "expires_in",newExpirationTime)
                            apply()
                        }
                        callback(accessToken,null)
                    } catch (exp: Exception) {
                        Logger.log(exp.toString())
                        callback(null, exp.toString())
                    }
                }

                override fun onError(
                    reqTag: String,
                    error: String,
                    originalRequest: Map<DapiClient.RequestKey, Any>
                ) {
                    // The callback runs before the log line.
                    callback(null,error)
                    Logger.log("Dapi access token error: $error")
                }
            }
        )
    }

    fun fetchInstantSearchToken(searchData: SearchData, callback: (String?, String?) -> Unit) {
         // A fresh scope on Dispatchers.Default is created per call; only its Job is kept.
         job = CoroutineScope(Dispatchers.Default).launch{
             val prefs = AppPreferences.preferences
             val storedToken = prefs.getString("instant_search_access_token", "") ?: ""

             // Check if the token is still valid
             if (storedToken.isNotEmpty()) {
                 // A stored token is reused only if it is unexpired and the requested origin
                 // matches the origin saved with it; otherwise a new token is requested.
                 if (!isTokenExpired(prefs.getLong("instant_search_token_expires_in", 0)) && !isOriginChanged(searchData)) {
                     // This guard covers only the cached path; the network callbacks below run
                     // without an isActive check.
                     if (isActive) { // Check if this job is still active before using it
                         callback(storedToken, "")
                     }
                     return@launch
                 }
             }

             // Use default headers and instant search token parameters
             val headers = dapiHeaders()
             val params = instantSearchTokenParams(searchData)

             val instantSearchUrl = "${AirlineConfig.airlineInstantSearchAuthGateWayUrl}token"

             withContext(Dispatchers.IO) {
                 DapiClient.requestDispatcher.send(
                     mapOf(
                         DapiClient.RequestKey.URL to instantSearchUrl,
                         DapiClient.RequestKey.METHOD to "POST",
                         DapiClient.RequestKey.TYPE to "FORM",
                         DapiClient.RequestKey.REQUEST_HEADERS to headers,
                         DapiClient.RequestKey.POST_PARAM to params,
                         DapiClient.RequestKey.DISTIL_TOKEN_NEEDED to true,
                         DapiClient.RequestKey.REQ_TAG to instantSearchTokenTag,
                         DapiClient.RequestKey.BODY_CONTENT_TYPE to "application/x-www-form-urlencoded"
                     ),
                     object : RequestCallback {
                         override fun onSuccess(
                             reqTag: String,
                             data: String,
                             originalRequest: Map<DapiClient.RequestKey, Any>
                         ) {
                             try {
                                 val accessToken = JSONObject(data).getString("access_token")
                                 val expiresIn = JSONObject(data).getString("expires_in")
                                 AppPreferences.preferences.edit().apply {
                                     putString("instant_search_access_token", accessToken)
                                     val newExpirationTime = Date().time + (expiresIn.toLong() * 1000)
                                     putLong("instant_search_token_expires_in", newExpirationTime)
                                     // Stored with the token so isOriginChanged can compare later
                                     // searches against the origin this token was issued for.
                                     putString("previously_searched_origin", searchData.airportData.origin)
                                     apply()
                                 }
                                 callback(accessToken,null)
                             } catch (exp: Exception) {
                                 Logger.log(exp.toString())
                                 callback(null, exp.toString())
                             }
                         }

                         override fun onError(
                             reqTag: String,
                             error: String,
                             originalRequest: Map<DapiClient.RequestKey, Any>
                         ) {
                             callback(null,error)
                             Logger.log("Access token for instant search error: $error")
                         }
                     }
                 )
             }
        }
    }


    /**
     * Treats a token as expired one minute early: with expiry 1,000,000 it counts as expired once
     * now passes 940,000. The default of 0 makes a missing expiry always count as expired.
     */
    private fun isTokenExpired(expiry: Long): Boolean {
        return Date().time > expiry - 60000 // 1 minute buffer
    }

    private fun isOriginChanged(searchData: SearchData):Boolean{
        val prefs = AppPreferences.preferences
        // Defaults to an empty string when nothing is stored, so any non-empty origin counts as
        // changed.
        val previousSearchedOrigin = prefs.getString("previously_searched_origin", "")
        return searchData.airportData.origin != previousSearchedOrigin
    }

    /**
     * Does nothing if no instant search coroutine has started yet.
     */
    fun cancelJob() {
        job?.cancel()
    }
}
