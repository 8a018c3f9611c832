/*
 * Holds a boolean and an int for the flexible-dates choice, both immutable, and moves them through
 * a Parcel. The no-argument constructor goes through the mask constructor with both bits set, and
 * copy makes a new instance with the same pair. equals, hashCode and the parcel format each cover
 * exactly the two fields.
 */
package app.booking;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Flexible-dates choice of a search: whether it is ticked and the selected option index.
 */
public final class FlexibleDateData implements Parcelable {
    public static final Parcelable.Creator<FlexibleDateData> CREATOR = new FlexibleDateDataCreator();
    private final boolean isSelected;
    private final int selection;

    public FlexibleDateData() {
        // Mask 3 sets both bits: not selected, option 0.
        this(false, 0, 3, null);
    }

    public FlexibleDateData(boolean isSelected, int selection) {
        this.isSelected = isSelected;
        this.selection = selection;
    }

    // Arguments whose bit is set in mask are replaced by false and 0.
    public FlexibleDateData(boolean isSelected, int selection, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 with (true, 5) keeps true and replaces 5 with 0, giving (true, 0).
        this((mask & 1) != 0 ? false : isSelected, (mask & 2) != 0 ? 0 : selection);
    }

    /**
     * Both fields are primitives, so the new instance shares nothing with this one.
     */
    public final FlexibleDateData copy() {
        return new FlexibleDateData(isSelected, selection);
    }

    public final boolean isSelected() {
        return isSelected;
    }

    public final int getSelection() {
        return selection;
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
        if (!(other instanceof FlexibleDateData)) {
            return false;
        }
        FlexibleDateData that = (FlexibleDateData) other;
        return isSelected == that.isSelected && selection == that.selection;
    }

    @Override
    public int hashCode() {
        // Example: (true, 2) hashes to 1*31+2 = 33, and (false, 33) also hashes to 33; equals
        // still tells them apart.
        return (isSelected ? 1 : 0) * 31 + selection;
    }

    @Override
    public String toString() {
        return "FlexibleDateData(isSelected=" + isSelected + ", selection=" + selection + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The flag goes out as 1 or 0, then the selection.
        out.writeInt(isSelected ? 1 : 0);
        out.writeInt(selection);
    }

    public static final class FlexibleDateDataCreator implements Parcelable.Creator<FlexibleDateData> {
        @Override
        public final FlexibleDateData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The flag is read before the selection, matching the write order, and any nonzero int
            // reads back as true.
            return new FlexibleDateData(parcel.readInt() != 0, parcel.readInt());
        }

        @Override
        public final FlexibleDateData[] newArray(int size) {
            return new FlexibleDateData[size];
        }
    }
}
