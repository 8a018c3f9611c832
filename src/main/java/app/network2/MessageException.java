/*
 * An AppException that requires a non-null message; mask 2 makes its cause always null.
 */
package app.network2;

import kotlin.jvm.internal.Intrinsics;

public final class MessageException extends AppException {

    public MessageException(String message) {
        super(message, null, 2, null);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
