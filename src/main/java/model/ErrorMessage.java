/*
 * Wraps one non-null error message as a value object that is compared and hashed by its text.
 */
package model;

import kotlin.jvm.internal.Intrinsics;

/**
 * One entry of the app data error list, as returned by AppDataStore.getErrorObject.
 */
public final class ErrorMessage {

    private final String message;

    public ErrorMessage(String message) {
        // Rejecting null here is what lets hashCode call message.hashCode() without a null test.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    public final String getMessage() {
        return this.message;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null or non-ErrorMessage argument fails the instanceof test.
        return other instanceof ErrorMessage && Intrinsics.areEqual(this.message, ((ErrorMessage) other).message);
    }

    public int hashCode() {
        return this.message.hashCode();
    }

    public String toString() {
        return "ErrorMessage(message=" + this.message + ")";
    }
}
