package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import android.content.Context
import app.booking.PriceModel
import app.booking.SearchData
import app.config2.AppDataStore
import app.store.DatabaseAccess
import app.util.StringUtils
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import lansarix.StoredPageItem
import prefs.AppPreferences
import serialization.GSON

/**
 * The dynamic home's recent searches ("list"): the searches the search page stored
 * (recent_search_data_key) with the fares DHPLowFareService keeps for them (DHP_LATEST_FARE, then
 * DHP_LOW_FARE), as HomeCardsSection reads a list's data.
 */
object RecentSearchSection {

    private class SearchListType : TypeToken<ArrayList<SearchData>>()

    /**
     * Hands [searches, [latest fares, low fares]] to callback, null without stored searches. With
     * instant search on recent searches (enableRecentInstantSearch), fares older than
     * lowFaresRefreshInterval minutes are asked for again, one DHPLowFareService work per search.
     */
    @JvmStatic
    fun load(context: Context?, callback: (ArrayList<Any>?) -> Unit) {
        DatabaseAccess.getValue("recent_search_data_key") { json ->
            val searches: ArrayList<SearchData> = try {
                if (json.isNullOrEmpty()) ArrayList() else GSON.fromJson(json, SearchListType().type) ?: ArrayList()
            } catch (e: JsonParseException) {
                ArrayList()
            }
            if (searches.isEmpty()) {
                callback(null)
            } else {
                if (context != null && faresDue()) {
                    searches.forEach { DHPLowFareService.start(it, context, searches.size) }
                }
                StoredPageItem.runStored("DHP_LATEST_FARE") { latest ->
                    StoredPageItem.runStored("DHP_LOW_FARE") { low ->
                        callback(arrayListOf(searches, arrayListOf(latest ?: LinkedHashMap<String, PriceModel>(), low ?: LinkedHashMap())))
                    }
                }
            }
        }
    }

    private fun faresDue(): Boolean {
        if (!StringUtils.toBoolean(AppDataStore.getParameter("enableRecentInstantSearch"))) return false
        val asked = AppPreferences.getPreferences().getLong("LOW_FARE_REQUEST_TIME_DHP", 0L)
        return System.currentTimeMillis() - asked > StringUtils.toIntOrZero(AppDataStore.getParameter("lowFaresRefreshInterval")) * 60000L
    }
}
