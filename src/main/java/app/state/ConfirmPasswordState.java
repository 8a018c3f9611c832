/*
 * Holds the state of a confirm-password step: a loading flag, an optional error message and
 * whether the password has changed. Copies with altered fields come from copy or copyDefault. The
 * changed flag can also be set in place. equals, hashCode and toString cover all three fields.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.rekotlin.StateType;

public final class ConfirmPasswordState implements StateType {

    private final boolean isLoading;
    private final String errorMessage;
    /**
     * Unlike the other two fields, this one is not final. Setting it on an instance changes that
     * instance's equals and hashCode results.
     */
    private boolean isPasswordChanged;

    public ConfirmPasswordState(boolean isLoading, String errorMessage, boolean isPasswordChanged) {
        this.isLoading = isLoading;
        this.errorMessage = errorMessage;
        this.isPasswordChanged = isPasswordChanged;
    }

    // Uses the default value for every argument whose bit is set in mask.
    public ConfirmPasswordState(boolean isLoading, String errorMessage, boolean isPasswordChanged, int mask, DefaultConstructorMarker marker) {
        // Example: mask 7 gives false, null, false. Mask 2 keeps both flags from the arguments and
        // nulls the message.
        this((mask & 1) != 0 ? false : isLoading, (mask & 2) != 0 ? null : errorMessage,
                (mask & 4) != 0 ? false : isPasswordChanged);
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final boolean isPasswordChanged() {
        return this.isPasswordChanged;
    }

    public final void setPasswordChanged(boolean isPasswordChanged) {
        this.isPasswordChanged = isPasswordChanged;
    }

    public final ConfirmPasswordState copy(boolean isLoading, String errorMessage, boolean isPasswordChanged) {
        return new ConfirmPasswordState(isLoading, errorMessage, isPasswordChanged);
    }

    // Copies the state, keeping the current value for every argument whose bit is set in mask.
    public static ConfirmPasswordState copyDefault(ConfirmPasswordState state, boolean isLoading, String errorMessage, boolean isPasswordChanged, int mask, Object marker) {
        // Example: mask 6 takes isLoading from the argument and keeps the message and the changed
        // flag from state.
        if ((mask & 1) != 0) {
            isLoading = state.isLoading;
        }

        if ((mask & 2) != 0) {
            errorMessage = state.errorMessage;
        }

        if ((mask & 4) != 0) {
            isPasswordChanged = state.isPasswordChanged;
        }

        return state.copy(isLoading, errorMessage, isPasswordChanged);
    }

    @Override
    public  String toString() {
        return "ConfirmPasswordState(isLoading=" + this.isLoading + ", errorMessage=" + this.errorMessage + ", isPasswordChanged=" + this.isPasswordChanged + ")";
    }

    @Override
    public  int hashCode() {
        // Computes (loading * 31 + hash(message)) * 31 + changed, with flags as 1 or 0 and a null
        // message as 0. Loading true, no message and changed true give 962.
        int result = (this.isLoading ? 1 : 0) * 31;
        String errorMessage = this.errorMessage;
        result = (result + (errorMessage != null ? errorMessage.hashCode() : 0)) * 31;
        return result + (this.isPasswordChanged ? 1 : 0);
    }

    @Override
    public  boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ConfirmPasswordState)) {
            return false;
        } else {
            ConfirmPasswordState other = (ConfirmPasswordState)object;
            // Compares the loading flag first, then the message with null-tolerant equality, then
            // the changed flag.
            if (this.isLoading != other.isLoading) {
                return false;
            } else if (!Intrinsics.areEqual(this.errorMessage, other.errorMessage)) {
                return false;
            } else {
                return this.isPasswordChanged == other.isPasswordChanged;
            }
        }
    }

    public ConfirmPasswordState() {
        // All three mask bits are set, so every field takes its default.
        this(false, (String)null, false, 7, (DefaultConstructorMarker)null);
    }
}
