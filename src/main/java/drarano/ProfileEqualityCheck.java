package drarano;

import app.state.AppState;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

/**
 * Treats two states as the same when they are equal or both null.
 */
final class ProfileEqualityCheck extends Lambda<Boolean> implements Function2<AppState, AppState, Boolean> {
    public static final ProfileEqualityCheck INSTANCE = new ProfileEqualityCheck();

    ProfileEqualityCheck() {
        // Arity 2 for the pair of states compared.
        super(2);
    }

    @Override
    public final Boolean invoke(AppState appState2, AppState appState) {
        // A null first state matches only a null second one, so (null, s) gives false; otherwise
        // equals decides.
        return appState2 != null ? Boolean.valueOf(appState2.equals(appState)) : appState == null;
    }
}
