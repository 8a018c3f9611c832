/*
 * Holds a name and code pair as non-null, read-only strings and passes it through an Android
 * Parcel. Its default-filling constructor replaces either string with "" when the matching mask
 * bit is set. TitleSelection calls that constructor to make its empty result. The parcel writer
 * and the nested creator both use the order name, then code.
 */
package app.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TitleItem implements Parcelable {
    private String name;
    private String code;

    public final String getName() {
        return this.name;
    }

    public TitleItem(String name, String code) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(code, "code");
        this.name = name;
        this.code = code;
    }

    // Every argument whose bit is set in mask is replaced by its default value.
    public TitleItem(String name, String code, int mask, DefaultConstructorMarker marker) {
        // Bit 1 blanks the name and bit 2 the code; mask 3, used by the no-argument constructor
        // and by TitleSelection.selectItem, blanks both.
        this((mask & 1) != 0 ? "" : name,
                (mask & 2) != 0 ? "" : code);
    }

    public final String getCode() {
        return this.code;
    }

    public int describeContents() {
        return 0;
    }

    public TitleItem() {
        this((String)null, (String)null, 3, (DefaultConstructorMarker)null);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TitleItem)) {
            return false;
        } else {
            TitleItem item = (TitleItem)other;
            if (!Intrinsics.areEqual(this.name, item.name)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.code, item.code);
            }
        }
    }

    public int hashCode() {
        int nameHash = this.name.hashCode();
        // Multiplies the name hash by 31 and adds the code hash; both fields are never null, so
        // neither call meets a null.
        return nameHash * 31 + this.code.hashCode();
    }

    public String toString() {
        return "UserTitleObject(name=" + this.name + ", code=" + this.code + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The write order must stay in step with TitleItemCreator, which reads name first and code
        // second.
        out.writeString(this.name);
        out.writeString(this.code);
    }

    public static final Parcelable.Creator<TitleItem> CREATOR = new TitleItemCreator();

    public static final class TitleItemCreator implements Parcelable.Creator<TitleItem> {

        public final TitleItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string read from the parcel fails the constructor's null check.
            return new TitleItem(parcel.readString(), parcel.readString());
        }

        public final TitleItem[] newArray(int size) {
            return new TitleItem[size];
        }
    }
}
