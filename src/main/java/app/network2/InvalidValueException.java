package app.network2;

import ol.Intrinsics;

public final class InvalidValueException extends ValidationException {

    public InvalidValueException(String message) {
        Intrinsics.f(message, "message");
        // The cause is always null and only the message is kept.
        super(message);
    }
}
