// Stand-in for Google Play services tasks (com.google.android.gms.tasks), a host that cannot be had
// here: the result of a finished call, with only the members the app calls.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
