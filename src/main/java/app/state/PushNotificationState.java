/*
 * Holds the current push notification as a store state, along with a map of the message's entries
 * that is set separately. Only the notification takes part in equals, hashCode and toString, so
 * two states that differ only in their data compare equal.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.push2.PushNotification;
import org.rekotlin.StateType;

import java.util.Collections;
import java.util.Map;

public final class PushNotificationState implements StateType {
    /**
     * This is never null after construction, because every constructor path ends at the null
     * check.
     */
    private PushNotification pushNotification;
    /** The message's entries as received (a destination, a card, …), which its tap hands to the app as extras. */
    private Map<String, String> data = Collections.emptyMap();

    public PushNotificationState() {
        // Mask 1 makes the marker constructor build a new PushNotification instead of using the
        // passed null.
        this(null, 1, null);
    }

    public PushNotificationState(PushNotification pushNotification) {
        Intrinsics.checkNotNullParameter(pushNotification, "pushNotification");
        this.pushNotification = pushNotification;
    }

    public PushNotificationState(PushNotification pushNotification, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // The nine nulls and mask 511, whose nine low bits are all set, make PushNotification use
        // a default for every argument.
        this((mask & 1) != 0 ? new PushNotification(null, null, null, null, null, null, null, null, null, 511, null) : pushNotification);
    }

    public final PushNotificationState copy(PushNotification pushNotification) {
        Intrinsics.checkNotNullParameter(pushNotification, "pushNotification");
        // The new state starts with an empty data map, because copy does not carry data over.
        return new PushNotificationState(pushNotification);
    }

    public final PushNotification getPushNotification() {
        return this.pushNotification;
    }

    public final Map<String, String> getData() {
        // Returns the stored map itself.
        return this.data;
    }

    public final void setData(Map<String, String> data) {
        // Replaces the map on this existing state rather than building a new state, and does no
        // null check.
        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PushNotificationState)) {
            return false;
        }
        return Intrinsics.areEqual(this.pushNotification, ((PushNotificationState) obj).pushNotification);
    }

    @Override
    public int hashCode() {
        return this.pushNotification.hashCode();
    }

    @Override
    public String toString() {
        return "PushNotificationState(pushNotification=" + this.pushNotification + ")";
    }
}
