/*
 * Holds an insertion-ordered map from a string key to a PassengerName. Equality and hashing depend
 * only on that map. The primary constructor and the setter both reject a null map, so the field is
 * non-null once the object exists, and the no-argument constructor starts with an empty map.
 */
package app.booking2;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BookingReference {
    private LinkedHashMap<String, PassengerName> bookingReferenceMap;

    public BookingReference() {
        // Mask 1 makes the delegate constructor replace the null argument with a fresh empty
        // LinkedHashMap.
        this(null, 1, null);
    }

    public final void setBookingReferenceMap(LinkedHashMap<String, PassengerName> linkedHashMap) {
        Intrinsics.checkNotNullParameter(linkedHashMap, "<set-?>");
        this.bookingReferenceMap = linkedHashMap;
    }

    public BookingReference(LinkedHashMap<String, PassengerName> linkedHashMap) {
        Intrinsics.checkNotNullParameter(linkedHashMap, "bookingReferenceMap");
        this.bookingReferenceMap = linkedHashMap;
    }

    // Kotlin default-argument constructor: bit 0 of mask selects the default map
    public BookingReference(LinkedHashMap linkedHashMap, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? new LinkedHashMap() : linkedHashMap);
    }

    public final LinkedHashMap<String, PassengerName> getBookingReferenceMap() {
        return this.bookingReferenceMap;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookingReference)) {
            return false;
        }
        BookingReference bookingReference = (BookingReference) obj;
        // Map equality ignores insertion order, so two instances holding the same entries added in
        // different orders compare equal.
        if (Intrinsics.areEqual(this.bookingReferenceMap, bookingReference.bookingReferenceMap)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return this.bookingReferenceMap.hashCode();
    }

    public String toString() {
        return "BookingReference(bookingReferenceMap=" + this.bookingReferenceMap + ")";
    }
}
