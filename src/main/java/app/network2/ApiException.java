/*
 * An AppException carrying an optional integer status code and reason, both nullable and fixed at
 * construction.
 */
package app.network2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ApiException extends AppException {

    private final Integer statusCode;
    private final String reason;

    /**
     * Mask 7 is binary 111, so the cause, status code and reason are all null.
     */
    public ApiException() {
        this(null, null, null, 7, null);
    }

    public ApiException(Throwable throwable, Integer num, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : throwable, (i & 2) != 0 ? null : num, (i & 4) != 0 ? null : str);
    }

    public ApiException(Throwable cause, Integer statusCode, String reason) {
        // Mask 1 nulls the message, so every ApiException has a null message and only its cause is
        // passed up.
        super(null, cause, 1, null);
        this.statusCode = statusCode;
        this.reason = reason;
    }

    public final Integer getStatusCode() {
        return statusCode;
    }

    public final String getReason() {
        return reason;
    }
}
