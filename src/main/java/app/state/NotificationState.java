/*
 * Wraps a single enabled flag as an immutable store state, compared and hashed by that flag alone.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.rekotlin.StateType;

public final class NotificationState implements StateType {
    private final boolean enabled;

    public NotificationState() {
        // Mask 1 replaces the passed false with true, so a state made with no arguments starts
        // enabled.
        this(false, 1, null);
    }

    public NotificationState(boolean enabled) {
        this.enabled = enabled;
    }

    public NotificationState(boolean z, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? true : z);
    }

    public final NotificationState copy(boolean enabled) {
        return new NotificationState(enabled);
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof NotificationState) ? false : this.enabled == ((NotificationState) obj).enabled;
    }

    @Override
    public int hashCode() {
        // The hash is 1 when enabled and 0 otherwise, which matches equals on the single flag.
        return this.enabled ? 1 : 0;
    }

    @Override
    public String toString() {
        return "NotificationState(enabled=" + this.enabled + ")";
    }
}
