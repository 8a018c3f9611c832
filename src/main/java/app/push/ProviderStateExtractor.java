/*
 * Selector that pulls the NotificationState out of an ApiResponse, used by ProviderStateMapper so
 * that subscribers see only the notification part of each response.
 */
package app.push;

import api.ApiResponse;
import app.state.NotificationState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProviderStateExtractor extends Lambda<NotificationState> implements Function1<ApiResponse, NotificationState> {
    public static final ProviderStateExtractor INSTANCE = new ProviderStateExtractor();

    @Override
    public final NotificationState invoke(ApiResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getNotificationState();
    }

    ProviderStateExtractor() {
        super(1);
    }
}
