package drarano;

import api.ApiResponse;

import app.state.AppState;

import events.EventStream;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a stream of API responses to a stream of `AppState` objects.
 */
final class ClaimSummaryMapper extends Lambda<EventStream<AppState>> implements Function1<EventStream<ApiResponse>, EventStream<AppState>> {
    /**
     * Single instance handed to EventBus.register by ClaimSummaryObserver.
     */
    public static final ClaimSummaryMapper INSTANCE = new ClaimSummaryMapper();

    ClaimSummaryMapper() {
        // Arity 1 for the one stream argument.
        super(1);
    }

    /**
     * The function takes an EventStream of ApiResponse objects and maps them to an EventStream of
     * AppState objects.
     * 
     * @return An `EventStream<AppState>` after mapping the input `EventStream<ApiResponse>` using the
     * `ClaimSummaryExtractor.INSTANCE` function.
     */
    @Override
    public final EventStream<AppState> invoke(EventStream<ApiResponse> it) {
        // A null stream throws here; every response is mapped to a state, none filtered out.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.map(ClaimSummaryExtractor.INSTANCE);
    }
}
