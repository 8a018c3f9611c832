/*
 * Base of InvalidValueException: an AppException that requires a message and whose cause is nulled
 * by mask 2.
 */
package app.network2;

import kotlin.jvm.internal.Intrinsics;

public class ValidationException extends AppException {

    public ValidationException(String message) {
        super(message, null, 2, null);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
