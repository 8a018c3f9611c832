package merge;

import app.state.SecondaryNavigationState;

import org.rekotlin.Action;
import events.FragmentNavigationEvent;

/**
 * Folds an action into the secondary navigation part of the root state.
 */
public final class SecondaryNavigationStateMerger {

    private SecondaryNavigationStateMerger() {
    }

    public static SecondaryNavigationState merge(Action action, SecondaryNavigationState state) {
        // The last navigation asked for.
        if (action instanceof FragmentNavigationEvent) {
            FragmentNavigationEvent event = (FragmentNavigationEvent) action;
            return new SecondaryNavigationState(event.getFrom(), event.getTo(), event.getActivityRef(), event.getBundle());
        }
        return state != null ? state : new SecondaryNavigationState();
    }
}
