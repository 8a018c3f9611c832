package app.lansarix

import app.locale.LocaleProvider
import eventbus.EventBus
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import prefs.AppPreferences

/**
 * Filters the rules of the dynamic home (RULE_JSON_STRNG, the answer of dynamichomerule:
 * {"rules": [{"type", "priority", "conditions": {key: value}}]}) against the member's facts under
 * the keys of [LansaRixKeys]: a rule passes when each of its conditions equals the fact (ignoring
 * case; an unknown fact is ""). The passing rules go to [LansaRixManager.saveFilteredRules]; rules
 * that cannot be read go to [LansaRixManager.filterRules].
 */
object RuleProcessor {

    fun processRules() {
        val rules = try {
            JSONObject(AppPreferences.getPreferences().getString("RULE_JSON_STRNG", "") ?: "").getJSONArray("rules")
        } catch (e: JSONException) {
            LansaRixManager.INSTANCE.filterRules(e.toString())
            return
        }
        val facts = facts()
        val passed = ArrayList<ProcessedRule>()
        for (i in 0 until rules.length()) {
            val rule = rules.optJSONObject(i) ?: continue
            val conditions = rule.optJSONObject("conditions") ?: JSONObject()
            if (conditions.keys().asSequence().all { conditions.optString(it).equals(facts[it] ?: "", ignoreCase = true) }) {
                passed.add(ProcessedRule(rule.optString("type"), rule.optInt("priority", -1)))
            }
        }
        Logger.debug("Rules passed: " + passed.size)
        LansaRixManager.INSTANCE.saveFilteredRules(passed.sortedBy { it.priority })
    }

    private fun facts(): Map<String, String> {
        val prefs = AppPreferences.getPreferences()
        val trips = EventBus.getInstance().getValue().accountHelper?.upcomingTrips
        val known = mapOf(
            "futureTrip" to (!trips.isNullOrEmpty()).toString(),
            "login" to LocaleProvider.isLoggedIn().toString(),
            "miles" to (prefs.getString("MILES", "") ?: ""),
            "appCountry" to LocaleProvider.getCountry(),
            "appLanguage" to LocaleProvider.getLanguage()
        )
        return LansaRixKeys.getKeys().associateWith { known[it] ?: "" }
    }
}
