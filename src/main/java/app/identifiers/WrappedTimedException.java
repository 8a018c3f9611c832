/*
 * TimedException subtype that passes the caller's cause, retry delay and optional result through
 * unchanged.
 */
package app.identifiers;

import java.util.Optional;

public final class WrappedTimedException extends TimedException {
    public WrappedTimedException(Exception exception, long delay, Optional<Long> result) {
        super(exception, delay, result);
    }
}
