package app.network2;

import ol.Intrinsics;

public class ValidationException extends AppException {

    public ValidationException(String message) {
        Intrinsics.f(message, "message");
        // Mask 2 drops the cause, so only the message is kept.
        super(message, null, 2, null);
    }
}
