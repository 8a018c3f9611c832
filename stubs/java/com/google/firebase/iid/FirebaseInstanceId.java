// Stand-in for Firebase Instance ID (com.google.firebase.iid), a host that cannot be had here: no
// instance id is made or deleted, and no token arrives.
package com.google.firebase.iid;

import java.io.IOException;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** Would fetch the instance id (and so a new push token); here nothing happens. */
    public void getInstanceId() {
    }

    /** Would delete the instance id and its tokens; here there is none. */
    public void deleteInstanceId() throws IOException {
    }
}
