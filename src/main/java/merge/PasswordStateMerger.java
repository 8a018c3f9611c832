package merge;

import app.state.ConfirmPasswordState;
import app.state.ForgotPasswordState;

import org.rekotlin.Action;
import events.ChangePasswordStartEvent;
import actions.ForgotPasswordResultEvent;
import actions.ForgotPasswordStartEvent;

/**
 * Folds an action into the password change part of the root state.
 */
public final class PasswordStateMerger {

    private PasswordStateMerger() {
    }

    public static ConfirmPasswordState merge(Action action, ConfirmPasswordState state) {
        // A password change just sent: loading, no error yet, not changed yet.
        if (action instanceof ChangePasswordStartEvent) {
            return new ConfirmPasswordState(true, null, false);
        }
        return state != null ? state : new ConfirmPasswordState();
    }

    /**
     * The forgotten-password part: the same password flow, so it is folded here too.
     */
    public static ForgotPasswordState mergeForgotPassword(Action action, ForgotPasswordState state) {
        if (action instanceof ForgotPasswordStartEvent) {
            return new ForgotPasswordState(true, null, false);
        }
        if (action instanceof ForgotPasswordResultEvent) {
            ForgotPasswordResultEvent result = (ForgotPasswordResultEvent) action;
            return new ForgotPasswordState(false, result.getErrorMessage(), result.getEmailSent());
        }
        return state != null ? state : new ForgotPasswordState();
    }
}
