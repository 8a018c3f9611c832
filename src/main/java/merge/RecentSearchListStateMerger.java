/*
 * Folds recent-search actions into their state: a PanelChangedEvent replaces status and panel
 * together, and every other action leaves the state unchanged.
 */
package merge;

import app.state.Panel;
import app.state.RecentSearchListState;

import org.rekotlin.Action;
import actions.PanelChangedEvent;

/**
 * Folds an action into the recent searches part of the root state.
 */
public final class RecentSearchListStateMerger {

    private RecentSearchListStateMerger() {
    }

    public static RecentSearchListState merge(Action action, RecentSearchListState state) {
        if (action instanceof PanelChangedEvent) {
            PanelChangedEvent event = (PanelChangedEvent) action;
            return new RecentSearchListState(event.getStatus(), event.getPanel());
        }
        // With no prior state, it starts from status RECENT_SEARCH_NULL on the first panel.
        return state != null ? state : new RecentSearchListState("RECENT_SEARCH_NULL", new Panel.FirstPanel());
    }
}
