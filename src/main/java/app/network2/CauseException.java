/*
 * A final AppException with the same two constructors. In the mask form, bit 0 nulls the message
 * and bit 1 nulls the cause.
 */
package app.network2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CauseException extends AppException {

    public CauseException(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        this(
                (mask & 1) != 0 ? null : message,
                (mask & 2) != 0 ? null : cause
        );
    }

    public CauseException(String message, Throwable cause) {
        super(message, cause);
    }

}
