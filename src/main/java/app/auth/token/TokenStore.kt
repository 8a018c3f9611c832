package app.auth.token

import app.model.CountryItem
import app.model.LanguageItem
import org.json.JSONObject
import timber.log.Timber

/**
 * Finds the launch page's language and country site in their global lists (langNameList,
 * countryCodeList), each a JSON object {"array": [{"code": ..., "name": ...}, ...]} as the
 * autocomplete dialog reads them. Codes compare without regard to case.
 */
class TokenStore private constructor() {

    /** The field of a langNameList item that holds the language code. */
    val languageKey: String = "code"

    /** The field of a countryCodeList item that holds the site code. */
    val siteKey: String = "code"

    fun findLanguage(code: String?, languageList: String?, key: String): LanguageItem? =
        find(code, languageList, key)?.let { LanguageItem(it.first, it.second) }

    fun findCountry(code: String?, key: String, countryList: String?): CountryItem? =
        find(code, countryList, key)?.let { CountryItem(it.first, it.second) }

    private fun find(code: String?, list: String?, key: String): Pair<String, String>? {
        if (code.isNullOrEmpty() || list.isNullOrEmpty()) return null
        return try {
            val array = JSONObject(list).getJSONArray("array")
            (0 until array.length()).map { array.getJSONObject(it) }
                .firstOrNull { it.optString(key).equals(code, ignoreCase = true) }
                ?.let { it.getString(key) to it.optString("name") }
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    companion object {
        @JvmField
        val instance = TokenStore()
    }
}
