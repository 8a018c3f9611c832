package merge;

import app.state.AnalyticsState;

import org.rekotlin.Action;
import events.CardActionEvent;

/**
 * Folds an action into the analytics event part of the root state.
 */
public final class AnalyticsStateMerger {

    private AnalyticsStateMerger() {
    }

    public static AnalyticsState merge(Action action, AnalyticsState state) {
        // Each analytics event replaces the last one, which AnalyticsWrapper then tracks.
        if (action instanceof CardActionEvent) {
            CardActionEvent event = (CardActionEvent) action;
            return new AnalyticsState(event.getEventName(), event.getJson());
        }
        return state != null ? state : new AnalyticsState();
    }
}
