package app.push;

import app.api.ApiResponse;
import app.state.NotificationState;

import nl.Function1;
import ol.Intrinsics;
import ol.Lambda;

final class ProviderStateExtractor extends Lambda<NotificationState> implements Function1<ApiResponse, NotificationState> {
    public static final ProviderStateExtractor INSTANCE = new ProviderStateExtractor();

    @Override
    public final NotificationState invoke(ApiResponse it) {
        // If this yields null, FirebaseTracker.onResult skips it.
        Intrinsics.f(it, "it");
        return it.getNotificationState();
    }

    ProviderStateExtractor() {
        super(1);
    }
}
