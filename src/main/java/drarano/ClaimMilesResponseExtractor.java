package drarano;

import api.ApiResponse;

import app.state.AppState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Extracts the `AppState` from an `ApiResponse` for claiming miles.
 */
final class ClaimMilesResponseExtractor extends Lambda<AppState> implements Function1<ApiResponse, AppState> {
    /**
     * Shared stateless instance that ClaimMilesResponseMapper passes to the stream's map.
     */
    public static final ClaimMilesResponseExtractor INSTANCE = new ClaimMilesResponseExtractor();

    ClaimMilesResponseExtractor() {
        // Arity 1 for the single response.
        super(1);
    }

    /**
     * The function takes an ApiResponse object and extracts its AppState.
     * 
     * @return The result of calling the `getAppState()` method on the `ApiResponse` object passed as
     * input.
     */
    @Override
    public final AppState invoke(ApiResponse it) {
        // A null response throws here instead of being read.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getAppState();
    }
}
