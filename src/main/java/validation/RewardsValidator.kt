package validation

import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

/** A card service's answer worth keeping: JSON that carries no errors. */
object RewardsValidator {

    fun isValid(data: String): Boolean = try {
        when (val value = JSONTokener(data).nextValue()) {
            is JSONObject -> !value.has("errors")
            is org.json.JSONArray -> true
            else -> false
        }
    } catch (e: JSONException) {
        false
    }
}
