/*
 * Turns a subscription to the whole ApiResponse into one that delivers only its NotificationState
 * and drops repeated values, so FirebaseTracker hears only real changes in the notification
 * setting.
 */
package app.push;

import api.ApiResponse;
import app.state.NotificationState;
import org.rekotlin.Subscription;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProviderStateMapper extends Lambda<Subscription<NotificationState>> implements Function1<Subscription<ApiResponse>, Subscription<NotificationState>> {
    public static final ProviderStateMapper INSTANCE = new ProviderStateMapper();

    @Override
    public final Subscription<NotificationState> invoke(Subscription<ApiResponse> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // skipRepeats() runs after mapping, so duplicates are judged on the NotificationState and not
        // on the whole response.
        Subscription<NotificationState> e = it
                .select(ProviderStateExtractor.INSTANCE)
                .skipRepeats();
        return e;
    }

    ProviderStateMapper() {
        super(1);
    }
}
