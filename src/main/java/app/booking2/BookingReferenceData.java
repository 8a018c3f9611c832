/*
 * Carries an insertion-ordered string-to-string map across Android Parcel boundaries.
 * writeToParcel writes the entry count, then alternating key and value strings. The nested creator
 * reads that same sequence back into a new map, so the two methods must change together. Equality
 * and hashing depend only on the map, and the no-argument constructor starts with an empty one.
 */
package app.booking2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BookingReferenceData implements Parcelable {
    public static final Parcelable.Creator<BookingReferenceData> CREATOR = new BookingReferenceDataCreator();
    private LinkedHashMap<String, String> bookingReferenceMap;

    public BookingReferenceData() {
        // Mask 1 tells the delegate constructor to replace the null argument with a new empty map.
        this(null, 1, null);
    }

    public BookingReferenceData(LinkedHashMap<String, String> linkedHashMap) {
        Intrinsics.checkNotNullParameter(linkedHashMap, "bookingReferenceMap");
        this.bookingReferenceMap = linkedHashMap;
    }

    // Kotlin default-argument constructor: bit 0 of mask selects the default map
    public BookingReferenceData(LinkedHashMap linkedHashMap, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? new LinkedHashMap() : linkedHashMap);
    }

    public final LinkedHashMap<String, String> getBookingReferenceMap() {
        return this.bookingReferenceMap;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookingReferenceData)) {
            return false;
        }
        BookingReferenceData bookingReferenceData = (BookingReferenceData) obj;
        if (Intrinsics.areEqual(this.bookingReferenceMap, bookingReferenceData.bookingReferenceMap)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return this.bookingReferenceMap.hashCode();
    }

    public String toString() {
        return "BookingReferenceData(bookingReferenceMap=" + this.bookingReferenceMap + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        LinkedHashMap<String, String> linkedHashMap = this.bookingReferenceMap;
        // The count comes first because createFromParcel needs it to know how many pairs follow;
        // for example, a two-entry map writes 2, key1, value1, key2, value2.
        parcel.writeInt(linkedHashMap.size());
        for (Map.Entry<String, String> entry : linkedHashMap.entrySet()) {
            parcel.writeString((String) entry.getKey());
            parcel.writeString((String) entry.getValue());
        }
    }

    public static final class BookingReferenceDataCreator implements Parcelable.Creator<BookingReferenceData> {
        public BookingReferenceData[] newArray(int size) {
            return new BookingReferenceData[size];
        }

        public BookingReferenceData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int readInt = parcel.readInt();
            // The count is only a capacity hint here. readInt must come before any readString
            // because a parcel is read back in the order it was written.
            LinkedHashMap linkedHashMap = new LinkedHashMap(readInt);
            for (int index = 0; index != readInt; index++) {
                // Java evaluates arguments left to right, so the key is read before the value,
                // matching the write order. A repeated key read later overwrites the earlier
                // value.
                linkedHashMap.put(parcel.readString(), parcel.readString());
            }
            return new BookingReferenceData(linkedHashMap);
        }
    }
}
