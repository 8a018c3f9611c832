package drarano;

import api.ApiResponse;

import app.state.AppState;

import org.rekotlin.Subscription;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a stream of API responses to a stream of `AppState` objects.
 */
final class ClaimSummaryMapper extends Lambda<Subscription<AppState>> implements Function1<Subscription<ApiResponse>, Subscription<AppState>> {
    /**
     * Single instance handed to EventBus.register by ClaimSummaryObserver.
     */
    public static final ClaimSummaryMapper INSTANCE = new ClaimSummaryMapper();

    ClaimSummaryMapper() {
        // Arity 1 for the one stream argument.
        super(1);
    }

    /**
     * The function takes a Subscription of ApiResponse objects and maps them to a Subscription of
     * AppState objects.
     * 
     * @return A `Subscription<AppState>` after mapping the input `Subscription<ApiResponse>` using the
     * `ClaimSummaryExtractor.INSTANCE` function.
     */
    @Override
    public final Subscription<AppState> invoke(Subscription<ApiResponse> it) {
        // A null stream throws here; every response is mapped to a state, none filtered out.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.select(ClaimSummaryExtractor.INSTANCE);
    }
}
