/*
 * Holds an analytics event as an immutable key and arbitrary payload, both nullable, with
 * equality, hashing and text form computed from the two fields.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.rekotlin.StateType;

public final class AnalyticsState implements StateType {

    private final String eventKey;
    private final Object eventData;

    public AnalyticsState(String eventKey, Object eventData) {
        this.eventKey = eventKey;
        this.eventData = eventData;
    }

    // Uses the default value for every argument whose bit is set in mask.
    public AnalyticsState(String eventKey, Object eventData, int mask, DefaultConstructorMarker marker) {
        // Example: mask 3 sets bits 1 and 2, so both fields become null whatever was passed. Mask
        // 2 keeps the key and nulls the payload.
        this((mask & 1) != 0 ? null : eventKey, (mask & 2) != 0 ? null : eventData);
    }

    public final String getEventKey() {
        return this.eventKey;
    }

    public final Object getEventData() {
        return this.eventData;
    }

    public final AnalyticsState copy(String eventKey, Object eventData) {
        return new AnalyticsState(eventKey, eventData);
    }

    @Override
    public  boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof AnalyticsState)) {
            return false;
        } else {
            AnalyticsState other = (AnalyticsState)object;
            // Compares the key and then the payload with null-tolerant equality, so two instances
            // with both fields null are equal.
            if (!Intrinsics.areEqual(this.eventKey, other.eventKey)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.eventData, other.eventData);
            }
        }
    }

    @Override
    public  int hashCode() {
        String eventKey = this.eventKey;
        // Computes 31 * hash(key) + hash(payload), with a null field counting as 0. With both
        // fields null the result is 0.
        int result = (eventKey != null ? eventKey.hashCode() : 0) * 31;
        Object eventData = this.eventData;
        return result + (eventData != null ? eventData.hashCode() : 0);
    }

    @Override
    public  String toString() {
        return "AnalyticsState(eventKey=" + this.eventKey + ", eventData=" + this.eventData + ")";
    }

    public AnalyticsState() {
        // Mask 3 selects defaults for both arguments, giving a null key and a null payload.
        this((String) null, (Object) null, 3, (DefaultConstructorMarker) null);
    }
}
