package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import androidx.core.os.bundleOf
import api.model.AirBestPricesReply
import app.auth.token.TokenManager
import app.config2.AppDataStore
import app.locale.LocaleProvider
import app.util.startOfDay
import app.util.toDateFromMillis as toDate
import app.lansarix.LansaRixManager
import lansarix.StoredPageItem
import farekeys.FareKeyBuilder
import faremapping.FareMapper
import app.flight.request.DxApiController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.booking.PriceModel
import app.booking.SearchData
import prefs.AppPreferences
import serialization.GSON
import app.store.DatabaseAccess

/**
 * Requests the lowest calendar fare for each of listSize searches and stores them all once every
 * search has reported.
 */
class DHPLowFareService : JobIntentService() {

    /**
     * Keyed by each search's searchTimeInMillis as a string, in arrival order.
     */
    private var latestFares: LinkedHashMap<String, PriceModel> = LinkedHashMap()

    override fun onHandleWork(intent: Intent) {
        if (intent.getBundleExtra("search") != null) {
            val extras = intent.getBundleExtra("search") ?: bundleOf()
            val searchData = extras.get("search_data") as SearchData
            // Number of searches expected; storing happens when latestFares holds this many
            // entries.
            val listSize = extras.get("list_size") as Int

            fetchFares(searchData, listSize)
        }
    }

    @Synchronized
    private fun fetchFares(searchData: SearchData, listSize: Int) {
        TokenManager.fetchInstantSearchToken(searchData, SearchCallback(searchData, this, listSize))
    }

    private class SearchCallback(
        private val searchData: SearchData,
        private val service: DHPLowFareService,
        private val listSize: Int,
    ) : (String?, String?) -> Unit {

        override fun invoke(token: String?, error: String?) {
            // Without a token no fare request is made, so this search adds no entry to
            // latestFares.
            if (token == null) {
                return
            }

            // The calendar of best prices around the searched departure day, priced for the
            // searched days (the calendar's exact match), in the app's commercial fare family.
            DxApiController.requestInspirationCalendar(
                service,
                searchData.airportData.origin, // Origin Airport
                searchData.airportData.destination, // Destination Airport
                AppDataStore.getParameter("defaultCFF"),
                searchData.calendarData.departureDate.startOfDay().time,
                searchData.calendarData.tripType ?: "O",
                false,
                true,
                searchData.searchTimeInMillis.toString(),
                token,
                FareResultCallback(searchData, service, listSize),
            )
        }

        private class FareResultCallback(
            private val searchData: SearchData,
            private val service: DHPLowFareService,
            private val listSize: Int,
        ) : (AirBestPricesReply?, Boolean?, String?) -> Unit {

            override fun invoke(
                airBestPrices: AirBestPricesReply?,
                success: Boolean?,
                tagValue: String?,
            ) {
                if (success == true && airBestPrices != null) {
                    val resultMap = FareMapper.mapAirBestPrices(
                        currencyOf(searchData),
                        airBestPrices,
                    )

                    val key = FareKeyBuilder.buildKey(
                        result = resultMap,
                        fromDate = searchData.calendarData.departureDate.toDate(),
                        toDate = searchData.calendarData.returnDate.toDate(),
                        currency = currencyOf(searchData),
                    )
                    // A missing fare for the key still records an empty PriceModel, so the reply
                    // counts toward listSize.
                    service.latestFares[searchData.searchTimeInMillis.toString()] = resultMap.fares[key] ?: PriceModel()
                } else {
                    // Failures also record an empty entry so the count still advances.
                    service.latestFares[searchData.searchTimeInMillis.toString()] = PriceModel()
                }

                // Searches sharing a searchTimeInMillis overwrite one entry and count once, e.g.
                // three searches with two equal times give size 2.
                if (service.latestFares.size == listSize) {
                    // Called before storeValue below writes the new latest fares under the same
                    // key.
                    StoredPageItem.runStored("DHP_LATEST_FARE", StoreFaresCallback)
                    DatabaseAccess.storeValue(
                        "DHP_LATEST_FARE",
                        GSON.toJson(service.latestFares),
                    )
                    val AppPreferencesEditor = AppPreferences.sharedPreferences().edit()
                    AppPreferencesEditor.putLong("LOW_FARE_REQUEST_TIME_DHP", System.currentTimeMillis())
                    AppPreferencesEditor.apply()
                    // The page refresh runs on the main thread.
                    GlobalScope.launch(Dispatchers.Main) {
                        LansaRixManager.INSTANCE.refresh(service.applicationContext)
                    }
                }
            }

            object StoreFaresCallback : (LinkedHashMap<String, PriceModel>?) -> Unit {

                override fun invoke(fares: LinkedHashMap<String, PriceModel>?) {
                    // Keeps the earlier latest fares, then reads the stored low fares to overlay
                    // them on.
                    StoredPageItem.runStored("DHP_LOW_FARE", SaveFaresAction(fares))
                }

                private class SaveFaresAction(
                    private val fares: LinkedHashMap<String, PriceModel>?,
                ) : (LinkedHashMap<String, PriceModel>?) -> Unit {

                    override fun invoke(fares: LinkedHashMap<String, PriceModel>?) {
                        // Stored low fares, overlaid with the previous latest fares that carry a price
                        val storeFares: LinkedHashMap<String, PriceModel> = LinkedHashMap()
                        if (fares != null) {
                            storeFares.putAll(fares)
                        }
                        this.fares?.let {
                            for (key in it.keys) {
                                // Only entries with a non-empty price replace the stored low fare
                                // under the same key.
                                if (it[key]?.price?.length!! > 0) {
                                    storeFares[key] = it[key]!!
                                }
                            }
                        }
                        DatabaseAccess.storeValue(
                            "DHP_LOW_FARE",
                            GSON.toJson(storeFares),
                        )
                    }
                }
            }
        }
    }

    companion object {
        /** The searched currency: the one the traveller preferred, else the locale's. */
        private fun currencyOf(searchData: SearchData): String =
            searchData.preferredCurrency.ifEmpty { LocaleProvider.currencyCode() }

        fun start(searchData: SearchData, context: Context, listSize: Int) {
            val i = Intent(context, DHPLowFareService::class.java)
            i.putExtra(
                "search",
                bundleOf(
                    "search_data" to searchData,
                    "list_size" to listSize,
                ),
            )
            // Every enqueue of this service uses job id 765.
            JobIntentService.enqueueWork(context, DHPLowFareService::class.java, 765, i)
        }
    }
}
