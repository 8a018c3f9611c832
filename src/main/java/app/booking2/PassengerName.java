/*
 * Plain value holding a passenger's first and last name, both kept non-null by the two-argument
 * constructor and the setters. The no-argument constructor sets both names to empty strings.
 * Equality compares both names, and hashing combines them with multiplier 31. It has no Parcel
 * support, unlike most other types in this package, and BookingReference uses it as the value type
 * of its map.
 */
package app.booking2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PassengerName {
    private String firstName;
    private String lastName;

    public PassengerName() {
        // Mask 3 selects the default for both arguments, giving two empty strings.
        this(null, null, 3, null);
    }

    public final void setFirstName(String firstName) {
        Intrinsics.checkNotNullParameter(firstName, "<set-?>");
        this.firstName = firstName;
    }

    public final void setLastName(String lastName) {
        Intrinsics.checkNotNullParameter(lastName, "<set-?>");
        this.lastName = lastName;
    }

    public PassengerName(String firstName, String lastName) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        this.firstName = firstName;
        this.lastName = lastName;
    }

    // Kotlin default-argument constructor: each mask bit selects the default for one argument
    public PassengerName(String firstName, String lastName, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "" : firstName, (mask & 2) != 0 ? "" : lastName);
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PassengerName)) {
            return false;
        }
        PassengerName passengerName = (PassengerName) obj;
        if (!Intrinsics.areEqual(this.firstName, passengerName.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, passengerName.lastName)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Both fields are guaranteed non-null, so no null guard is needed. For example, names "A"
        // and "B" hash to 31*65 + 66 = 2081.
        int hashCode = this.firstName.hashCode();
        return this.lastName.hashCode() + (hashCode * 31);
    }

    public String toString() {
        return "PassengerName(firstName=" + this.firstName + ", lastName=" + this.lastName + ")";
    }
}
