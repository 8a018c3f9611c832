/*
 * Immutable value type for one multi-city leg: departure and arrival codes and cities, two code
 * hints and a travel-dates string. The no-argument constructor delegates to the mask constructor
 * with every bit set, which turns each argument into "" before the checking constructor runs. copy
 * rebuilds the same values into a new instance. writeToParcel and the nested creator move the
 * seven strings in one fixed order, and equals and hashCode walk them in that same order.
 */
package app.booking;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * One leg of a multi-city search. All seven strings are kept non-null, and hashCode depends on
 * that. travelDates holds the departure date, then after a comma what the leg shows beside it
 * (its day of the week).
 */
public final class MultiCitySegment implements Parcelable {
    /**
     * Android looks this field up by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<MultiCitySegment> CREATOR = new MultiCitySegmentCreator();
    private final String departureCode;
    private final String departureCity;
    private final String arrivalCode;
    private final String arrivalCity;
    private final String departureCodeHint;
    private final String arrivalCodeHint;
    private final String travelDates;

    public MultiCitySegment() {
        // 127 sets all seven mask bits, so every string is "".
        this(null, null, null, null, null, null, null, 127, null);
    }

    public MultiCitySegment(String departureCode, String departureCity, String arrivalCode, String arrivalCity,
            String departureCodeHint, String arrivalCodeHint, String travelDates) {
        // The checks run before any assignment, so no segment is ever built with a null string; a
        // null read from a parcel also throws here instead of producing a segment.
        Intrinsics.checkNotNullParameter(departureCode, "departureCode");
        Intrinsics.checkNotNullParameter(departureCity, "departureCity");
        Intrinsics.checkNotNullParameter(arrivalCode, "arrivalCode");
        Intrinsics.checkNotNullParameter(arrivalCity, "arrivalCity");
        Intrinsics.checkNotNullParameter(departureCodeHint, "departureCodeHint");
        Intrinsics.checkNotNullParameter(arrivalCodeHint, "arrivalCodeHint");
        Intrinsics.checkNotNullParameter(travelDates, "travelDates");
        this.departureCode = departureCode;
        this.departureCity = departureCity;
        this.arrivalCode = arrivalCode;
        this.arrivalCity = arrivalCity;
        this.departureCodeHint = departureCodeHint;
        this.arrivalCodeHint = arrivalCodeHint;
        this.travelDates = travelDates;
    }

    // Arguments whose bit is set in mask are replaced by empty strings, bit 1 being departureCode.
    public MultiCitySegment(String departureCode, String departureCity, String arrivalCode, String arrivalCity,
            String departureCodeHint, String arrivalCodeHint, String travelDates, int mask,
            DefaultConstructorMarker marker) {
        // Example: mask 64 keeps the first six arguments and sets travelDates to "", while mask 3
        // blanks only the departure code and city.
        this((mask & 1) != 0 ? "" : departureCode, (mask & 2) != 0 ? "" : departureCity,
                (mask & 4) != 0 ? "" : arrivalCode, (mask & 8) != 0 ? "" : arrivalCity,
                (mask & 16) != 0 ? "" : departureCodeHint, (mask & 32) != 0 ? "" : arrivalCodeHint,
                (mask & 64) != 0 ? "" : travelDates);
    }

    // Strings are immutable, so the copy can share them.
    public final MultiCitySegment copy() {
        return new MultiCitySegment(departureCode, departureCity, arrivalCode, arrivalCity, departureCodeHint,
                arrivalCodeHint, travelDates);
    }

    public final String getDepartureCode() {
        return departureCode;
    }

    public final String getDepartureCity() {
        return departureCity;
    }

    public final String getArrivalCode() {
        return arrivalCode;
    }

    public final String getArrivalCity() {
        return arrivalCity;
    }

    public final String getDepartureCodeHint() {
        return departureCodeHint;
    }

    public final String getArrivalCodeHint() {
        return arrivalCodeHint;
    }

    public final String getTravelDates() {
        return travelDates;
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
        if (!(other instanceof MultiCitySegment)) {
            return false;
        }
        MultiCitySegment that = (MultiCitySegment) other;
        // Any single differing string, a hint or travelDates included, makes two legs unequal even
        // when their codes match.
        return Intrinsics.areEqual(departureCode, that.departureCode)
                && Intrinsics.areEqual(departureCity, that.departureCity)
                && Intrinsics.areEqual(arrivalCode, that.arrivalCode)
                && Intrinsics.areEqual(arrivalCity, that.arrivalCity)
                && Intrinsics.areEqual(departureCodeHint, that.departureCodeHint)
                && Intrinsics.areEqual(arrivalCodeHint, that.arrivalCodeHint)
                && Intrinsics.areEqual(travelDates, that.travelDates);
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next string's hash in field order; int overflow
        // simply wraps around.
        int result = departureCode.hashCode();
        result = result * 31 + departureCity.hashCode();
        result = result * 31 + arrivalCode.hashCode();
        result = result * 31 + arrivalCity.hashCode();
        result = result * 31 + departureCodeHint.hashCode();
        result = result * 31 + arrivalCodeHint.hashCode();
        return result * 31 + travelDates.hashCode();
    }

    @Override
    public String toString() {
        return "MultiCitySegment(departureCode=" + departureCode + ", departureCity=" + departureCity
                + ", arrivalCode=" + arrivalCode + ", arrivalCity=" + arrivalCity + ", departureCodeHint="
                + departureCodeHint + ", arrivalCodeHint=" + arrivalCodeHint + ", travelDates=" + travelDates + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A null Parcel throws before anything is written.
        Intrinsics.checkNotNullParameter(out, "out");
        // Field order must match createFromParcel.
        out.writeString(departureCode);
        out.writeString(departureCity);
        out.writeString(arrivalCode);
        out.writeString(arrivalCity);
        out.writeString(departureCodeHint);
        out.writeString(arrivalCodeHint);
        out.writeString(travelDates);
    }

    public static final class MultiCitySegmentCreator implements Parcelable.Creator<MultiCitySegment> {
        @Override
        public final MultiCitySegment createFromParcel(Parcel parcel) {
            // The strings carry no field tags and are matched only by position, so reordering
            // either side would silently swap fields.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, in write order.
            return new MultiCitySegment(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final MultiCitySegment[] newArray(int size) {
            // The array has the requested size, and every slot starts out null; it is used when
            // arrays of segments are unparcelled.
            return new MultiCitySegment[size];
        }
    }
}
