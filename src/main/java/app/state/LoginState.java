/*
 * Holds a login screen's loading flag and optional error message as an immutable store state, with
 * equals and hashCode covering both fields.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.rekotlin.StateType;

public final class LoginState implements StateType {
    private final boolean isLoading;
    private final String errorMessage;

    public LoginState() {
        // Mask 3 sets both bits, giving isLoading false and a null error message.
        this(false, null, 3, null);
    }

    public LoginState(boolean isLoading, String errorMessage) {
        this.isLoading = isLoading;
        this.errorMessage = errorMessage;
    }

    public LoginState(boolean z, String str, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? false : z, (mask & 2) != 0 ? null : str);
    }

    public final LoginState copy(boolean isLoading, String errorMessage) {
        return new LoginState(isLoading, errorMessage);
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginState)) {
            return false;
        }
        LoginState loginState = (LoginState) obj;
        if (this.isLoading != loginState.isLoading) {
            return false;
        }
        // A null message equals only another null message.
        return Intrinsics.areEqual(this.errorMessage, loginState.errorMessage);
    }

    @Override
    public int hashCode() {
        int hashCode = (this.isLoading ? 1 : 0)*31;
        String str = this.errorMessage;
        // The flag gives 31 or 0, and the message hash is added to it; isLoading true with a null
        // message gives 31.
        return (str == null ? 0 : str.hashCode())+hashCode;
    }

    @Override
    public String toString() {
        return "LoginState(isLoading=" + this.isLoading + ", errorMessage=" + this.errorMessage + ")";
    }
}
