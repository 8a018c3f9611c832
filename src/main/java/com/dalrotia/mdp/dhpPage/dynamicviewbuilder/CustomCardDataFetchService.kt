/*
 * Fetches the data for one custom card in the background and saves it for the page. The static
 * start method packs the URL, card id, card type and parameter map into an intent and enqueues it.
 * onHandleWork turns that intent into a JSON POST through DapiClient and registers the service
 * itself as the callback. The card id, URL and parameter map ride along in the request's body
 * parameters, so onSuccess can read them back from originalRequest. storeCustomCard then records
 * the id in preferences, writes the payload to the database and refreshes the page.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import app.lansarix.LansaRixManager
import logging.Logger
import app.network.DapiClient
import app.network.RequestCallback
import org.json.JSONObject
import prefs.AppPreferences
import app.store.DatabaseAccess
import validation.RewardsValidator

class CustomCardDataFetchService : JobIntentService(), RequestCallback {
    override fun onHandleWork(intent: Intent) {
        // If the extra is missing or is not a HashMap, an empty map is used instead. The request
        // still goes out, but storeCustomCard drops any result whose parameter map is empty.
        val params: HashMap<String, String> =
            if (intent.getSerializableExtra("basefactsMap") != null) {
                intent.getSerializableExtra("basefactsMap") as? HashMap<String, String>
                    ?: HashMap()
            } else {
                HashMap()
            }

        val url = intent.getStringExtra("url") ?: ""
        val id = intent.getStringExtra("id") ?: ""
        val cardType = intent.getStringExtra("cardType") ?: ""

        // An empty URL ends the work here: nothing is dispatched and neither callback runs.
        if (url.length > 0) {
            val requestData = buildRequestJson(url, params)
            val baseFactsUrl = requestData.first
            val postData = requestData.second
            // These values are not sent as request JSON. They travel with the request so that
            // storeCustomCard can recover them from originalRequest under the same three keys.
            val bodyParam = buildBodyParams(id, url, params)

            Logger.logDebug(baseFactsUrl)

            // The card type is the request tag, and onSuccess passes its reqTag to storeCustomCard
            // as the card type.
            DapiClient.dispatch(
                mapOf(
                    DapiClient.RequestKey.TYPE to "JSON",
                    DapiClient.RequestKey.METHOD to "POST",
                    DapiClient.RequestKey.URL to baseFactsUrl,
                    DapiClient.RequestKey.JSON_PARAM to postData,
                    DapiClient.RequestKey.REQ_TAG to cardType,
                    DapiClient.RequestKey.BODY_PARAM to bodyParam,
                ),
                this,
            )
        }
    }

    private fun buildBodyParams(
        id: String,
        url: String,
        params: HashMap<String, String>,
    ): Map<String, Any> = mapOf(
        "CARD_ID" to id,
        "CARD_URL" to url,
        "BASEFACTS_MAP" to params,
    )

    /**
     * The URL is returned unchanged and the parameters become the POST body. For example, the map
     * {"a":"1"} gives the body {"a":"1"}.
     */
    private fun buildRequestJson(
        url: String,
        params: HashMap<String, String>,
    ): Pair<String, JSONObject> {
        val json = JSONObject(params as Map<*, *>)
        return url to json
    }

    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<DapiClient.RequestKey, Any>) {
        storeCustomCard(originalRequest, data, reqTag)
    }

    /**
     * Builds the stored record. Basefacts is left out when params is null, and lastUpdated is
     * taken when the record is built. For example, it gives
     * {"url":"u","basefacts":{...},"data":"...","cardType":"t","lastUpdated":...}.
     */
    fun buildStorageJson(
        url: String,
        params: Map<String, String>?,
        data: String,
        cardType: String,
    ): String {
        val storageObj = JSONObject()
        storageObj.put("url", url)
        if (params != null) {
            storageObj.put("basefacts", JSONObject(params))
        }
        storageObj.put("data", data)
        storageObj.put("cardType", cardType)
        storageObj.put("lastUpdated", System.currentTimeMillis())
        return storageObj.toString()
    }

    fun storeCustomCard(
        properties: Map<DapiClient.RequestKey, Any>,
        data: String,
        cardType: String,
    ) {
        // This expects the BODY_PARAM map that buildBodyParams put on the request, with String
        // values for the id and URL.
        val bodyParams = properties[DapiClient.RequestKey.BODY_PARAM] as Map<String, Any>

        val cardId = bodyParams["CARD_ID"] as String
        val cardUrl = bodyParams["CARD_URL"] as String
        val paramsMap = bodyParams["BASEFACTS_MAP"] as Map<String, String>
        // Nothing is stored unless the payload passes RewardsValidator and the URL, the card id
        // and the parameter map are all non-empty.
        if (RewardsValidator.isValid(data) && cardUrl.length > 0 && cardId.length > 0 && paramsMap.isNotEmpty()) {
            val storageJson = buildStorageJson(cardUrl, paramsMap, data, cardType)
            // Work on a copy: the set returned by getStringSet must not be modified in place
            val ids =
                AppPreferences.sharedPreferences()
                    .getStringSet("storedDHPCustomCard", HashSet<String>())
                    ?.let { HashSet(it) }
            // The id list is a set, so fetching the same card again does not add a duplicate.
            ids?.add(cardId)
            val AppPreferencesEditor = AppPreferences.sharedPreferences().edit()
            AppPreferencesEditor.putStringSet("storedDHPCustomCard", ids)
            // The commit is synchronous, so the id is in preferences before the database write
            // starts.
            AppPreferencesEditor.commit()
            // The page refresh runs only from this completion callback, after the value has been
            // written. The lastModified argument is ignored.
            DatabaseAccess.putValue(
                cardId,
                storageJson,
                object : (Long?) -> Unit {
                    override fun invoke(lastModified: Long?) {
                        LansaRixManager.INSTANCE.refresh(applicationContext)
                    }
                },
            )
        }
    }

    override fun onError(reqTag: String, error: String, originalRequest: Map<DapiClient.RequestKey, Any>) {
        Logger.logError(error)
    }

    companion object {
        fun start(
            url: String,
            cardIdToReturn: String,
            paramsMap: HashMap<String, String>?,
            context: Context,
            cardType: String,
        ) {
            val i = Intent(context, CustomCardDataFetchService::class.java)
            i.putExtra("basefactsMap", paramsMap)
            i.putExtra("url", url)
            i.putExtra("id", cardIdToReturn)
            i.putExtra("cardType", cardType)
            // Every enqueue for this service uses the same job id, which JobIntentService requires
            // for all work on one service class.
            JobIntentService.enqueueWork(context, CustomCardDataFetchService::class.java, 777, i)
        }
    }
}
