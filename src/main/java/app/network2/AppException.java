/*
 * Base exception for the app. In the mask constructor, bit 0 nulls the message and bit 1 nulls the
 * cause before delegating.
 */
package app.network2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class AppException extends Exception {

    public AppException(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        this(
                (mask & 1) != 0 ? null : message,
                (mask & 2) != 0 ? null : cause
        );
    }

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
