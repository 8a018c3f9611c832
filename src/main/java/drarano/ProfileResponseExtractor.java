package drarano;

import api.ApiResponse;

import app.state.AppState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Extracts the `AppState` from an `ApiResponse` for user profiles.
 */
final class ProfileResponseExtractor extends Lambda<AppState> implements Function1<ApiResponse, AppState> {
    /**
     * Shared stateless instance that ProfileResponseMapper passes to the stream's map.
     */
    public static final ProfileResponseExtractor INSTANCE = new ProfileResponseExtractor();

    ProfileResponseExtractor() {
        // Arity 1 for the single response.
        super(1);
    }

    /**
     * The function `invoke` takes an `ApiResponse` object as input and returns its corresponding
     * `AppState`.
     * 
     * @return The `appState` obtained from the `ApiResponse` object passed as a parameter to the
     * function.
     */
    @Override
    public final AppState invoke(ApiResponse it) {
        // A null response throws here instead of being read.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getAppState();
    }
}
