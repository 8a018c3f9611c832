package timetable.presenter;

import api.ApiResponse;
import app.state.WebViewState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Pulls the WebViewState out of each ApiResponse. A null result is ignored by
 * TimeTableWebViewLauncher.newState.
 */
final class ExtractWebViewData extends Lambda<WebViewState> implements Function1<ApiResponse, WebViewState> {
    public static final ExtractWebViewData INSTANCE = new ExtractWebViewData();

    @Override
    public final WebViewState invoke(ApiResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getWebViewState();
    }


    ExtractWebViewData() {
        super(1);
    }


}
