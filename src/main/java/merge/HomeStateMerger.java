package merge;

import app.state.HomeState;

import org.rekotlin.Action;
import actions.ViewDataEvent;
import events.LocationDisabled;
import events.LocationEnabled;

/**
 * Folds an action into the home page part of the root state.
 */
public final class HomeStateMerger {

    private HomeStateMerger() {
    }

    public static HomeState merge(Action action, HomeState state) {
        HomeState current = state != null ? state : new HomeState();
        // New dynamic views from the rule engine are marked as updated; location changes set the
        // location flag.
        if (action instanceof ViewDataEvent) {
            return current.copy(current.getCustomCards(), current.getWelcomeString(), ((ViewDataEvent) action).getViewData(), current.getIsLocationEnabled(), true);
        }
        if (action instanceof LocationEnabled || action instanceof LocationDisabled) {
            return current.copy(current.getCustomCards(), current.getWelcomeString(), current.getDynamicViewList(), action instanceof LocationEnabled, current.isDynamicViewListUpdated());
        }
        return current;
    }
}
