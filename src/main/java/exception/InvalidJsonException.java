package exception;

/**
 * Thrown when app data JSON cannot be read or does not have the expected sections. Unchecked, as
 * Kotlin callers throw it without declaring it.
 */
public final class InvalidJsonException extends RuntimeException {

    public InvalidJsonException(String message) {
        super(message);
    }
}
