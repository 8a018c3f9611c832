package com.dalrotia.dxapi.invoker;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches OAuth2 client-credentials tokens from a gateway (its token endpoint is the gateway URL
 * followed by "token") and keeps each until one minute before it expires.
 */
public class OAuth2TokenManager {

    private static OAuth2TokenManager instance;

    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Long> expiries = new HashMap<>();

    public static synchronized OAuth2TokenManager getInstance() {
        if (instance == null) {
            instance = new OAuth2TokenManager();
        }
        return instance;
    }

    /**
     * The Authorization header value ("Bearer " and the token) for these client credentials, or
     * null when the gateway gives no token.
     */
    public synchronized String getOAuth2Token(String gatewayUrl, String clientId, String clientSecret,
                                              String grantType, String guestOfficeId, ApiClient client) {
        String key = gatewayUrl + "|" + clientId + "|" + guestOfficeId;
        Long expiry = expiries.get(key);
        if (expiry != null && System.currentTimeMillis() < expiry) {
            return tokens.get(key);
        }
        FormBody.Builder form = new FormBody.Builder()
                .add("grant_type", grantType)
                .add("client_id", clientId)
                .add("client_secret", clientSecret);
        if (guestOfficeId != null) {
            form.add("guest_office_id", guestOfficeId);
        }
        Request request = new Request.Builder().url(gatewayUrl + "token").post(form.build()).build();
        try (Response response = client.getHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            JSONObject answer = new JSONObject(body.string());
            String token = "Bearer " + answer.getString("access_token");
            tokens.put(key, token);
            expiries.put(key, System.currentTimeMillis() + answer.optLong("expires_in", 0) * 1000 - 60000);
            return token;
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
