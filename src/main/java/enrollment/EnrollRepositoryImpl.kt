/*
 * Fetches the enrolment configuration, the state and city lists, and submits an enrolment to the
 * loyalty backend, all through one private send that builds a DapiClient request map. Each public
 * method hands send a lambda, and send calls it once. It passes the parsed answer only when its
 * status is "OK", and null otherwise. loadConfig stores the password rule before it calls its
 * completion, so the rule is already saved when that completion runs.
 */
package enrollment

import android.content.Context
import app.analytics4.AppUtils
import app.config.ConfigParser
import app.network.DapiClient
import app.network.RequestCallback
import app.ui.screen.EnrollApi
import app.user.model.ConfigData
import app.user.model.EnrollData
import app.user.model.ResidenceCity
import app.user.model.StateOrCityItem
import com.google.gson.reflect.TypeToken
import logging.Logger
import org.json.JSONException
import org.json.JSONObject
import prefs.AppPreferences
import service.almsUrl
import toast.ToastUtils

/**
 * The loyalty backend's enrolment requests (almsUrl enrollConfig, states, cities, enroll). The
 * configuration's password rule (ConfigParser.buildPasswordRule) is kept as the preference
 * passwordValidationObject, which the password inputs check.
 */
class EnrollRepositoryImpl(private val context: Context) : EnrollApi {

    override fun loadConfig(completion: (Boolean, ConfigData?) -> Unit) {
        get("enrollConfig", emptyMap()) { answer ->
            if (answer == null) {
                completion(false, null)
            } else {
                // apply writes to disk later but updates the in-memory preferences at once, so
                // readers in the completion already see the new rule.
                AppPreferences.getPreferences().edit()
                    .putString("passwordValidationObject", ConfigParser.instance.buildPasswordRule(answer).toString()).apply()
                completion(true, ConfigParser.instance.parseConfig(answer))
            }
        }
    }

    /**
     * Success means only that an answer came back; if the answer has no "states" array, list still
     * returns an empty list rather than a failure.
     */
    override fun loadStates(country: String, completion: (Boolean, ArrayList<StateOrCityItem>?) -> Unit) {
        get("states", mapOf("COUNTRY" to country)) { answer ->
            completion(answer != null, answer?.let { list(it, "states", object : TypeToken<ArrayList<StateOrCityItem>>() {}) })
        }
    }

    override fun loadCities(country: String, state: String, completion: (Boolean, ArrayList<ResidenceCity>?) -> Unit) {
        get("cities", mapOf("COUNTRY" to country, "STATE" to state)) { answer ->
            completion(answer != null, answer?.let { list(it, "cities", object : TypeToken<ArrayList<ResidenceCity>>() {}) })
        }
    }

    /** The form's values and PIN; the callback gets the new member's id. A refusal shows its message. */
    override fun submitEnrollment(enrollData: EnrollData, completion: (Boolean, String?) -> Unit) {
        // The form's values map becomes the request body's top-level fields.
        val body = JSONObject(enrollData.userData.values as Map<*, *>)
        // An empty password leaves out the "pin" field instead of sending an empty string.
        if (enrollData.password.isNotEmpty()) body.put("pin", enrollData.password)
        send("POST", "enroll", emptyMap(), body) { answer ->
            if (answer == null) {
                completion(false, null)
            } else {
                // optString returns "" when the answer has no id, so the completion can get true
                // with an empty id.
                completion(true, answer.optString("id"))
            }
        }
    }

    /**
     * When the key is missing or not an array, the "[]" fallback makes Gson return an empty list,
     * never null.
     */
    private fun <T> list(answer: JSONObject, key: String, type: TypeToken<ArrayList<T>>): ArrayList<T> =
        AppUtils.getGson().fromJson(answer.optJSONArray(key)?.toString() ?: "[]", type.type)

    private fun get(endpoint: String, query: Map<String, String>, callback: (JSONObject?) -> Unit) =
        send("GET", endpoint, query, null, callback)

    /** Sends the request; the callback gets the answer of status OK, or null (after a toast of the refusal). */
    private fun send(method: String, endpoint: String, query: Map<String, String>, body: JSONObject?, callback: (JSONObject?) -> Unit) {
        // The request tag is "ENROLL_" followed by the endpoint, for example "ENROLL_states".
        val request = mutableMapOf<DapiClient.RequestKey, Any>(
            DapiClient.RequestKey.URL to almsUrl(context, endpoint, query),
            DapiClient.RequestKey.METHOD to method,
            DapiClient.RequestKey.TYPE to "JSON",
            DapiClient.RequestKey.REQ_TAG to "ENROLL_$endpoint"
        )
        // Only submitEnrollment passes a body; GET requests carry their parameters in the URL
        // query instead.
        body?.let { request[DapiClient.RequestKey.JSON_PARAM] = it }
        DapiClient.RequestDispatcher.dispatch(request, object : RequestCallback {
            override fun onSuccess(reqTag: String, data: String, originalRequest: Map<DapiClient.RequestKey, Any>) {
                // A reply that is not a JSON object is logged and then handled like a refused
                // answer.
                val answer = try {
                    JSONObject(data)
                } catch (e: JSONException) {
                    Logger.error(e.toString())
                    null
                }
                // Any status other than exactly "OK" counts as a refusal. A refusal toasts its
                // processMessage only when that message is non-empty.
                if (answer != null && answer.optString("status") == "OK") {
                    callback(answer)
                } else {
                    answer?.optString("processMessage")?.takeIf { it.isNotEmpty() }?.let {
                        ToastUtils.makeToast(context, it).show()
                    }
                    callback(null)
                }
            }

            // A transport error is only logged; unlike a refusal, it shows no toast.
            override fun onError(reqTag: String, error: String, originalRequest: Map<DapiClient.RequestKey, Any>) {
                Logger.error(error)
                callback(null)
            }
        })
    }
}
