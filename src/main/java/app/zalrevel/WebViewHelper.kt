/*
 * Static helpers for web-view screens: building a user-id query parameter, parsing JSON lists of
 * handled links and navigation data, checking a retrieved trip's initial office against an airline
 * code, reading config flags, assembling cookie consent values and checking auth data. The
 * functions are independent and keep no state; they read config, labels, locale or shared
 * preferences on each call. In parseLinks and parseNavigationData, JSON failures are logged and
 * give empty or partial results, while checkInitialOffice lets them reach the caller.
 */
package app.zalrevel

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import app.analytics4.AnalyticsKey
import app.analytics4.AppUtils
import app.config2.AppDataStore
import app.flight.request.AppConfig
import app.locale.LocaleProvider
import logging.Logger
import prefs.AppPreferences as PreferenceStore
import app.util.StringUtils
import com.dalrotia.mdp.webview.WebViewActivity
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

object WebViewHelper {

    @JvmStatic
    fun getUserIdParam(context: Context, url: String, withAmpersand: Boolean, isFlightTransaction: Boolean): String {
        val userId = AppUtils.getDeviceId(context)
        val restrictToFlights = StringUtils.toBooleanOrDefault(AppConfig.getFlag(context, "ALLOW_USERID_FOR_TRANSACTIONAL_FLOWS_ONLY"), false)
        return if (restrictToFlights && !isFlightTransaction) {
            ""
        } else {
            if (withAmpersand) "&app_user_id=$userId"
            else "${if (url.contains("?")) "&" else "?"}${AnalyticsKey.USERID.label}=$userId"
        }
    }

    @JvmStatic
    fun parseLinks(handledLinks: String?): HashSet<String> {
        var list = HashSet<String>()
        if (!handledLinks.isNullOrBlank()) {
            try {
                val jsonObject = JSONObject(handledLinks)
                val linksCommon = jsonObject.optJSONArray("COMMON")
                val currentLanguage = LocaleProvider.getCurrentLanguage().uppercase(Locale.getDefault())
                val linksLang = jsonObject.optJSONArray(currentLanguage)
                linksCommon?.let { list = addLinks(it, list) }
                linksLang?.let { list = addLinks(it, list) }
            } catch (e: Exception) {
                Logger.error(e.toString())
            }
        }
        return list
    }

    /**
     * Adds into the set it is given and returns that same set, not a copy.
     */
    private fun addLinks(jsonArray: JSONArray, list: HashSet<String>): HashSet<String> {
        val hSet = list
        for (index in 0 until jsonArray.length()) {
            hSet.add(jsonArray.getString(index))
        }
        return hSet
    }

    @JvmStatic
    fun parseNavigationData(data: String): Pair<String, Bundle?> {
        var pageId = ""
        var bundle: Bundle? = null
        try {
            val navigationData = JSONObject(data)
            if (navigationData.has("pageId")) {
                if (navigationData.has("message")) {
                    bundle = Bundle().apply {
                        putString("NAVIGATION_KEY_MESSAGE", navigationData.getString("message"))
                    }
                }
                pageId = navigationData.getString("pageId")
            }
        } catch (e: Exception) {
            Logger.error(e.toString())
        }
        return Pair(pageId, bundle)
    }

    @JvmStatic
    fun checkInitialOffice(webViewActivity: WebViewActivity, tripData: String, airlineCode: String): Boolean {
        val tripListJson = JSONObject(tripData)
        val keys = tripListJson.names()
        var isMismatchedInitialOffice = false
        if (keys != null && keys.length() > 0) {
            val tpa = tripListJson.getJSONArray(keys.getString(0))
            val completeBookingTpa = tpa[0] as JSONObject
            val initialOffice = completeBookingTpa.optString("initialOfficeId", "")
            if (!initialOffice.equals(airlineCode, ignoreCase = true)) {
                isMismatchedInitialOffice = true
                Toast.makeText(webViewActivity, AppDataStore.getLabel("tx_agent_booking_retrieval_message"), Toast.LENGTH_LONG).show()
                webViewActivity.finish()
            }
        }
        return isMismatchedInitialOffice
    }

    @JvmStatic
    fun isAgentBookingRestricted(context: Context): Boolean {
        return StringUtils.toBooleanOrDefault(AppConfig.getFlag(context, "RESTRICT_AGENT_BOOKING_RETRIEVAL"), false)
    }

    @JvmStatic
    fun buildCookiePreferences(): JSONObject {
        val jsonObject = JSONObject()
        val appDataStore = AppDataStore
        val cookie1LabelIdList = appDataStore.getParameter("enableCookiePreference1").split("|")
        val cookie2LabelIdList = appDataStore.getParameter("enableCookiePreference2").split("|")
        val cookie3LabelIdList = appDataStore.getParameter("enableCookiePreference3").split("|")
        val cookie4LabelIdList = appDataStore.getParameter("enableCookiePreference4").split("|")
        val cookie5LabelIdList = appDataStore.getParameter("enableCookiePreference5").split("|")
        jsonObject.put(cookie1LabelIdList[0], true)
        if (appDataStore.getLabel("tx_merciapps_cookie_pref_title_2").isNotEmpty()) {
            jsonObject.put(cookie2LabelIdList[0], PreferenceStore.sharedPreferences().getBoolean("COOKIE_TWO_TOGGLE_STATE", false))
        }
        if (appDataStore.getLabel("tx_merciapps_cookie_pref_title_3").isNotEmpty()) {
            jsonObject.put(cookie3LabelIdList[0], PreferenceStore.sharedPreferences().getBoolean("COOKIE_THREE_TOGGLE_STATE", false))
        }
        if (appDataStore.getLabel("tx_merciapps_cookie_pref_title_4").isNotEmpty()) {
            jsonObject.put(cookie4LabelIdList[0], PreferenceStore.sharedPreferences().getBoolean("COOKIE_FOUR_TOGGLE_STATE", false))
        }
        if (appDataStore.getLabel("tx_merciapps_cookie_pref_title_5").isNotEmpty()) {
            jsonObject.put(cookie5LabelIdList[0], PreferenceStore.sharedPreferences().getBoolean("COOKIE_FIVE_TOGGLE_STATE", false))
        }
        return jsonObject
    }

    @JvmStatic
    fun isAuthDataValid(authData: AuthData): Boolean {
        return authData.accessToken.isNullOrEmpty().not()
            && authData.refreshToken.isNullOrEmpty().not()
            && authData.refreshTokenExpiresIn != null
            && authData.expiresOn != null
    }
}
