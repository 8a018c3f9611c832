package app.push;

import app.api.ApiResponse;
import app.state.NotificationState;
import app.stream.EventStream;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ProviderStateMapper extends Lambda<EventStream<NotificationState>> implements Function1<EventStream<ApiResponse>, EventStream<NotificationState>> {
    public static final ProviderStateMapper INSTANCE = new ProviderStateMapper();

    @Override
    public final EventStream<NotificationState> invoke(EventStream<ApiResponse> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // distinct() runs after mapping, so duplicates are judged on the NotificationState and not
        // on the whole response.
        EventStream<NotificationState> e = it
                .map(ProviderStateExtractor.INSTANCE)
                .distinct();
        return e;
    }

    ProviderStateMapper() {
        super(1);
    }
}
