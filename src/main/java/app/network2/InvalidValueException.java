/*
 * A final ValidationException. Intrinsics rejects a null message with an exception after the
 * superclass constructor runs.
 */
package app.network2;

import kotlin.jvm.internal.Intrinsics;

public final class InvalidValueException extends ValidationException {

    public InvalidValueException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
