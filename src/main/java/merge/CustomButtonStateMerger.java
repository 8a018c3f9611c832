package merge;

import app.state.CustomButtonState;

import org.rekotlin.Action;
import events.CustomButtonsUpdated;

/**
 * Folds an action into the bottom bar buttons part of the root state.
 */
public final class CustomButtonStateMerger {

    private CustomButtonStateMerger() {
    }

    public static CustomButtonState merge(Action action, CustomButtonState state) {
        if (action instanceof CustomButtonsUpdated) {
            return new CustomButtonState(((CustomButtonsUpdated) action).getCustomButtons());
        }
        return state != null ? state : new CustomButtonState();
    }
}
