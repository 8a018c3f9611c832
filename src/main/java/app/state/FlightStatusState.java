/*
 * Wraps one non-null flight status object in an immutable state whose equality, hash and text form
 * delegate to that object.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import flightstatus.FlightStatusObject;

import org.rekotlin.StateType;

public final class FlightStatusState implements StateType {

    private final FlightStatusObject flightStatusObject;

    public FlightStatusState(FlightStatusObject flightStatusObject) {
        // Throws for null here and in copy, so hashCode can call the field's hashCode directly.
        Intrinsics.checkNotNullParameter(flightStatusObject, "flightStatusObject");
        this.flightStatusObject = flightStatusObject;
    }

    // Uses an empty flight status object when bit 1 of mask is set.
    public FlightStatusState(FlightStatusObject flightStatusObject, int mask, DefaultConstructorMarker marker) {
        // With bit 1 set, a new default object is built on each call and the passed argument is
        // ignored, even when non-null.
        this((mask & 1) != 0 ? new FlightStatusObject(false, null, null, null, 15, null) : flightStatusObject);
    }

    public final FlightStatusObject getFlightStatusObject() {
        return this.flightStatusObject;
    }

    public final FlightStatusState copy(FlightStatusObject flightStatusObject) {
        Intrinsics.checkNotNullParameter(flightStatusObject, "flightStatusObject");
        return new FlightStatusState(flightStatusObject);
    }

    @Override
    public  String toString() {
        return "FlightStatusState(flightStatusObject=" + this.flightStatusObject + ")";
    }

    @Override
    public  int hashCode() {
        return this.flightStatusObject.hashCode();
    }

    @Override
    public  boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof FlightStatusState)) {
            return false;
        } else {
            FlightStatusState other = (FlightStatusState)object;
            // The comparison tolerates nulls, though the constructor check means neither field can
            // be null here.
            return Intrinsics.areEqual(this.flightStatusObject, other.flightStatusObject);
        }
    }

    public FlightStatusState() {
        // Passes null under mask 1, so the default replaces it before the constructor's not-null
        // check.
        this((FlightStatusObject)null, 1, (DefaultConstructorMarker)null);
    }
}
