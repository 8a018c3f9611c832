/*
 * Keeps an int position in a TitleItem list that the caller passes in, and turns it into an item
 * only when selectItem is called; only the int is stored and parcelled. Because the list is
 * supplied on each call, the same index can map to different items. The position can be changed
 * and starts at 0 by default.
 */
package app.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TitleSelection implements Parcelable {

    private int selection;

    // Returns the selected item, or an empty item when the list is empty or the selection is past its end.
    public final TitleItem selectItem(ArrayList<TitleItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // The empty or out-of-range case is tested first. For selection 1, an empty list or a
        // one-item list gives a new empty TitleItem, while a two-item list gives its second item.
        return list.isEmpty() || this.selection >= list.size() ? new TitleItem((String)null, (String)null, 3, (DefaultConstructorMarker)null) : list.get(this.selection);
    }

    public TitleSelection(int selection) {
        this.selection = selection;
    }

    // A set bit 0 in mask replaces selection by its default value.
    public TitleSelection(int selection, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : selection);
    }

    public int describeContents() {
        return 0;
    }

    public TitleSelection() {
        // Mask 1 marks the only parameter for defaulting, so selection becomes 0 whatever int is
        // passed.
        this(0, 1, (DefaultConstructorMarker)null);
    }

    public final int getSelection() {
        return this.selection;
    }

    public final void setSelection(int selection) {
        this.selection = selection;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TitleSelection)) {
            return false;
        } else {
            TitleSelection otherSelection = (TitleSelection)other;
            return this.selection == otherSelection.selection;
        }
    }

    public int hashCode() {
        // Returning the int keeps hashCode consistent with equals, which compares only the
        // selection.
        return this.selection;
    }

    public String toString() {
        return "UserTitleData(selection=" + this.selection + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // One int goes out here, and TitleSelectionCreator reads one int back to rebuild the
        // object.
        out.writeInt(this.selection);
    }

    public static final class TitleSelectionCreator implements Parcelable.Creator<TitleSelection> {

        public final TitleSelection createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new TitleSelection(parcel.readInt());
        }

        public final TitleSelection[] newArray(int size) {
            return new TitleSelection[size];
        }
    }


    public static final Parcelable.Creator<TitleSelection> CREATOR = new TitleSelectionCreator();
}
