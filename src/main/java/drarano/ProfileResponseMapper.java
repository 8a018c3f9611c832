package drarano;

import api.ApiResponse;

import app.state.AppState;

import org.rekotlin.Subscription;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps a stream of API responses to a stream of distinct `AppState` objects for user profiles.
 */
final class ProfileResponseMapper extends Lambda<Subscription<AppState>> implements Function1<Subscription<ApiResponse>, Subscription<AppState>> {
    /**
     * Single instance handed to EventBus.register by UserProfileSync.
     */
    public static final ProfileResponseMapper INSTANCE = new ProfileResponseMapper();

    ProfileResponseMapper() {
        // Arity 1 for the one stream argument.
        super(1);
    }

    /**
     * The function takes a Subscription of ApiResponse objects and maps them to a Subscription of
     * AppState objects, skipping states equal to the previous one.
     * 
     * @return A `Subscription<AppState>` after mapping the input `Subscription<ApiResponse>` using the
     * `ProfileResponseExtractor.INSTANCE` function.
     */
    @Override
    public final Subscription<AppState> invoke(Subscription<ApiResponse> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // States are compared with ProfileEqualityCheck, which uses equals and treats two nulls as
        // the same.
        return it.select(ProfileResponseExtractor.INSTANCE).skipRepeats(ProfileEqualityCheck.INSTANCE);
    }
}
