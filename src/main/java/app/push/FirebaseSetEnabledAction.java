package app.push;

import app.log.Logger;

import bl.Unit;
import com.google.firebase.iid.FirebaseInstanceId;

import nl.Function0;
import ol.Lambda;

final class FirebaseSetEnabledAction extends Lambda implements Function0 {
    final boolean enabled;

    /**
     * Runs on the thread started by FirebaseTracker.setEnabled. Only the disabling call is
     * guarded; its exception is logged and not rethrown.
     */
    public final void applyState() {
        if (this.enabled) {
            FirebaseInstanceId.getInstance().o();
            return;
        }
        try {
            FirebaseInstanceId.getInstance().f();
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
        return Unit.a;
    }
}
