package app.identifiers;

import java.io.IOException;

import java.util.Optional;

/**
 * I/O failure with a retry delay. Its result is always Optional.empty().
 */
public final class TimedIoException extends TimedException {
    public TimedIoException(IOException ioException, long delay) {
        super(ioException, delay, Optional.empty());
    }
}
