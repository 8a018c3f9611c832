package merge;

import app.state.LoginState;

import org.rekotlin.Action;

/**
 * Folds an action into the login part of the root state.
 */
public final class FieldMerger10 {

    private FieldMerger10() {
    }

    public static LoginState merge(Action action, LoginState state) {
        return state != null ? state : new LoginState();
    }
}
