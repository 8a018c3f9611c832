/*
 * Supplies Authorization and API_KEY headers for loyalty API calls. Using the stored preferences,
 * it decides whether to reuse the saved access token, fetch a new one, or go through the profile
 * repository. TokenRequestListener writes the token and its two timestamps after requestNewToken
 * dispatches a POST, and getAccessToken and buildAuthHeaders read them back. TokenFetchCallback
 * and CachedTokenCallback turn a token outcome into the header map that the caller receives.
 */
package app.session;

import android.content.Context;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import app.analytics4.AppUtils;
import app.config2.AppDataStore;
import app.util.StringUtils;

import logging.Logger;

import prefs.AppPreferences;

import app.network.DapiClient;
import app.network.DapiClient.RequestKey;
import app.network.RequestCallback;

import java.util.Map;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import app.profile.ProfileRepository;

import kotlin.text.StringsKt;

/**
 * Handles OAuth2 token access for the loyalty API.
 */
public final class LoyaltyTokenManager {

    public static final LoyaltyTokenManager INSTANCE = new LoyaltyTokenManager();
    /**
     * The token endpoint is read from AppDataStore once, when the class is first initialised, so
     * later changes to that parameter are not seen.
     */
    private static final String refreshTokenKey;

    static {
        AppDataStore.Companion companion = AppDataStore.shared;
        refreshTokenKey = companion.getParameter("loyaltyOauth2RefreshToken");
    }

    private LoyaltyTokenManager() {
        // no instances
    }

    /**
     * Returns the access_token value from a JSON reply, or an empty string when parsing or the key
     * lookup throws, logging the exception.
     */
    private final String parseAccessToken(String data) {
        String token = null;
        try {
            JSONObject json = AppUtils.toJsonObjectWithDefaults(data, null, 1, null);
            token = json.getString("access_token");
        } catch (Exception ex) {
            Logger.error(ex.toString());
        }
        return token == null ? "" : token;
    }

    /**
     * Picks one of three paths by comparing the current time with the two stored instants. Before
     * the refresh instant, the cached token is reused. From one millisecond after it until expiry,
     * a new token is requested. Otherwise, including the exact refresh instant, expiry onward, and
     * an empty store, the profile repository is asked. With expiry 10,000,000 and refresh
     * 9,700,000: now 9,000,000 reuses, 9,800,000 refreshes, and 10,000,000 goes to the profile
     * path. On the profile path the callback is never called when that call reports false.
     */
    public final void getAccessToken(Context context, Function1<Object, Unit> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        AppPreferences prefs = AppPreferences.INSTANCE;
        long expiryInMillis = prefs.getPreferences().getLong("ACCESS_TOKEN_EXPIRY_IN", 0L);
        long expiryIntervalInMillis = prefs.getPreferences().getLong("ACCESS_TOKEN_EXPIRY_INTERVAL", 0L);
        String accessToken = prefs.getPreferences().getString("access_token", "");
        long currentTimeMillis = System.currentTimeMillis();
        // still before the refresh window: reuse the stored token
        boolean isStillValid = currentTimeMillis < expiryIntervalInMillis;
        if (isStillValid) {
            Pair[] params = new Pair[2];
            params[0] = new Pair<>("Authorization", "Bearer " + accessToken);
            AppDataStore.Companion companion = AppDataStore.shared;
            params[1] = new Pair<>("API_KEY", companion.getParameter("loyaltyOAuth2ApiKey"));
            Object headers = MapsKt.mapOf(params);
            callback.invoke(headers);
            return;
        }
        boolean needsRefresh = (expiryIntervalInMillis + 1L) <= currentTimeMillis
                && currentTimeMillis < expiryInMillis;
        if (needsRefresh) {
            requestNewToken(context, new TokenFetchCallback(callback));
            return;
        }
        ProfileRepository.Companion.getInstance().getProfile().invoke(new CachedTokenCallback(callback, accessToken));
    }

    public final Object buildAuthHeaders(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String accessToken = AppPreferences.INSTANCE.getPreferences().getString("access_token", "");
        Pair[] authPairs = new Pair[2];
        authPairs[0] = new Pair<>("Authorization", "Bearer " + accessToken);
        AppDataStore.Companion companion = AppDataStore.shared;
        authPairs[1] = new Pair<>("API_KEY", companion.getParameter("loyaltyOAuth2ApiKey"));
        Map authHeaders = MapsKt.mapOf(authPairs);
        return authHeaders;
    }

    /**
     * Posts an empty JSON body to the endpoint in refreshTokenKey, using the currently stored
     * token as bearer. The reply reaches callback through TokenRequestListener, which stores the
     * new token and its expiry before passing the token on.
     */
    public final void requestNewToken(Context context, Function1<? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        JSONObject params = new JSONObject();
        buildAuthHeaders(context);
        Pair[] reqParams = new Pair[6];
        reqParams[0] = TuplesKt.to(RequestKey.URL, refreshTokenKey);
        reqParams[1] = TuplesKt.to(RequestKey.METHOD, "POST");
        reqParams[2] = TuplesKt.to(RequestKey.TYPE, "JSON");
        reqParams[3] = TuplesKt.to(RequestKey.JSON_PARAM, params);
        reqParams[4] = TuplesKt.to(RequestKey.REQUEST_HEADERS, buildAuthHeaders(context));
        reqParams[5] = TuplesKt.to(RequestKey.REQ_TAG, "PROFILE_TOKEN_REQ");
        Map requestParams = MapsKt.mapOf(reqParams);
        RequestCallback listener = new TokenRequestListener(callback);
        DapiClient.RequestDispatcher.dispatch(requestParams, listener);
    }

    /**
     * True only when profileType equals OAUTH2, ignoring case, and enableALMS parses as true.
     */
    public final boolean isOAuth2Enabled() {
        AppDataStore.Companion companion = AppDataStore.shared;
        String type = companion.getParameter("profileType");
        boolean typeMatches = StringsKt.equals(type, "OAUTH2", true);
        return typeMatches && StringUtils.toBoolean(companion.getParameter("enableALMS"));
    }

    /**
     * Lets TokenRequestListener reach the private parser from outside this class.
     */
    public static final String access$parseAccessToken(LoyaltyTokenManager $this, String data) {
        return $this.parseAccessToken(data);
    }
}
