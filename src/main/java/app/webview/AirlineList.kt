package app.webview

import app.config2.AppDataStore

/**
 * The airlines the app data names (parameter ssciFqtvAirlineList, "XX:Name,YY:Other"): a page
 * titled with one of their names keeps its back icon.
 */
object AirlineList {

    fun getTitles(): List<String> =
        AppDataStore.getParameter("ssciFqtvAirlineList").split(",")
            .mapNotNull { item -> item.split(":").takeIf { it.size == 2 && it[0].isNotEmpty() }?.get(1) }
}
