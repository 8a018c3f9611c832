package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import app.analytics3.AnalyticsData
import app.analytics4.AnalyticsKey
import app.analytics4.TrackingState
import app.locale.LocaleProvider
import prefs.AppPreferences

/**
 * The properties of one analytics event on a screen: market, language, login state, the number
 * of upcoming trips the trip list last counted, device and network, the time, the screen as page
 * structure and the current content group.
 */
object AnalyticsDataFactory {

    fun create(context: Context, connectivityManager: ConnectivityManager, screen: String): AnalyticsData =
        create(context, connectivityManager, HashMap(), screen)

    fun create(
        context: Context,
        connectivityManager: ConnectivityManager,
        eventData: Map<String, String>,
        screen: String
    ): AnalyticsData {
        val loggedIn = LocaleProvider.isUserLoggedIn()
        @Suppress("DEPRECATION")
        val networkType = connectivityManager.activeNetworkInfo?.type?.toLong() ?: -1L
        val upcomingTrips = AppPreferences.getPreferences()
            .getString(AnalyticsKey.NUMBEROF_UPCOMINGTRIPS.label, "0") ?: "0"
        return AnalyticsData(
            null, null, LocaleProvider.getCountry(), LocaleProvider.getLanguage(),
            false, false, if (loggedIn) "logged in" else "logged out", "", upcomingTrips,
            false, "Android " + Build.VERSION.RELEASE, Build.MODEL ?: "", networkType,
            System.currentTimeMillis(), "", null, "", "", false, HashMap(eventData), false,
            screen, TrackingState.getContentGroup() ?: "", "", context.resources.configuration.locales[0].toLanguageTag()
        )
    }
}
