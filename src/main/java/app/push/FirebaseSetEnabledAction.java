/*
 * Applies a push on or off setting to Firebase and is meant to run off the main thread. Enabling
 * asks for the instance ID and ignores the returned task; disabling deletes the ID, a blocking
 * call, and logs any exception instead of letting it escape.
 */
package app.push;

import logging.Logger;

import kotlin.Unit;
import com.google.firebase.iid.FirebaseInstanceId;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FirebaseSetEnabledAction extends Lambda implements Function0 {
    final boolean enabled;

    public final void applyState() {
        if (this.enabled) {
            FirebaseInstanceId.getInstance().getInstanceId();
            return;
        }
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId();
        } catch (Exception e) {
            Logger.error(e.toString());
        }
    }

    FirebaseSetEnabledAction(boolean z) {
        super(0);
        this.enabled = z;
    }

    @Override
    public Object invoke() {
        applyState();
        return Unit.INSTANCE;
    }
}
