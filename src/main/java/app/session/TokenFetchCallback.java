/*
 * Turns a token string into the header map that a loyalty API caller expects. getAccessToken wraps
 * the caller's callback in this function before requesting a new token. Each invocation builds a
 * Bearer Authorization entry plus the configured API_KEY and hands the map to that callback.
 */
package app.session;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import app.config2.AppDataStore;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class TokenFetchCallback extends Lambda<Unit> implements Function1<String, Unit> {
    final /* synthetic */ Function1<Object, Unit> $callback;

    TokenFetchCallback(Function1<Object, Unit> function1) {
        super(1);
        this.$callback = function1;
    }

    public final void onTokenFetched(String token) {
        Pair[] params = new Pair[2];
        params[0] = new Pair<>("Authorization", "Bearer " + token);
        AppDataStore.Companion companion = AppDataStore.shared;
        params[1] = new Pair<>("API_KEY", companion.getParameter("loyaltyOAuth2ApiKey"));
        Object headers = MapsKt.mapOf(params);
        this.$callback.invoke(headers);
    }

    @Override
    public Unit invoke(String token) {
        onTokenFetched(token);
        return Unit.INSTANCE;
    }
}
