/*
 * Immutable Gson-mapped error body holding two nullable strings, error and errorDescription, of
 * which only errorDescription has a getter. Fields missing from the JSON stay null, and equals and
 * hashCode use both fields.
 */
package app.zalrevel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/*Error body returned by the server, with an error code and its description.*/
public final class ErrorResponse {
    @Expose
    @SerializedName("error")
    private final String error;

    @Expose
    @SerializedName("error_description")
    private final String errorDescription;

    public ErrorResponse() {
        // Mask 3 sets bits 0 and 1, so the mask constructor passes null for both fields.
        this(null, null, 3, null);
    }

    public final String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ErrorResponse)) return false;
        ErrorResponse errorResponse = (ErrorResponse) obj;
        if (!Intrinsics.areEqual(error, errorResponse.error)) return false;
        if (!Intrinsics.areEqual(errorDescription, errorResponse.errorDescription)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: error "a" with a null description gives 97 * 31 + 0 = 3007; both fields null
        // give 0.
        int r1 = (error == null ? 0 : error.hashCode()) * 31;
        int r2 = errorDescription == null ? 0 : errorDescription.hashCode();
        return r1 + r2;
    }

    @Override
    public String toString() {
        return "ErrorResponse(error=" + error + ", errorDescription=" + errorDescription + ')';
    }

    /**
     * Stores both values as given; null is allowed for either.
     */
    public ErrorResponse(String error, String errorDescription) {
        this.error = error;
        this.errorDescription = errorDescription;
    }

    /*Kotlin default-argument constructor; fields not set in the mask default to null.*/
    public ErrorResponse(String error, String errorDescription, int mask, DefaultConstructorMarker decc) {
        this((mask & 1) != 0 ? null : error, (mask & 2) != 0 ? null : errorDescription);
    }
}
