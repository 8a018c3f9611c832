package timetable.presenter;

import app.api.ApiResponse;
import app.events.EventStream;
import app.state.WebViewState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps each ApiResponse to its WebViewState. The stream is then passed to distinct using
 * SameWebViewData for comparison.
 */
final class ViewDataMapper extends Lambda<EventStream<WebViewState>> implements Function1<EventStream<ApiResponse>, EventStream<WebViewState>> {
    public static final ViewDataMapper INSTANCE = new ViewDataMapper();

    @Override
    public final EventStream<WebViewState> invoke(EventStream<ApiResponse> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.map(ExtractWebViewData.INSTANCE).distinct(SameWebViewData.INSTANCE);
    }

    ViewDataMapper() {
        super(1);
    }
}
