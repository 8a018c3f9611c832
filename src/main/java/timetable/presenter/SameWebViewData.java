/*
 * Equality test for ViewDataMapper's skipRepeats. Two nulls are equal and a single null is not;
 * otherwise equals decides, so consecutive equal states are not redelivered.
 */
package timetable.presenter;

import app.state.WebViewState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SameWebViewData extends Lambda<Boolean> implements Function2<WebViewState, WebViewState, Boolean> {
    public static final SameWebViewData INSTANCE = new SameWebViewData();

    @Override
    public final Boolean invoke(WebViewState a, WebViewState b) {
        return a != null ? a.equals(b) : b == null;
    }


    SameWebViewData() {
        super(2);
    }
}
