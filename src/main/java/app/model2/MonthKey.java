/*
 * Pairs a month and a year as an immutable, non-null value with equality over both strings, and
 * carries it across a Parcel as two strings, month first.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Month of a miles statement: short month name and year. Used as a map key in MilesDataObject, so
 * equals and hashCode agree over month and year; both are non-null.
 */
public final class MonthKey implements Parcelable {
    public static final Creator<MonthKey> CREATOR = new MonthKeyCreator();

    private final String month;
    private final String year;

    public MonthKey(String month, String year) {
        // Both checks throw before any field is set, so no MonthKey holds a null month or year,
        // which hashCode relies on when it calls hashCode on both.
        Intrinsics.checkNotNullParameter(month, "month");
        Intrinsics.checkNotNullParameter(year, "year");
        this.month = month;
        this.year = year;
    }

    public final String getMonth() {
        return this.month;
    }

    public final String getYear() {
        return this.year;
    }

    public int describeContents() {
        // Zero: the parcelled contents hold no file descriptors.
        return 0;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MonthKey)) {
            return false;
        } else {
            MonthKey that = (MonthKey)other;
            if (!Intrinsics.areEqual(this.month, that.month)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.year, that.year);
            }
        }
    }

    public int hashCode() {
        // Combines both hashes so equal keys hash alike; for month "a" and year "b" this gives 97
        // * 31 + 98 = 3105, and longer strings wrap on int overflow.
        return this.month.hashCode() * 31 + this.year.hashCode();
    }

    public String toString() {
        return "MonthKey(month=" + this.month + ", year=" + this.year + ')';
    }

    /**
     * Writes only the two non-null fields, so the creator's reads pass the constructor's null
     * checks on a round trip.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.month);
        out.writeString(this.year);
    }

    public static final class MonthKeyCreator implements Creator<MonthKey> {
        public final MonthKey createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in the order writeToParcel wrote: month, then year.
            return new MonthKey(parcel.readString(), parcel.readString());
        }

        public final MonthKey[] newArray(int size) {
            return new MonthKey[size];
        }
    }
}
