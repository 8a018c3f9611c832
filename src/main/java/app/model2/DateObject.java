/*
 * Parcelable value of day, month and year strings, compared field by field and written to a Parcel
 * as three strings that DateObjectCreator reads back in the same order. MilesDataObject uses it as
 * a map key, so equals and hashCode both cover all three fields.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DateObject implements Parcelable {
    public static final Creator<DateObject> CREATOR = new DateObjectCreator();

    private String day;
    private String month;
    private String year;

    public DateObject() {
        // Mask 7 sets bits 0, 1 and 2, so the no-argument form gives empty strings for day, month
        // and year.
        this((String)null, (String)null, (String)null, 7, (DefaultConstructorMarker)null);
    }

    public DateObject(String day, String month, String year) {
        super();
        this.day = day;
        this.month = month;
        this.year = year;
    }

    // Default-argument constructor: each set bit of the mask replaces that argument with an empty string
    public DateObject(String day, String month, String year, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : day, (mask & 2) != 0 ? "" : month, (mask & 4) != 0 ? "" : year);
    }

    public final String getDay() {
        return this.day;
    }

    public final String getMonth() {
        return this.month;
    }

    public final String getYear() {
        return this.year;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DateObject)) {
            return false;
        } else {
            DateObject that = (DateObject)other;
            // Stops at the first differing field; areEqual treats two null values as equal.
            if (!Intrinsics.areEqual(this.day, that.day)) {
                return false;
            } else if (!Intrinsics.areEqual(this.month, that.month)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.year, that.year);
            }
        }
    }

    public int hashCode() {
        // Combines the field hashes as day*31*31 + month*31 + year, with int overflow wrapping, so
        // objects that are equal by equals hash equally.
        int result = this.day.hashCode();
        result = result * 31 + this.month.hashCode();
        return result * 31 + this.year.hashCode();
    }

    public String toString() {
        return "DateObject(day=" + this.day + ", month=" + this.month + ", year=" + this.year + ')';
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.day);
        out.writeString(this.month);
        out.writeString(this.year);
    }

    public static final class DateObjectCreator implements Creator<DateObject> {
        public final DateObject createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the arguments left to right, so the three reads fill day, month and
            // year in the order writeToParcel wrote them.
            return new DateObject(parcel.readString(), parcel.readString(), parcel.readString());
        }

        public final DateObject[] newArray(int size) {
            return new DateObject[size];
        }
    }
}
