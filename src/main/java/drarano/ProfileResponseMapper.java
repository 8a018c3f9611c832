package drarano;

import api.ApiResponse;

import app.state.AppState;

import events.EventStream;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a stream of API responses to a stream of distinct `AppState` objects for user profiles.
 */
final class ProfileResponseMapper extends Lambda<EventStream<AppState>> implements Function1<EventStream<ApiResponse>, EventStream<AppState>> {
    /**
     * Single instance handed to EventBus.register by UserProfileSync.
     */
    public static final ProfileResponseMapper INSTANCE = new ProfileResponseMapper();

    ProfileResponseMapper() {
        // Arity 1 for the one stream argument.
        super(1);
    }

    /**
     * The function takes an EventStream of ApiResponse objects and maps them to an EventStream of
     * AppState objects, skipping states equal to the previous one.
     * 
     * @return An `EventStream<AppState>` after mapping the input `EventStream<ApiResponse>` using the
     * `ProfileResponseExtractor.INSTANCE` function.
     */
    @Override
    public final EventStream<AppState> invoke(EventStream<ApiResponse> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // States are compared with ProfileEqualityCheck, which uses equals and treats two nulls as
        // the same.
        return it.map(ProfileResponseExtractor.INSTANCE).distinct(ProfileEqualityCheck.INSTANCE);
    }
}
