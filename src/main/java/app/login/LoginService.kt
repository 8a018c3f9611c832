/*
 * Signs a user in, keeps the saved profile in sync, and logs the user out when a step fails.
 * Requests are built as maps and passed to DapiClient's dispatcher, usually with this instance as
 * the RequestCallback, and each reply is routed by its request tag. A successful login or refresh
 * stores the raw response, parses profiles, records the refresh time and posts bus events.
 * Encrypted credentials or OAuth data kept in AppPreferences let later refreshes sign in again
 * without user input. Instance state (callback, requestTag, responseJson) is set by login calls
 * and their replies, and failures lead to clearSession.
 */
package app.login

import android.content.Context
import android.net.Uri
import android.util.Base64
import android.widget.Toast
import app.analytics.Analytics
import app.analytics4.AppUtils
import app.auth.AuthData
import app.auth.InputValidator
import app.auth.token.AppLauncher
import app.booking2.LanguageData
import eventbus.EventBus
import app.config2.AppDataStore
import app.crypto.CryptoHelper
import app.crypto.EncryptionCallback
import app.event.LoginErrorEvent
import events.LoginRequestEvent
import app.event.LoginStartedEvent
import app.event.LoginSucceededEvent
import app.event.NoTripFoundEvent
import events.ShowToastEvent
import events.TripRetrieveEvent
import app.galdelix.FfTripRetriever
import app.galdelix.TripResult
import app.flight.request.AppConfig
import app.locale.LocaleProvider
import logging.Logger
import app.model2.ProfileData
import app.network.DapiClient
import app.network.RequestCallback
import prefs.AppPreferences
import app.push.FirebaseTracker
import app.rewards.ProfileParser
import app.store.DatabaseAccess
import toast.ToastUtils
import app.util.StringUtils
import app.util.ContextUtilsKt.isNetworkConnected
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import login.LoginRequests
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The context may be null; every step that needs it (crypto, toasts, asset properties, network
 * checks) is then skipped without error, except launchFFRetrieve, which requires it.
 */
class LoginService(
    private val context: Context?,
    private val source: String = ""
) : EncryptionCallback, RequestCallback {

    /**
     * Listener of the latest login call; each call replaces it, so overlapping requests on one
     * instance all report to the last listener. Refresh replies also invoke it.
     */
    private var callback: ((Boolean) -> Unit)? = null
    /**
     * Set only in handleLoginSuccess, after profiles are saved; getContactEmail, getAccessToken
     * and getPersonId throw UninitializedPropertyAccessException before that.
     */
    private lateinit var responseJson: JSONObject
    /**
     * Preference keys shared by the writers (onSuccess, storeUsername) and the reader
     * decryptStoredCredentials; all of them must use the same names.
     */
    private val passwordKey = "user_pwd"
    private val usernameKey = "user_name"
    /**
     * Written by login and by the 1ALOY refresh path, and read by launchFFRetrieve; it must be
     * assigned before a saved profile triggers trip retrieval.
     */
    private lateinit var requestTag: String

    /**
     * Used only by refxLogin: appends the current language as a LANGUAGE query parameter to the
     * configured base URL and pairs it with an ID/PIN body map.
     */
    private fun buildLoginRequest(id: String, pin: String): Pair<String, Map<String, String>> {
        val baseUrl = AppDataStore.getParameter("refxLoginUrl")
        val uri = Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("LANGUAGE", LocaleProvider.getLanguage())
            .build()
        val params = mapOf("ID" to id, "PIN" to pin)
        return uri.toString() to params
    }

    /**
     * Header map for OAUTH2 profile logins, carrying the configured API key under API_KEY.
     */
    private fun buildOAuth2ApiKeyParams(): Map<String, Any> {
        return mapOf(
            "API_KEY" to AppDataStore.getParameter("loyaltyOAuth2ApiKey")
        )
    }

    /**
     * Returns an empty string when the login response has no such field.
     */
    fun getContactEmail(): String {
        return responseJson.optString("CONTACT_POINT_EMAIL_1", "")
    }

    /**
     * The org.json fallback is null here, so a response without access_token yields null rather
     * than an empty string.
     */
    fun getAccessToken(): String? {
        return responseJson.optString("access_token", null)
    }

    /**
     * Callers pass an object already checked by isAuthDataValid, so the token placed after Bearer
     * is non-empty.
     */
    private fun getAuthorizationHeader(authData: AuthData?): Map<String, Any> {
        return mapOf(
            "Authorization" to "Bearer ${authData?.accessToken}"
        )
    }

    /**
     * The reply for REFX_LOGIN is not parsed; onSuccess stores it raw under REFX_LOGIN_DATA, which
     * clearSession later blanks.
     */
    fun refxLogin(username: String, password: String) {
        val (url, params) = buildLoginRequest(username, password)
        DapiClient.RequestDispatcher.dispatch(
            mapOf(
                DapiClient.RequestKey.URL to url,
                DapiClient.RequestKey.METHOD to "POST",
                DapiClient.RequestKey.TYPE to "JSONARRAY",
                DapiClient.RequestKey.JSON_PARAM to AppUtils.toJsonObject(params),
                DapiClient.RequestKey.REQ_TAG to "REFX_LOGIN"
            ),
            this
        )
    }

    /**
     * With no force flag, the refresh runs only when shouldRefreshProfile reports that the sync
     * interval has elapsed; the result listener is an empty lambda.
     */
    fun refreshProfile(forceRefresh: Boolean = false) {
        if (forceRefresh || shouldRefreshProfile()) {
            Logger.debug("Starting ProfileRefresh as time since last successful ProfileRefresh was more than profileSyncTime")
            refreshProfileWithCallback {}
        } else {
            Logger.debug("Not starting ProfileRefresh as time since last successful ProfileRefresh was less than profileSyncTime")
        }
    }

    fun login(
        username: String,
        password: String,
        tag: String = "LOGIN_REQ",
        callback: ((Boolean) -> Unit)? = null
    ) {
        // Both fields must be set before dispatch, because the reply handlers and launchFFRetrieve
        // read them asynchronously.
        this.callback = callback
        this.requestTag = tag

        // Only these three tags announce a start; any other tag is still sent, but onSuccess
        // ignores its reply.
        if (tag == "PROFILE_REFRESH_REQ" || tag == "LOGIN_REQ" || tag == "LOGIN_FOR_MY_TRIPS") {
            EventBus.getInstance().post(LoginStartedEvent())
        }

        // The key names in params matter: handleLoginSuccess reads them back from the sent JSON as
        // ID/PIN, or id/pin when enableALMS is on.
        val (url, params) =LoginRequests.INSTANCE.buildLoginRequest(context,username, password)
        // profileType is compared ignoring case. OAUTH2 adds the API key header; xkLoyalty adds
        // APIKey and Content-type headers plus an explicit body content type. Any other value
        // sends no extra headers.
        val request: Map<DapiClient.RequestKey, Any> = when {
            AppDataStore.getParameter("profileType").equals("OAUTH2", ignoreCase = true) ->
                mapOf(
                    DapiClient.RequestKey.URL to url,
                    DapiClient.RequestKey.METHOD to "POST",
                    DapiClient.RequestKey.TYPE to "JSON",
                    DapiClient.RequestKey.JSON_PARAM to AppUtils.toJsonObject(params),
                    DapiClient.RequestKey.REQUEST_HEADERS to buildOAuth2ApiKeyParams(),
                    DapiClient.RequestKey.REQ_TAG to tag
                )

            AppDataStore.getParameter("profileType").equals("xkLoyalty", ignoreCase = true) ->
                mapOf(
                    DapiClient.RequestKey.URL to url,
                    DapiClient.RequestKey.METHOD to "POST",
                    DapiClient.RequestKey.TYPE to "JSON",
                    DapiClient.RequestKey.JSON_PARAM to AppUtils.toJsonObject(params),
                    DapiClient.RequestKey.REQUEST_HEADERS to buildXkLoyaltyHeaders(),
                    DapiClient.RequestKey.REQ_TAG to tag,
                    DapiClient.RequestKey.BODY_CONTENT_TYPE to "application/json"
                )

            else ->
                mapOf(
                    DapiClient.RequestKey.URL to url,
                    DapiClient.RequestKey.METHOD to "POST",
                    DapiClient.RequestKey.TYPE to "JSON",
                    DapiClient.RequestKey.JSON_PARAM to AppUtils.toJsonObject(params),
                    DapiClient.RequestKey.REQ_TAG to tag
                )
        }

        DapiClient.RequestDispatcher.dispatch(request, this)
    }

    /**
     * When context is null the APIKey value is null, and it is still put in the header map.
     */
    private fun buildXkLoyaltyHeaders(): Map<String, String?> {
        val apiKey = context?.let { AppConfig.getProperty(it, "xkLoyaltyApiKey") }
        return mapOf(
            "APIKey" to apiKey,
            "Content-type" to "application/json"
        )
    }

    // Stores the encrypted password produced by encryptPassword
    override fun onSuccess(reqTag: String, data: ByteArray) {
        // Encryption results from other tags are ignored here; the text is Base64 encoded with
        // DEFAULT flags, which decryptStoredCredentials mirrors when decoding.
        if (context != null && reqTag == "ENCRYPTION") {
            val encoded = Base64.encodeToString(data, Base64.DEFAULT)
            AppPreferences.prefs.edit().putString(passwordKey, encoded).apply()
        }
    }

    /**
     * A crypto failure is only logged, so no password is stored and later decryption reads an
     * empty value.
     */
    override fun onError(reqTag: String, error: String) {
        Logger.error("%s%s", reqTag, error)
    }

    /**
     * Replies are routed by tag. OAUTH_REFRESH_REQUEST and PROFILE_TOKEN_REQ use their own
     * callbacks, and any other tag is dropped.
     */
    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<DapiClient.RequestKey, Any>) {
        Logger.debug(reqTag)
        when (reqTag) {
            "OAUTHREQUEST" -> handleOAuthResponse(data)
            "PROFILE_REFRESH_REQ" -> handleProfileRefreshResponse(data)
            "LOGIN_REQ", "LOGIN_FOR_MY_TRIPS" -> handleLoginSuccess(data, originalRequest)
            "REFX_LOGIN" -> AppPreferences.prefs.edit().putString("REFX_LOGIN_DATA", data).apply()
        }
    }

    override fun onError(reqTag: String, error: String, originalRequest: Map<DapiClient.RequestKey, Any>) {
        // Posted for every failing tag before branching, including tags that are not handled
        // below; it is the same event the success paths post.
        EventBus.getInstance().post(LoginSucceededEvent())
        Logger.error(error)
        when (reqTag) {
            "OAUTHREQUEST" -> {
                // Only a Volley AuthFailureError triggers a token refresh; other OAUTHREQUEST
                // errors are just logged.
                if (error == "com.android.volley.AuthFailureError") {
                    // If no OAuth data is stored or context is null, decryptOAuthData never calls
                    // back, and nothing further happens for this error.
                    decryptOAuthData { authData ->
                        if (authData.isNullOrEmpty()) {
                            Logger.error("Auth Data Decryption Failed")
                            clearSession(true)
                            return@decryptOAuthData
                        }
                        val authObj = AppUtils.gson.fromJson(authData, AuthData::class.java)
                        if (isAuthDataValid(authObj)) {
                            val params = buildRefreshParams(authObj)
                            // The refresh endpoint comes from the OAUTH_REFRESH asset property; a
                            // null context or a missing property gives an empty URL and a logout.
                            val refreshUrl = context?.let { AppConfig.getProperty(it, "OAUTH_REFRESH") } ?: ""
                            if (refreshUrl.isNotEmpty()) {
                                refreshOAuthToken(refreshUrl, params)
                            } else {
                                clearSession(true)
                                Logger.error("Refresh url not configured -> Token Refresh")
                            }
                        } else {
                            clearSession(true)
                            Logger.error("Auth Data not configured -> Token Refresh")
                        }
                    }
                }
            }

            "LOGIN_REQ", "LOGIN_FOR_MY_TRIPS" -> {
                // If error code 7072 has no entry, err?.message.toString() yields the text "null"
                // as the event message.
                callback?.invoke(false)
                val err = AppDataStore.getErrorObject("7072")
                EventBus.getInstance().post(LoginErrorEvent(err?.message.toString()))
            }
        }
    }

    /**
     * Order: mark logged out and track it, blank the stored REFX reply, then delete the cached
     * profile asynchronously. Toasts run only after that delete completes.
     */
    private fun clearSession(showToast: Boolean = true) {
        LocaleProvider.setLoggedIn(false)
        Analytics.track("login", LocaleProvider.isLoggedIn().toString())
        Analytics.track("loyaltyTier", "")
        AppPreferences.prefs.edit().putString("REFX_LOGIN_DATA", "").apply()

        DatabaseAccess.async.deleteValue("DB_USERPROFILES_RESPONSE") {
            val appDataStore = AppDataStore
            // The welcome text is posted on every logout, whether or not showToast is set.
            EventBus.getInstance().post(
                ShowToastEvent(null, message = appDataStore.getLocalizedString("tx_merciapps_welcome_text_1"))
            )
            if (showToast) {
                var message =
                    appDataStore.getLocalizedString("tx_merciapps_ssologin_forcelogout_error")
                // Falls back to a fixed English message when the localized string is empty.
                if (message.isEmpty())
                  message = "You have been logged out because application is unable to process your request. Please login again."

                // While OTP is enabled but not yet verified, a dedicated OTP message replaces the
                // generic one.
                if ( isOtpEnabled() && !AppPreferences.prefs.getBoolean("isOtpVerified", false) ) {
                    context?.let {
                        ToastUtils.makeToast(
                            it,
                            appDataStore.getLocalizedString("tx_merciapps_otp_not_verifed_logged_out_toast"),
                            Toast.LENGTH_LONG,
                            false
                        ).show()
                    }
                } else {
                    context?.let {
                        ToastUtils.makeToast(it, message, Toast.LENGTH_LONG, false).show()
                    }
                }
            }
        }
    }

    /**
     * True only when OTP_ENABLED in the asset properties is "true", ignoring case. It is false
     * when context is null or the property is missing.
     */
    fun isOtpEnabled(): Boolean {
        val otpExist = ( context?.let {
                                AppLauncher.loadAssetProperties(it, "www/config.properties")
                            })?.getProperty("OTP_ENABLED")
        return otpExist != null && otpExist.trim().toBoolean()
    }
    /**
     * Returns ERROR_MESSAGE when present, else processMessage when status is NOK, else an empty
     * string. For example {"status":"NOK","processMessage":"x"} gives "x". Any parse failure,
     * including non-JSON or empty data, also gives "", so callers check emptiness of data
     * separately.
     */
    private fun extractErrorMessage(data: String): String {
        return try {
            val root = JSONObject(data)
            when {
                root.has("ERROR_MESSAGE") -> root.getString("ERROR_MESSAGE")
                root.has("status") && root.getString("status") == "NOK" ->
                    root.getString("processMessage")

                else -> ""
            }
        } catch (e: Exception) {
            Logger.error(e.toString())
            ""
        }
    }

    private fun handleLoginSuccess(
        data: String,
        originalRequest: Map<DapiClient.RequestKey, Any>
    ) {
        // Empty data passes extractErrorMessage as "", so the isEmpty check is what rejects it.
        if (extractErrorMessage(data).isNotEmpty() || data.isEmpty()) {
            // Logs out without a toast, then reports failure to the bus and the listener.
            clearSession(false)
            EventBus.getInstance().post(LoginSucceededEvent())
            EventBus.getInstance().post(LoginErrorEvent(extractErrorMessage(data)))
            callback?.invoke(false)
            return
        } else {
            // The profile type and timestamp are saved before parsing; the timestamp is what
            // shouldRefreshProfile measures against.
            AppPreferences.prefs.edit().putString("PREVIOUS_PROFILE_TYPE", AppDataStore.getParameter("profileType")).apply()
            AppPreferences.prefs.edit().putLong("LAST_PROFILE_REFRESH_TIME", System.currentTimeMillis()).apply()
            DatabaseAccess.async.putValue("DB_USERPROFILES_RESPONSE", data)

            // The finishing steps run only if saveProfiles finds at least one profile. With none,
            // responseJson stays unset, the user is not marked logged in, and the listener is
            // never called.
            saveProfiles(data) {
                responseJson = JSONObject(data)
                LocaleProvider.setLoggedIn(true)
                Analytics.track("login", LocaleProvider.isLoggedIn().toString())
                // optString returns "" for an absent key, so the key casing here must match what
                // LoginRequests put in the body.
                if (StringUtils.toBoolean(AppDataStore.getParameter("enableALMS"))) {
                    // encryptPassword returns at once; the encrypted value is stored later in
                    // onSuccess with the ENCRYPTION tag.
                    encryptPassword((originalRequest[DapiClient.RequestKey.JSON_PARAM] as JSONObject).optString("pin"))
                    storeUsername((originalRequest[DapiClient.RequestKey.JSON_PARAM] as JSONObject).optString("id"))
                } else {
                    encryptPassword((originalRequest[DapiClient.RequestKey.JSON_PARAM] as JSONObject).optString("PIN"))
                    storeUsername((originalRequest[DapiClient.RequestKey.JSON_PARAM] as JSONObject).optString("ID"))
                }
                EventBus.getInstance().post(LoginSucceededEvent())
                callback?.invoke(true)
            }
        }
    }

    private fun handleProfileRefreshResponse(data: String) {
        // A refresh is accepted only while the user is already logged in; otherwise control goes
        // to the else branch below.
        if (extractErrorMessage(data).isEmpty() && data.isNotEmpty() && LocaleProvider.isLoggedIn()) {
            val prefs = AppPreferences.prefs
            prefs.edit()
                .putLong("LAST_PROFILE_REFRESH_TIME", System.currentTimeMillis())
                .apply()

            var finalData = data

            // Exact, case-sensitive match, unlike the ignoreCase checks in login.
            if (AppDataStore.getParameter("profileType") == "1ALOY") {
                val root = JSONObject(data)
                // A 1ALOY reply carrying an error key logs out with a toast and skips saving
                // entirely.
                if (root.has("error")) {
                    clearSession(true)
                    return
                }
                val refxProfileData = root.getJSONObject("refxProfileData")
                val profileDataJson = refxProfileData.getJSONArray("profileData")
                DatabaseAccess.async.putValue("LIGHT_LOGIN", profileDataJson.toString())

                val tokenData = root.getJSONObject("tokenData")

               // commit writes synchronously, so the new tokens are persisted before the next
               // refreshLoyaltyProfile reads the refresh token.
               prefs.edit()
                    .putString("1A-LOY-ACCESS-TOKEN", tokenData.getString("access_token"))
                    .putString("1A-LOY-REFRESH-TOKEN", tokenData.getString("refresh_token"))
                    .commit()

                // Converts the loyalty payload into the shape saveProfiles parses; a null result
                // becomes "", which yields no profiles and no success event.
                val profileRoot = ProfileParser.parseProfile(refxProfileData.toString())
                finalData = profileRoot?.toString() ?: ""
            }

            DatabaseAccess.async.putValue("DB_USERPROFILES_RESPONSE", finalData)
            saveProfiles(finalData) {
                Analytics.track("login",LocaleProvider.isLoggedIn().toString())
                EventBus.getInstance().post(LoginSucceededEvent())
                callback?.invoke(true)
            }
        } else {
                // A toast is shown only when the reply had an error or was empty; if the only
                // failing check was the logged-in flag, the logout is silent.
                clearSession(
                    extractErrorMessage(data).isNotEmpty() || data.isEmpty()
                )
        }
    }

    /**
     * Unlike the login handlers, this path never invokes the login listener.
     */
    private fun handleOAuthResponse(data: String) {
        if (data.isNotEmpty() && LocaleProvider.isLoggedIn()) {
            if (extractErrorMessage(data).isEmpty()) {
                DatabaseAccess.async.putValue("DB_USERPROFILES_RESPONSE", data)

                AppPreferences.prefs.edit()
                    .putLong("LAST_PROFILE_REFRESH_TIME", System.currentTimeMillis())
                    .apply()

                saveProfiles(data) {
                    Analytics.track("login", LocaleProvider.isLoggedIn().toString())
                    EventBus.getInstance().post(LoginSucceededEvent())
                }
            } else {
                // An error payload is only logged; the session and cached profile stay as they
                // were.
                Logger.error(extractErrorMessage(data))
            }
        } else {
            clearSession(true)
        }
    }

    /**
     * The !! holds because callers check isAuthDataValid first.
     */
    private fun getTokenParams(authData: AuthData): Map<String, Any> {
        return mapOf(
            "access_token" to authData.accessToken!!,
            "LANGUAGE" to LocaleProvider.getLanguage()
        )
    }

    /**
     * Reads the stored username and encrypted password, then passes plain text to the callback. On
     * decrypt failure both strings are empty; the third argument is null on both paths, and
     * nothing is called when context is null.
     */
    fun decryptStoredCredentials(callback: (String, String, String?) -> Unit) {
         context?.let { context ->
        val prefs = AppPreferences.prefs
        val username = prefs.getString(usernameKey, "")
        // An absent password decodes to an empty byte array and goes to CryptoHelper as is.
        val encryptedPassword = prefs.getString(passwordKey, "")!!.toByteArray()
        val decodedBytes = Base64.decode(encryptedPassword, Base64.DEFAULT)
        CryptoHelper.process(context, "DECRYPTION", decodedBytes, object : EncryptionCallback {
            override fun onSuccess(reqTag: String, data: ByteArray) {
                callback(username!!, data.toString(Charsets.UTF_8), null)
            }

            override fun onError(reqTag: String, error: String) {
                callback("", "", null)
            }

        })
         }
    }

    /**
     * Decrypts the stored credentials, sends them as a PROFILE_TOKEN_REQ request and returns
     * InputValidator's token from the reply, or null plus the error text.
     */
    fun getCredentials(callback: (String?, String?) -> Unit) {
        decryptStoredCredentials { username, password, error ->
            if (error != null) {
                callback(null, error)
            }
            val (url, params) = LoginRequests.INSTANCE.buildDigitalProfileRequest(username, password)
            DapiClient.RequestDispatcher.dispatch(
                mapOf(
                    DapiClient.RequestKey.URL to url,
                    DapiClient.RequestKey.METHOD to "POST",
                    DapiClient.RequestKey.TYPE to "JSON",
                    DapiClient.RequestKey.JSON_PARAM to AppUtils.toJsonObject(params),
                    DapiClient.RequestKey.REQ_TAG to "PROFILE_TOKEN_REQ"
                ),
                object : RequestCallback {
                    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<DapiClient.RequestKey, Any>) {
                        callback(InputValidator.extractToken(data), null)
                    }

                    override fun onError(reqTag: String, error: String, originalRequest: Map<DapiClient.RequestKey, Any>) {
                        callback(null, error)
                        Logger.error(error)
                    }
                }
            )
        }
    }

    /**
     * Calls back with the decrypted OAuth JSON, or null if decryption fails. It does not call back
     * at all when context is null or OAUTH_DATA is empty.
     */
    private fun decryptOAuthData(callback: (String?) -> Unit) {
        context?.let { context ->
            val encrypted = AppPreferences.prefs.getString("OAUTH_DATA", "")!!
            if (encrypted.isNotEmpty()) {
                val bytes = Base64.decode(encrypted, Base64.DEFAULT)
                CryptoHelper.process(
                    context,
                    "DECRYPTION",
                    bytes,
                    object : EncryptionCallback {
                        override fun onSuccess(reqTag: String, data: ByteArray) {
                            callback(String(data, Charsets.UTF_8))
                        }

                        override fun onError(reqTag: String, error: String) {
                            callback(null)
                        }
                    })
            } else {
                Logger.error("Encrypted Data is empty")
            }
        }
    }

    /**
     * The !! holds after isAuthDataValid, which requires a non-empty refresh token.
     */
    private fun buildRefreshParams(authData: AuthData): Map<String, Any> {
        return mapOf(
            "refreshToken" to authData.refreshToken!!
        )
    }


    /**
     * Access and refresh tokens must be non-empty, while idToken and expiresOn only need to be
     * non-null.
     */
    private fun isAuthDataValid(authData: AuthData): Boolean {
        return !authData.accessToken.isNullOrEmpty() &&
                !authData.refreshToken.isNullOrEmpty() &&
                authData.idToken != null &&
                authData.expiresOn != null
    }

    /**
     * Uses its own callback, so the reply never reaches onSuccess above. An error payload, invalid
     * token data or a transport error all log the user out.
     */
    private fun refreshOAuthToken(url: String, params: Map<String, Any>) {
        DapiClient.RequestDispatcher.dispatch(
            mapOf(
                DapiClient.RequestKey.TYPE to "JSON",
                DapiClient.RequestKey.METHOD to "POST",
                DapiClient.RequestKey.URL to url,
                DapiClient.RequestKey.JSON_PARAM to AppUtils.toJsonObject(params),
                DapiClient.RequestKey.DISTIL_TOKEN_NEEDED to false,
                DapiClient.RequestKey.REQ_TAG to "OAUTH_REFRESH_REQUEST"
            ),
            object : RequestCallback {
                override fun onSuccess(reqTag: String, data: String, originalRequest: Map<DapiClient.RequestKey, Any>) {
                    val errorMsg = extractErrorMessage(data)
                    if (errorMsg.isNotEmpty()) {
                        Logger.error(errorMsg)
                        clearSession(true)
                        return
                    }

                    val authData = AppUtils.gson.fromJson(data, AuthData::class.java)
                    if (isAuthDataValid(authData)) {
                        // The full reply body, not just the tokens, is encrypted and becomes the
                        // new OAUTH_DATA.
                        encryptAndStoreOAuthData(data)
                    } else {
                        clearSession(true)
                    }
                }

                override fun onError(reqTag: String, error: String, originalRequest: Map<DapiClient.RequestKey, Any>) {
                    clearSession(true)
                }
            }
        )
    }

    /**
     * Encrypts the OAuth JSON, stores it Base64 encoded, then either logs out (OTP enabled but
     * unverified) or runs refreshProfile(false), which proceeds only if the sync interval has
     * elapsed.
     */
    private fun encryptAndStoreOAuthData(data: String) {
        context?.let {
            CryptoHelper.process(
                it,
                "ENCRYPTION",
                data.toByteArray(),
                object : EncryptionCallback {
                    override fun onSuccess(reqTag: String, output: ByteArray) {
                        val encryptedString = Base64.encodeToString(output, Base64.DEFAULT)
                        AppPreferences.prefs.edit()
                            .putString("OAUTH_DATA", encryptedString)
                            .apply()
                        if ( isOtpEnabled() && !AppPreferences.prefs.getBoolean("isOtpVerified", false))
                        {
                            LocaleProvider.setLoggedIn(false)
                            clearSession(true)
                        } else {
                            refreshProfile(false)
                        }
                    }

                    override fun onError(reqTag: String, error: String) {
                        // Failing to encrypt new tokens logs out, because the old stored data
                        // would no longer match the server session.
                        clearSession(true)
                    }
                })
        }
    }

    /**
     * Posts the start event before decrypting, so a decryption failure leaves the start event with
     * no matching success or error event. The reply comes back to onSuccess as OAUTHREQUEST.
     */
    private fun refreshOAuthProfile() {
            EventBus.getInstance().post(LoginStartedEvent())
        decryptOAuthData { authData ->
            if (authData.isNullOrEmpty()) {
                    Logger.error("Auth Data Decryption Failed")
                return@decryptOAuthData
            }
            val authDataObj = AppUtils.gson.fromJson(authData, AuthData::class.java)
            if (isAuthDataValid(authDataObj)) {
                    val params = getTokenParams(authDataObj)
                    val headers = getAuthorizationHeader(authDataObj)
                    // A missing profile URL logs out instead of sending the request.
                    val url = AppDataStore.getParameter("langBasedviewProfileUrl")
                    if (url.isNotEmpty()) {
                        DapiClient.RequestDispatcher.dispatch(
                            mapOf(
                                DapiClient.RequestKey.TYPE to "JSON",
                                DapiClient.RequestKey.METHOD to "POST",
                                DapiClient.RequestKey.URL to url,
                                DapiClient.RequestKey.JSON_PARAM to AppUtils.toJsonObject(params),
                                DapiClient.RequestKey.REQUEST_HEADERS to headers,
                                DapiClient.RequestKey.DISTIL_TOKEN_NEEDED to false,
                                DapiClient.RequestKey.REQ_TAG to "OAUTHREQUEST"
                            ),
                            this
                        )
                    } else {
                        clearSession(true)
                        Logger.error("Profile url not configured -> Profile Refresh")
                    }
                } else {
                    clearSession(true)
                Logger.error("Auth Data not configured -> Profile Refresh")
            }
        }
    }

     /**
      * Finds PERSONID in any letter case. For {"PersonId": 42} it returns 42; it returns -1 when
      * the key is absent or the value is not a number.
      */
     fun getPersonId(): Int {
        responseJson.keys().forEach {
            if (it.equals(other = "PERSONID", ignoreCase = true)) {
                return responseJson.optInt(it, -1)
            }
        }
        return -1
    }

    private fun storeUsername(username: String) {
        AppPreferences.prefs.edit().putString(usernameKey, username).apply()
    }

    /**
     * Results go to this instance's onSuccess and onError; the password is stored only when the
     * tag comes back as ENCRYPTION.
     */
    private fun encryptPassword(password: String) {
        context?.let {
            CryptoHelper.process(
                it,
                "ENCRYPTION",
                password.toByteArray(),
                this
            )
        }
    }

    private fun shouldRefreshProfile(): Boolean {
        Logger.debug("Entering Refresh Profile")
        // An empty setting defaults to 10 minutes (600000 ms); a non-numeric value makes toInt
        // throw NumberFormatException.
        val timeInMins = AppDataStore.getParameter("syncFreqFlyerProfile").let {
            if (it.isNotEmpty()) it.toInt() else 10
        }
        // With no recorded refresh the stored time is 0, so the difference is huge and a refresh
        // is always due.
        val lastTime = AppPreferences.prefs.getLong("LAST_PROFILE_REFRESH_TIME", 0L)
        val diff = System.currentTimeMillis() - lastTime
        // The product is Int arithmetic, exact only up to 35791 minutes (2147460000 ms); larger
        // settings overflow.
        return diff > (timeInMins * 60 * 1000)
    }

    /**
     * Registers the FCM token with the profile's user key only when both the key and the token are
     * present and context is not null.
     */
    private fun trackFcmToken(profile: ProfileData) {
        val token = AppPreferences.prefs.getString("FCM_TOKEN", "")!!
        val userKey = profile.getUserKey()

        if (userKey != null) {
            val keyValueMap = hashMapOf("USER_KEY" to userKey)
            if (token.isNotEmpty()) {
                context?.let {
                    FirebaseTracker.INSTANCE.identify(token, it, keyValueMap)
                }
            }
        }
    }

    // Retrieves the frequent flyer trips of the given profile
    private fun launchFFRetrieve(profile: ProfileData) {
        // Requires a non-null context; the !! throws otherwise. The retriever holds only a weak
        // reference to it.
        val contextRef = WeakReference(context!!)
        val ffTripRetrieveService = FfTripRetriever(contextRef) { _, ffTripRequestResult ->
            GlobalScope.launch(Dispatchers.Main) {
                if (requestTag == "LOGIN_FOR_MY_TRIPS") {
                    AppPreferences.prefs.edit().putBoolean("ff_request", false).apply()
                    EventBus.getInstance().post(TripRetrieveEvent())
                    if (ffTripRequestResult == TripResult.NO_TRIP_FUOUND) {
                        EventBus.getInstance().post(NoTripFoundEvent())
                    }
                }
            }
        }
        // The ff_request flag is raised before retrieval and cleared in the completion above,
        // marking a trip fetch in progress.
        if (requestTag == "LOGIN_FOR_MY_TRIPS") {
            AppPreferences.prefs.edit().putBoolean("ff_request", true).apply()
            EventBus.getInstance().post(LoginRequestEvent())
        }
        // saveProfiles calls this only after checking that the user key and last name are
        // non-empty, so these !! hold.
        ffTripRetrieveService.retrieveTrips(
            requestTag,
            profile.getAirlineCode(),
            profile.getUserKey()!!,
            profile.getLastName()!!,
            profile.getFirstName(),
            true
        )
    }

    /**
     * Loads the country code list asynchronously, parses the profiles, and uses only the first
     * profile for tracking and trip retrieval, while the whole list is saved. onSaved runs after
     * the database write, and never when no profile is parsed.
     */
    private fun saveProfiles(data: String, onSaved: () -> Unit) {
        AppDataStore.fetchGlobalList("countryCodeList") { countryCodeList ->
            val profiles = ProfileParser.parseProfiles(data, countryCodeList.toString())
            if (profiles.isNotEmpty()) {
                val profile = profiles[0]

                trackFcmToken(profile)

                // Blank tier or miles values are neither tracked nor stored, so an earlier MILES
                // value survives.
                profile.getLoyaltyTier()?.takeIf { it.isNotBlank() }?.let {
                    Analytics.track("loyaltyTier", it)
                }

                profile.getMiles()?.takeIf { it.isNotBlank() }?.let {
                    AppPreferences.prefs.edit().putString("MILES", it).apply()
                    Analytics.track("miles", it)
                }

                val userKey = profile.getUserKey()
                val airlineCode = profile.getAirlineCode()
                val lastName = profile.getLastName()

                if (!userKey.isNullOrEmpty() && airlineCode.isNotEmpty() && !lastName.isNullOrEmpty()) {
                    launchFFRetrieve(profile)
                }

                // The TypeToken keeps the ArrayList<ProfileData> element type for Gson
                // serialization.
                val json = AppUtils.gson.toJson(profiles, object : TypeToken<ArrayList<ProfileData>>() {}.type)
                DatabaseAccess.async.putValue("DB_USERPROFILES", json) {
                    onSaved()
                }
            }
        }
    }

    /**
     * Does nothing without context or network. OAUTH_WEB and 1ALOY ignore the passed listener;
     * other profile types sign in again with the stored credentials, and the PROFILE_REFRESH_REQ
     * reply is handled by handleProfileRefreshResponse.
     */
    fun refreshProfileWithCallback(callback: ((Boolean) -> Unit)?) {
            context?.takeIf { isNetworkConnected(it) }?.let {
                val profileType = AppDataStore.getParameter("profileType")
                when (profileType) {
                    "OAUTH_WEB" -> refreshOAuthProfile()
                    "1ALOY" -> {
                        // The tag is set here because this path skips login, yet the saved profile
                        // may start launchFFRetrieve, which reads it.
                        requestTag = "PROFILE_REFRESH_REQ"
                        refreshLoyaltyProfile()
                    }
                    else -> {
                        // The re-login runs even when decryption failed, in which case it sends
                        // empty credentials.
                        decryptStoredCredentials { username, password, _ ->
                                login(username, password, "PROFILE_REFRESH_REQ") { result ->
                                    callback?.invoke(result)
                                }
                                // A REFX login also runs only when bookingType is REFX (any case)
                                // and enableLoginRefxResponse parses as true.
                                if (AppDataStore.getParameter("bookingType")
                                        .uppercase() == "REFX" &&
                                    AppDataStore.getParameter("enableLoginRefxResponse").toBoolean()
                                ) {
                                    refxLogin(username, password)
                                }
                        }
                    }
                }
            }

    }

    /**
     * Returns silently when no loyalty refresh token is stored; otherwise posts it to the loyalty
     * refresh URL and handles the reply as PROFILE_REFRESH_REQ.
     */
    private fun refreshLoyaltyProfile() {
        val refreshToken = AppPreferences.prefs.getString("1A-LOY-REFRESH-TOKEN", "")
        if (refreshToken.isNullOrEmpty()) return

        val params = HashMap<String, String>()
        val siteCode = AppDataStore.getBaseParam("siteCode")
        val languageData = LanguageData(
            LocaleProvider.getLanguage(),
            StringUtils.toLocaleTag(LocaleProvider.getLanguage()),
        )

        params["refresh_token"] = refreshToken ?: ""

        // SITE and LANGUAGE are joined onto the URL as plain text, so the configured URL must not
        // already carry a query string.
        val url = AppDataStore.getParameter("loyAppProfileRefreshUrl") +
                "?SITE=$siteCode&LANGUAGE=${languageData.getLanguageCode()}"

        // DISTIL_TOKEN_NEEDED is false only when fifoAirline equals this one code; every other
        // value sends it as true.
        val isProdEnv = AppDataStore.getParameter("fifoAirline") != "4Z"

        val request: Map<DapiClient.RequestKey, Any> = mapOf(
            DapiClient.RequestKey.TYPE to "JSON",
            DapiClient.RequestKey.METHOD to "POST",
            DapiClient.RequestKey.URL to url,
            DapiClient.RequestKey.JSON_PARAM to AppUtils.toJsonObject(params),
            DapiClient.RequestKey.DISTIL_TOKEN_NEEDED to isProdEnv,
            DapiClient.RequestKey.REQ_TAG to "PROFILE_REFRESH_REQ"
        )
        DapiClient.RequestDispatcher.dispatch(request, this)
    }
}
