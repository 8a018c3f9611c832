package app.booking;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import app.util2.DateUtilsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Trip type and travel dates of a search. tripType is "O" (one way), "R" (round trip) or "M"
 * (multi-city) and is kept non-null; the dates are times in milliseconds, 0 when not chosen.
 */
public final class CalendarData implements Parcelable {
    public static final Parcelable.Creator<CalendarData> CREATOR = new CalendarDataCreator();
    private final String tripType;
    private final long departureDate;
    private final long returnDate;

    public CalendarData() {
        // Mask 7 sets all three bits: a round trip with both dates 0.
        this(null, 0L, 0L, 7, null);
    }

    public CalendarData(String tripType, long departureDate, long returnDate) {
        Intrinsics.checkNotNullParameter(tripType, "tripType");
        this.tripType = tripType;
        this.departureDate = departureDate;
        this.returnDate = returnDate;
    }

    // Arguments whose bit is set in mask are replaced by their defaults ("R", 0 and 0).
    public CalendarData(String tripType, long departureDate, long returnDate, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "R" : tripType, (mask & 2) != 0 ? 0L : departureDate, (mask & 4) != 0 ? 0L : returnDate);
    }

    // Every field is immutable, so a new instance with the same values is a full copy.
    public final CalendarData deepCopy() {
        return new CalendarData(tripType, departureDate, returnDate);
    }

    /**
     * Looser than equals: the dates are compared by calendar day in the default time zone, and the
     * return date is ignored for one-way trips. SearchData.matches uses it to tell whether two
     * searches ask for the same travel days.
     */
    public final boolean matches(CalendarData other) {
        if (other == null) {
            return false;
        }
        if (!Intrinsics.areEqual(tripType, other.tripType)) {
            return false;
        }
        if (!DateUtilsKt.isSameDay(new Date(departureDate), new Date(other.departureDate))) {
            return false;
        }
        return Intrinsics.areEqual(tripType, "O")
                || DateUtilsKt.isSameDay(new Date(returnDate), new Date(other.returnDate));
    }

    public final String getTripType() {
        return tripType;
    }

    public final long getDepartureDate() {
        return departureDate;
    }

    public final long getReturnDate() {
        return returnDate;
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
        if (!(other instanceof CalendarData)) {
            return false;
        }
        CalendarData that = (CalendarData) other;
        if (!Intrinsics.areEqual(tripType, that.tripType)) {
            return false;
        }
        if (departureDate != that.departureDate) {
            return false;
        }
        return returnDate == that.returnDate;
    }

    @Override
    public int hashCode() {
        int result = tripType.hashCode();
        result = result * 31 + Long.hashCode(departureDate);
        return result * 31 + Long.hashCode(returnDate);
    }

    @Override
    public String toString() {
        return "CalendarData(tripType=" + tripType + ", departureDate=" + departureDate + ", returnDate=" + returnDate + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order must match createFromParcel: trip type, departure date, return date.
        out.writeString(tripType);
        out.writeLong(departureDate);
        out.writeLong(returnDate);
    }

    public static final class CalendarDataCreator implements Parcelable.Creator<CalendarData> {
        @Override
        public final CalendarData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, in write order.
            return new CalendarData(parcel.readString(), parcel.readLong(), parcel.readLong());
        }

        @Override
        public final CalendarData[] newArray(int size) {
            return new CalendarData[size];
        }
    }
}
