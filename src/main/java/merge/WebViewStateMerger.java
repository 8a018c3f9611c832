package merge;

import app.state.WebViewState;

import app.events.actions.TimeTableWebViewEvent;

import org.rekotlin.Action;

import timetable.TimeTableRequests;

/**
 * Folds an action into the web view part of the root state.
 */
public final class WebViewStateMerger {

    private WebViewStateMerger() {
    }

    public static WebViewState merge(Action action, WebViewState state) {
        // The time table's page: its address and query, built from what the time table asks for.
        if (action instanceof TimeTableWebViewEvent) {
            TimeTableWebViewEvent event = (TimeTableWebViewEvent) action;
            return new WebViewState(TimeTableRequests.createWebViewData(event.getTitle(), event.getType(), event.getWebViewData()));
        }
        return state != null ? state : new WebViewState();
    }
}
