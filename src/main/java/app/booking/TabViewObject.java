/*
 * A tab entry made of a type, a title, a position index, extra text and a disabled flag. Only type
 * and title take part in equals, hashCode, toString and parcelling, so two tabs that differ only
 * in index or flag are equal. A parcelled tab comes back with index -1, empty extra text and
 * enabled. copy() is what carries all five fields.
 */
package app.booking;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TabViewObject implements Parcelable {
    private String type;
    private String title;
    private int index;
    private String additionalInfo;
    private boolean isDisabled;

    @NonNull
    public static final Creator<TabViewObject> CREATOR = new TabViewObjectCreator();

    public static final class TabViewObjectCreator implements Creator<TabViewObject> {
        @NonNull
        @Override
        public final TabViewObject createFromParcel(@NonNull Parcel parcel) {
            // Reads type then title, the order in which writeToParcel writes them.
            return new TabViewObject(parcel.readString(), parcel.readString());
        }

        @NonNull
        @Override
        public final TabViewObject[] newArray(int i) {
            return new TabViewObject[i];
        }
    }

    public TabViewObject(@NonNull String type, @NonNull String title) {
        this.type = type;
        this.title = title;
        // -1 marks a tab that has not been numbered; TripData numbers its list entries from 0 and
        // treats -1 in a held selection as no selection.
        this.index = -1;
        this.additionalInfo = "";
    }

    // Arguments whose bit is set in mask are replaced by empty strings.
    public TabViewObject(String type, String title, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : type, (mask & 2) != 0 ? "" : title);
    }

    public TabViewObject() {
        this("", "");
    }

    @NonNull
    public final TabViewObject copy() {
        // Starts from a blank tab and overwrites every field, so unlike a parcel round trip the
        // copy keeps index, extra text and the flag.
        TabViewObject t = new TabViewObject();
        t.type = type;
        t.title = title;
        t.index = index;
        t.additionalInfo = additionalInfo;
        t.isDisabled = isDisabled;
        return t;
    }

    public final String getAdditionalInfo() {
        return additionalInfo;
    }

    public final boolean isDisabled() {
        return isDisabled;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int i) {
        index = i;
    }

    public final String getTitle() {
        return title;
    }

    public final void setDisabled(boolean b) {
        isDisabled = b;
    }

    public final void setTitle(@NonNull String s) {
        title = s;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getType() {
        return type;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TabViewObject)) {
            return false;
        }
        TabViewObject that = (TabViewObject) other;
        if (!Intrinsics.areEqual(type, that.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, that.title)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, which keeps the two consistent.
        int result = type.hashCode();
        result = result * 31 + title.hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "TabViewObject(type=" + type + ", title=" + title + ")";
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        // Index, extra text and the flag are not written, and the field order must match
        // createFromParcel.
        out.writeString(type);
        out.writeString(title);
    }
}
