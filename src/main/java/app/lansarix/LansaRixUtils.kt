package app.lansarix

import logging.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Versions, the home card's settings and the filtered rules of the dynamic home, as text. */
object LansaRixUtils {

    @JvmStatic
    fun isSameVersion(saved: String, current: String): Boolean = saved == current

    /** The home card's settings ({"LansaRixRule": version, "LansaRixData": version}); empty when it is not JSON. */
    @JvmStatic
    fun parseCardMap(json: String?): HashMap<String, String> {
        val map = HashMap<String, String>()
        if (json.isNullOrBlank()) return map
        try {
            val card = JSONObject(json)
            for (key in card.keys()) map[key] = card.getString(key)
        } catch (e: JSONException) {
            Logger.error(e.toString())
        }
        return map
    }

    /** The rules as a JSON array of {type, priority}; "" when there is none. */
    @JvmStatic
    fun serializeRules(rules: List<ProcessedRule>): String {
        if (rules.isEmpty()) return ""
        val array = JSONArray()
        rules.forEach { array.put(JSONObject().put("type", it.type).put("priority", it.priority)) }
        return array.toString()
    }

    @JvmStatic
    fun parseRules(json: String?): List<ProcessedRule> {
        if (json.isNullOrBlank()) return emptyList()
        return try {
            val array = JSONArray(json)
            (0 until array.length()).map { array.getJSONObject(it) }
                .map { ProcessedRule(it.getString("type"), it.optInt("priority", -1)) }
        } catch (e: JSONException) {
            Logger.error(e.toString())
            emptyList()
        }
    }
}
