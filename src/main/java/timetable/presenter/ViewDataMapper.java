package timetable.presenter;

import api.ApiResponse;
import org.rekotlin.Subscription;
import app.state.WebViewState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Maps each ApiResponse to its WebViewState. The stream is then passed to skipRepeats using
 * SameWebViewData for comparison.
 */
final class ViewDataMapper extends Lambda<Subscription<WebViewState>> implements Function1<Subscription<ApiResponse>, Subscription<WebViewState>> {
    public static final ViewDataMapper INSTANCE = new ViewDataMapper();

    @Override
    public final Subscription<WebViewState> invoke(Subscription<ApiResponse> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.select(ExtractWebViewData.INSTANCE).skipRepeats(SameWebViewData.INSTANCE);
    }

    ViewDataMapper() {
        super(1);
    }
}
