package app.session;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import app.config2.AppDataStore;

import prefs.AppPreferences;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/**
 * Reports the profile result to the caller. On true it passes headers built from the token the
 * profile call stored. On false the caller's callback is never invoked.
 */
final class CachedTokenCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final /* synthetic */ String $accessToken;
    final /* synthetic */ Function1<Object, Unit> $callback;

    CachedTokenCallback(Function1<Object, Unit> function1, String str) {
        super(1);
        this.$callback = function1;
        this.$accessToken = str;
    }

    public final void onResult(boolean refreshed) {
        if (refreshed) {
            Pair[] params = new Pair[2];
            params[0] = new Pair<>("Authorization", "Bearer " + AppPreferences.INSTANCE.getPreferences().getString("access_token", ""));
            AppDataStore.Companion companion = AppDataStore.shared;
            params[1] = new Pair<>("API_KEY", companion.getParameter("loyaltyOAuth2ApiKey"));
            Object headers = MapsKt.mapOf(params);
            this.$callback.invoke(headers);
        }
    }

    @Override
    public Unit invoke(Boolean refreshed) {
        // A null Boolean would throw NullPointerException when unboxed.
        onResult(refreshed);
        return Unit.INSTANCE;
    }
}
