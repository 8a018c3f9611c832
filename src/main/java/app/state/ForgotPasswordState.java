/*
 * Holds the state of a forgot-password step: a loading flag, an optional error message and whether
 * an email was sent. All fields are final. Changes come through copy or copyDefault, and equals,
 * hashCode and toString cover all three fields.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.rekotlin.StateType;

public final class ForgotPasswordState implements StateType {

    private final boolean isLoading;
    private final String errorMessage;
    private final boolean isEmailSent;

    public ForgotPasswordState(boolean isLoading, String errorMessage, boolean isEmailSent) {
        this.isLoading = isLoading;
        this.errorMessage = errorMessage;
        this.isEmailSent = isEmailSent;
    }

    // Uses the default value for every argument whose bit is set in mask.
    public  ForgotPasswordState(boolean isLoading, String errorMessage, boolean isEmailSent, int mask, DefaultConstructorMarker marker) {
        // Example: mask 7, as in the no-argument constructor, gives false, null, false. Mask 4
        // keeps the passed loading flag and message and sets isEmailSent to false.
        this((mask & 1) != 0 ? false : isLoading, (mask & 2) != 0 ? null : errorMessage,
                (mask & 4) != 0 ? false : isEmailSent);
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final boolean isEmailSent() {
        return this.isEmailSent;
    }

    public final ForgotPasswordState copy(boolean isLoading, String errorMessage, boolean isEmailSent) {
        return new ForgotPasswordState(isLoading, errorMessage, isEmailSent);
    }

    // Copies the state, keeping the current value for every argument whose bit is set in mask.
    public static ForgotPasswordState copyDefault(ForgotPasswordState state, boolean isLoading, String errorMessage, boolean isEmailSent, int mask, Object marker) {
        // Example: mask 3 keeps the loading flag and message from state and takes isEmailSent from
        // the argument. Passing true then marks the email as sent on an otherwise unchanged state.
        if ((mask & 1) != 0) {
            isLoading = state.isLoading;
        }

        if ((mask & 2) != 0) {
            errorMessage = state.errorMessage;
        }

        if ((mask & 4) != 0) {
            isEmailSent = state.isEmailSent;
        }

        return state.copy(isLoading, errorMessage, isEmailSent);
    }

    @Override
    public  String toString() {
        return "ForgotPasswordState(isLoading=" + this.isLoading + ", errorMessage=" + this.errorMessage + ", isEmailSent=" + this.isEmailSent + ")";
    }

    @Override
    public  int hashCode() {
        // Computes ((loading * 31) + hash(message)) * 31 + sent, with flags as 1 or 0 and a null
        // message as 0. Not loading, no message and sent true give 1.
        int result = (this.isLoading ? 1 : 0) * 31;
        String errorMessage = this.errorMessage;
        result = (result + (errorMessage != null ? errorMessage.hashCode() : 0)) * 31;
        return result + (this.isEmailSent ? 1 : 0);
    }

    @Override
    public  boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ForgotPasswordState)) {
            return false;
        } else {
            ForgotPasswordState other = (ForgotPasswordState)object;
            // Checks the loading flag first, then the message with null-tolerant equality. States
            // with the same flags but one null and one non-null message therefore differ.
            if (this.isLoading != other.isLoading) {
                return false;
            } else if (!Intrinsics.areEqual(this.errorMessage, other.errorMessage)) {
                return false;
            } else {
                return this.isEmailSent == other.isEmailSent;
            }
        }
    }

    public ForgotPasswordState() {
        // Mask 7 selects every default, so the state starts not loading, with no message and no
        // email sent.
        this(false, (String)null, false, 7, (DefaultConstructorMarker)null);
    }
}
