package merge;

import app.state.WebViewState;

import org.rekotlin.Action;

/**
 * Folds an action into the web view part of the root state.
 */
public final class FieldMerger21 {

    private FieldMerger21() {
    }

    public static WebViewState merge(Action action, WebViewState state) {
        return state != null ? state : new WebViewState();
    }
}
