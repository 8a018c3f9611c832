/*
 * Receives the token endpoint's reply for requestNewToken, saves the token and its expiry timing
 * to shared preferences, and passes the token to the wrapped callback; on error the callback gets
 * null. The stored values drive the choice between reuse, refresh and the profile path in
 * getAccessToken.
 */
package app.session;

import android.content.SharedPreferences;

import kotlin.Unit;

import app.analytics4.AppUtils;
import app.config2.AppDataStore;
import app.util.StringUtils;

import logging.Logger;

import prefs.AppPreferences;

import app.network.DapiClient.RequestKey;
import app.network.RequestCallback;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import java.util.Map;

public final class TokenRequestListener implements RequestCallback {
    final /* synthetic */ Function1<String, Unit> $callback;

    public TokenRequestListener(Function1<? super String, Unit> callback) {
        this.$callback = (Function1<String, Unit>) callback;
    }

    @Override
    public void onSuccess(String reqTag, String data, Map<RequestKey, ? extends Object> originalRequest) {
        try {
            Intrinsics.checkNotNullParameter(reqTag, "reqTag");
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
            AppPreferences prefs = AppPreferences.INSTANCE;
            android.content.SharedPreferences.Editor editor = prefs.getPreferences().edit();
            Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
            // apply updates the in-memory preferences at once and writes to disk later, so a
            // following getAccessToken sees the new token. An unparsable reply stores an empty
            // string.
            editor.putString("access_token", LoyaltyTokenManager.access$parseAccessToken(LoyaltyTokenManager.INSTANCE, data));
            editor.apply();
            boolean hasExpiry = AppUtils.toJsonObjectWithDefaults(data, null, 1, null).has("expires_in");
            // Without expires_in, the expiry and refresh instants keep their earlier values.
            if (hasExpiry) {
                long currentTime = System.currentTimeMillis();
                JSONObject json = AppUtils.toJsonObjectWithDefaults(data, null, 1, null);
                String expiresIn = json.getString("expires_in");
                Intrinsics.checkNotNullExpressionValue(expiresIn, "data.toJSON().getString(\"expires_in\")");
                long expiresInSeconds = StringUtils.toIntOrZero(expiresIn);
                // Expiry is now plus expires_in seconds, and the refresh instant sits
                // loyaltyOauth2RefreshTokenInterval seconds earlier. With expires_in "3600", an
                // interval of "300" and now T, they are T+3,600,000 and T+3,300,000 ms.
                long expiryTime = (expiresInSeconds * 1000L) + currentTime;
                android.content.SharedPreferences.Editor expiryEditor = prefs.getPreferences().edit();
                Intrinsics.checkExpressionValueIsNotNull(expiryEditor, "editor");
                expiryEditor.putLong("ACCESS_TOKEN_EXPIRY_IN", expiryTime);
                long intervalSeconds = StringUtils.toIntOrZero(AppDataStore.shared.getParameter("loyaltyOauth2RefreshTokenInterval"));
                long intervalTime = expiryTime - (intervalSeconds * 1000L);
                expiryEditor.putLong("ACCESS_TOKEN_EXPIRY_INTERVAL", intervalTime);
                expiryEditor.apply();
            }
            // The reply is parsed again rather than read back from preferences, which gives the
            // callback the same value that was stored.
            String accessToken = LoyaltyTokenManager.access$parseAccessToken(LoyaltyTokenManager.INSTANCE, data);
            $callback.invoke(accessToken);
        } catch (Throwable thrown) {
            // Any Throwable, including the checked JSONException from getString, propagates
            // unchanged. sneakyThrow itself throws, so the outer throw only satisfies the
            // compiler.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onError(String reqTag, String error, Map<RequestKey, ? extends Object> originalRequest) {
        Intrinsics.checkNotNullParameter(reqTag, "reqTag");
        Intrinsics.checkNotNullParameter(error, "error");
        Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
        // The callback runs before the error is logged, and null tells it that no token arrived.
        $callback.invoke(null);
        Logger.error(error);
    }

    // rethrows checked exceptions (e.g. from JSON parsing) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
