package com.dalrotia.mdp.dynamicResources

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.airport.parse.AirportParser
import app.cache.CacheHolder
import app.config2.AppDataStore
import app.flight.request.RequestClient
import app.locale.LocaleProvider
import app.network.DapiClient
import app.network.RequestCallback
import app.store.RecordStore
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Downloads the dynamic resources that ResourceVersionManager found newer on the backend
 * (RESOURCES_TO_BE_UPDATED, for example GLOBAL) and stores them as the app data's own are stored:
 * the global lists through AppDataStore, and the airport list (global list airportList) rebuilt by
 * AirportParser from the airport routes that came with them. Succeeds once all are stored; fails
 * when the backend does not answer with them.
 */
class BackgroundWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val resources = inputData.getStringArray("RESOURCES_TO_BE_UPDATED") ?: return Result.failure()
        val url = RequestClient.buildUrl(applicationContext, LocaleProvider.getLanguage(), DapiClient.RequestDispatcher.endpoint)
            .buildUpon()
            .appendQueryParameter("UI_EMBEDDED_TRANSACTION", "MDynamicResources")
            .appendQueryParameter("RESOURCES", resources.joinToString(","))
            .appendQueryParameter("RESOURCES_VERSION", inputData.getString("RESOURCES_VERSION_NEW") ?: "")
            .build().toString()
        val answer = fetch(url) ?: return Result.failure()
        return try {
            store(answer)
            Result.success()
        } catch (e: Exception) {
            AirportParser.INSTANCE.logError(e.toString())
            Result.failure()
        }
    }

    /** The backend's answer through the app's dispatcher, or null when it fails. */
    private fun fetch(url: String): String? {
        var body: String? = null
        val done = CountDownLatch(1)
        DapiClient.RequestDispatcher.send(
            mapOf(
                DapiClient.RequestKey.URL to url,
                DapiClient.RequestKey.METHOD to "GET",
                DapiClient.RequestKey.TYPE to "FORM",
                DapiClient.RequestKey.REQ_TAG to "DYNAMIC_RESOURCES_REQ"
            ),
            object : RequestCallback {
                override fun onSuccess(reqTag: String, data: String, originalRequest: Map<DapiClient.RequestKey, Any>) {
                    body = data
                    done.countDown()
                }

                override fun onError(reqTag: String, error: String, originalRequest: Map<DapiClient.RequestKey, Any>) {
                    AirportParser.INSTANCE.logError(error)
                    done.countDown()
                }
            }
        )
        done.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        return body
    }

    private fun store(answer: String) {
        var airports: String? = null
        val stored = CountDownLatch(1)
        AppDataStore.loadGlobalList(answer, false, { fileLists, _ ->
            fileLists["airportRoutesMap"]?.let { airports = AirportParser.INSTANCE.buildAirportsJson(it) }
        }) { stored.countDown() }
        stored.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)
        val airportList = airports ?: return
        val saved = CountDownLatch(1)
        RecordStore.ops.saveAll(mapOf("airportList" to airportList)) { ids ->
            ids?.forEach { AirportParser.INSTANCE.checkInsertResult(it) }
            CacheHolder.instance.cache.remove("airportList")
            saved.countDown()
        }
        saved.await(TIMEOUT_SECONDS, TimeUnit.SECONDS)
    }

    private companion object {
        const val TIMEOUT_SECONDS = 30L
    }
}
