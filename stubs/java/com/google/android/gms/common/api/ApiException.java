// Stand-in for Google Play services (com.google.android.gms.common.api), a host that cannot be had
// here: the failure of a call, with only the members the app calls.
package com.google.android.gms.common.api;

/** A failed call and its status code. */
public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode) {
        super("status " + statusCode);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
