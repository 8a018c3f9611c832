/*
 * Wraps a single check-in object, which must be non-null, in an immutable state whose equality,
 * hash and text form delegate to that object.
 */
package app.state;

import app.checkin.CheckinObject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.rekotlin.StateType;

public final class CheckinState implements StateType {

    private final CheckinObject checkinObject;

    public CheckinState(CheckinObject checkinObject) {
        // Throws for null, which lets hashCode and equals use the field without null checks. copy
        // repeats the same check.
        Intrinsics.checkNotNullParameter(checkinObject, "checkinObject");
        this.checkinObject = checkinObject;
    }

    // Uses an empty check-in object when bit 1 of mask is set.
    public CheckinState(CheckinObject checkinObject, int mask, DefaultConstructorMarker marker) {
        // Builds a new default object on every call with bit 1 set, so two default states share no
        // instance. They are equal only if CheckinObject.equals says so.
        this((mask & 1) != 0
                ? new CheckinObject(false, null, null, null, null, null, null, null, null, null, null, 0L, null, 8191, null)
                : checkinObject);
    }

    public final CheckinObject getCheckinObject() {
        return this.checkinObject;
    }

    public final CheckinState copy(CheckinObject checkinObject) {
        Intrinsics.checkNotNullParameter(checkinObject, "checkinObject");
        return new CheckinState(checkinObject);
    }

    @Override
    public  String toString() {
        return "CheckinState(checkinObject=" + this.checkinObject + ")";
    }

    @Override
    public  int hashCode() {
        return this.checkinObject.hashCode();
    }

    @Override
    public  boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof CheckinState)) {
            return false;
        } else {
            CheckinState other = (CheckinState)object;
            return Intrinsics.areEqual(this.checkinObject, other.checkinObject);
        }
    }

    public CheckinState() {
        // Passes null with mask 1, so the default replaces the null before the not-null check
        // runs.
        this((CheckinObject)null, 1, (DefaultConstructorMarker)null);
    }
}
