package app.booking;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The origin and destination airport codes of a search. Both are kept non-null by the
 * constructors and setters, and hashCode depends on that.
 */
public final class AirportData implements Parcelable {
    public static final Parcelable.Creator<AirportData> CREATOR = new AirportDataCreator();
    private String origin;
    private String destination;

    public AirportData() {
        // Mask 3 replaces both arguments with empty strings.
        this(null, null, 3, null);
    }

    public AirportData(String origin, String destination) {
        Intrinsics.checkNotNullParameter(origin, "origin");
        Intrinsics.checkNotNullParameter(destination, "destination");
        this.origin = origin;
        this.destination = destination;
    }

    // Arguments whose bit is set in mask are replaced by empty strings.
    public AirportData(String origin, String destination, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : origin, (mask & 2) != 0 ? "" : destination);
    }

    // Strings are immutable, so the copy can share them.
    public final AirportData copy() {
        return new AirportData(origin, destination);
    }

    public final String getOrigin() {
        return origin;
    }

    public final String getDestination() {
        return destination;
    }

    public final void setOrigin(String origin) {
        Intrinsics.checkNotNullParameter(origin, "<set-?>");
        this.origin = origin;
    }

    public final void setDestination(String destination) {
        Intrinsics.checkNotNullParameter(destination, "<set-?>");
        this.destination = destination;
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
        if (!(other instanceof AirportData)) {
            return false;
        }
        AirportData that = (AirportData) other;
        if (!Intrinsics.areEqual(origin, that.origin)) {
            return false;
        }
        return Intrinsics.areEqual(destination, that.destination);
    }

    @Override
    public int hashCode() {
        return origin.hashCode() * 31 + destination.hashCode();
    }

    @Override
    public String toString() {
        return "AirportData(origin=" + origin + ", destination=" + destination + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order must stay origin, then destination, to match createFromParcel.
        out.writeString(origin);
        out.writeString(destination);
    }

    public static final class AirportDataCreator implements Parcelable.Creator<AirportData> {
        @Override
        public final AirportData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, so origin is read first.
            return new AirportData(parcel.readString(), parcel.readString());
        }

        @Override
        public final AirportData[] newArray(int size) {
            return new AirportData[size];
        }
    }
}
