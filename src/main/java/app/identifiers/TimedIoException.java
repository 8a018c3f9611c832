package app.identifiers;

import java.io.IOException;

import app.functional.AppInfoResult;

/**
 * I/O failure with a retry delay. Its result is always AppInfoResult.empty().
 */
public final class TimedIoException extends TimedException {
    public TimedIoException(IOException ioException, long delay) {
        super(ioException, delay, AppInfoResult.empty());
    }
}
