/*
 * An ApiException with null cause, status code and reason (mask 7).
 */
package app.network2;

public final class DefaultFailure extends ApiException {
    public DefaultFailure() {
        super(null, null, null, 7, null);
    }
}
