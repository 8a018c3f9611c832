package drarano;

import api.ApiResponse;

import app.state.AppState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Extracts the `AppState` from an `ApiResponse` for the claim summary.
 */
final class ClaimSummaryExtractor extends Lambda<AppState> implements Function1<ApiResponse, AppState> {
    /**
     * Shared stateless instance that ClaimSummaryMapper passes to the stream's map.
     */
    public static final ClaimSummaryExtractor INSTANCE = new ClaimSummaryExtractor();

    ClaimSummaryExtractor() {
        // Arity 1 matches the single response argument.
        super(1);
    }

    /**
     * The function takes a `ApiResponse` object as input and returns an `AppState` object from the API
     * response.
     * 
     * @return The `AppState` object obtained from the `ApiResponse` object that is passed as a
     * parameter to the function.
     */
    @Override
    public final AppState invoke(ApiResponse it) {
        // A null response throws here instead of being read.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getAppState();
    }
}
