package drarano;

import api.ApiResponse;

import app.state.AppState;

import events.EventStream;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a stream of API responses to a stream of `AppState` objects for claiming miles.
 */
final class ClaimMilesResponseMapper extends Lambda<EventStream<AppState>> implements Function1<EventStream<ApiResponse>, EventStream<AppState>> {
    /**
     * Single instance handed to EventBus.register by ClaimMilesPresenter.
     */
    public static final ClaimMilesResponseMapper INSTANCE = new ClaimMilesResponseMapper();

    ClaimMilesResponseMapper() {
        // Arity 1 for the one stream argument.
        super(1);
    }

    /**
     * The function takes an EventStream of ApiResponse objects and maps them to an EventStream of
     * AppState objects.
     * 
     * @return An `EventStream` of type `AppState` after mapping the input `EventStream` of type
     * `ApiResponse` using the `ClaimMilesResponseExtractor.INSTANCE` function.
     */
    @Override
    public final EventStream<AppState> invoke(EventStream<ApiResponse> it) {
        // A null stream throws here; each response maps to its AppState, none filtered out.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.map(ClaimMilesResponseExtractor.INSTANCE);
    }
}
