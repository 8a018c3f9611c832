package merge;

import app.state.LoginState;

import org.rekotlin.Action;
import app.event.LoginErrorEvent;
import app.event.LoginStartedEvent;
import app.event.LoginSucceededEvent;

/**
 * Folds an action into the login part of the root state.
 */
public final class LoginStateMerger {

    private LoginStateMerger() {
    }

    public static LoginState merge(Action action, LoginState state) {
        // A login in progress is loading; its end stops the loading, with the error if it failed.
        if (action instanceof LoginStartedEvent) {
            return new LoginState(true, null);
        }
        if (action instanceof LoginSucceededEvent) {
            return new LoginState(false, null);
        }
        if (action instanceof LoginErrorEvent) {
            return new LoginState(false, ((LoginErrorEvent) action).getMessage());
        }
        return state != null ? state : new LoginState();
    }
}
