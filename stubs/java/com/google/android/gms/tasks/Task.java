// Stand-in for Google Play services tasks (com.google.android.gms.tasks), a host that cannot be had
// here: the result of a finished call, with only the members the app calls.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/** A finished call: a result, or the exception it failed with. Listeners run on the main thread. */
public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    /** A task that succeeded with result when exception is null, else failed with exception. */
    public Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (exception == null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(exception));
        }
        return this;
    }
}
