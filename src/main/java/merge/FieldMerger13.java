package merge;

import app.state.Panel;
import app.state.RecentSearchListState;

import org.rekotlin.Action;

/**
 * Folds an action into the recent searches part of the root state.
 */
public final class FieldMerger13 {

    private FieldMerger13() {
    }

    public static RecentSearchListState merge(Action action, RecentSearchListState state) {
        return state != null ? state : new RecentSearchListState("RECENT_SEARCH_NULL", new Panel.FirstPanel());
    }
}
