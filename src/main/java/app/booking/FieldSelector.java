/*
 * An immutable label/value pair that can be copied with some fields replaced and sent through a
 * Parcel. copy$default decides which fields keep their current value and hands the result to copy,
 * and the nested creator rebuilds an instance by reading the two strings back in the order
 * writeToParcel wrote them.
 */
package app.booking;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * One extra field of a passenger type: a label and its value. Both may be null.
 */
public final class FieldSelector implements Parcelable {
    public static final Parcelable.Creator<FieldSelector> CREATOR = new FieldSelectorCreator();
    private final String label;
    private final String value;

    public FieldSelector(String label, String value) {
        this.label = label;
        this.value = value;
    }

    // Every bit set in the mask keeps the current value of the matching field: 1 label, 2 value.
    public static FieldSelector copy$default(FieldSelector selector, String label, String value, int mask, Object ignored) {
        // Example: mask 2 with label "A" keeps the old value and gives a selector labelled "A";
        // mask 3 ignores both arguments and gives an equal copy.
        if ((mask & 1) != 0) {
            label = selector.label;
        }
        if ((mask & 2) != 0) {
            value = selector.value;
        }
        return selector.copy(label, value);
    }

    public final FieldSelector copy(String label, String value) {
        return new FieldSelector(label, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FieldSelector)) {
            return false;
        }
        FieldSelector that = (FieldSelector) other;
        return Intrinsics.areEqual(label, that.label) && Intrinsics.areEqual(value, that.value);
    }

    @Override
    public int hashCode() {
        // Null fields count as 0, so a selector with both fields null hashes to 0.
        int result = label == null ? 0 : label.hashCode();
        return result * 31 + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        return "FieldSelector(label=" + label + ", value=" + value + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // writeString accepts null, so null fields come back as null after the round trip.
        out.writeString(label);
        out.writeString(value);
    }

    public static final class FieldSelectorCreator implements Parcelable.Creator<FieldSelector> {
        @Override
        public final FieldSelector createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Label first, then value, as written.
            return new FieldSelector(parcel.readString(), parcel.readString());
        }

        @Override
        public final FieldSelector[] newArray(int size) {
            // The array has the requested size, and every slot starts out null.
            return new FieldSelector[size];
        }
    }
}
