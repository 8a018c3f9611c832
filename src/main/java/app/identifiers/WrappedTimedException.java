package app.identifiers;

import app.functional.AppInfoResult;

/**
 * Wraps any exception with a caller-supplied delay and result.
 */
public final class WrappedTimedException extends TimedException {
    public WrappedTimedException(Exception exception, long delay, AppInfoResult<Long> result) {
        super(exception, delay, result);
    }
}
