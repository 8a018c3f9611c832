package drarano;

import api.ApiResponse;

import app.state.AppState;

import org.rekotlin.Subscription;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a stream of API responses to a stream of `AppState` objects for claiming miles.
 */
final class ClaimMilesResponseMapper extends Lambda<Subscription<AppState>> implements Function1<Subscription<ApiResponse>, Subscription<AppState>> {
    /**
     * Single instance handed to EventBus.register by ClaimMilesPresenter.
     */
    public static final ClaimMilesResponseMapper INSTANCE = new ClaimMilesResponseMapper();

    ClaimMilesResponseMapper() {
        // Arity 1 for the one stream argument.
        super(1);
    }

    /**
     * The function takes a Subscription of ApiResponse objects and maps them to a Subscription of
     * AppState objects.
     * 
     * @return A `Subscription` of type `AppState` after mapping the input `Subscription` of type
     * `ApiResponse` using the `ClaimMilesResponseExtractor.INSTANCE` function.
     */
    @Override
    public final Subscription<AppState> invoke(Subscription<ApiResponse> it) {
        // A null stream throws here; each response maps to its AppState, none filtered out.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.select(ClaimMilesResponseExtractor.INSTANCE);
    }
}
