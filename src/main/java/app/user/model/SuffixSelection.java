/*
 * Stores an int index into a list of SuffixItem values that the caller supplies, and resolves it
 * only on request, so just the int travels through a Parcel. selectItem takes the list as an
 * argument on each call, so the same index can yield different items for different lists. The
 * index can be changed and defaults to 0.
 */
package app.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SuffixSelection implements Parcelable {

    private int selection;

    // Returns the selected item, or an empty item when the selection is not in the list.
    public final SuffixItem selectItem(ArrayList<SuffixItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // Example: with selection 2, a three-item list yields its third item, while a two-item
        // list or an empty list yields a new empty SuffixItem.
        return !list.isEmpty() && list.size() > this.selection ? list.get(this.selection) : new SuffixItem((String)null, (String)null, 3, (DefaultConstructorMarker)null);
    }

    public SuffixSelection(int selection) {
        this.selection = selection;
    }

    // A set bit 0 in mask replaces selection by its default value.
    public SuffixSelection(int selection, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : selection);
    }

    public int describeContents() {
        return 0;
    }

    public final int getSelection() {
        return this.selection;
    }

    public final void setSelection(int selection) {
        this.selection = selection;
    }

    public SuffixSelection() {
        // Mask 1 sets the only bit, so the passed 0 is ignored and selection takes its default of
        // 0.
        this(0, 1, (DefaultConstructorMarker)null);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SuffixSelection)) {
            return false;
        } else {
            SuffixSelection otherSelection = (SuffixSelection)other;
            return this.selection == otherSelection.selection;
        }
    }

    public int hashCode() {
        // The index itself serves as the hash, which matches equals comparing only that int.
        return this.selection;
    }

    public String toString() {
        return "UserSuffixData(selection=" + this.selection + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // A single int is written, and SuffixSelectionCreator reads exactly one int back.
        out.writeInt(this.selection);
    }

    public static final class SuffixSelectionCreator implements Parcelable.Creator<SuffixSelection> {

        public final SuffixSelection createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new SuffixSelection(parcel.readInt());
        }

        public final SuffixSelection[] newArray(int size) {
            return new SuffixSelection[size];
        }
    }

    public static final Parcelable.Creator<SuffixSelection> CREATOR = new SuffixSelectionCreator();
}
