/*
 * Holds an origin code, a destination code, a departure date-time string and a requested-bound
 * flag. It is filled by Gson through the SerializedName keys and carried through an Android
 * Parcel. Unlike the other models here, its strings may be null: the constructor does no checks,
 * and hashCode guards each string. writeToParcel writes the three strings and then the flag as 1
 * or 0, and RefXItineraryCreator reads them back in that order. Its defaults set the flag to true
 * rather than false.
 */
package app.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RefXItinerary implements Parcelable {
    public static final Creator<RefXItinerary> CREATOR = new RefXItineraryCreator();
    /**
     * Each SerializedName value matches its field name, so renaming a field keeps the JSON key
     * unchanged.
     */
    @SerializedName("departureDateTime")
    private String departureDateTime;
    @SerializedName("destinationLocationCode")
    private String destinationLocationCode;
    @SerializedName("isRequestedBound")
    private boolean isRequestedBound;
    @SerializedName("originLocationCode")
    private String originLocationCode;

    public static final class RefXItineraryCreator implements Creator<RefXItinerary> {
        public final RefXItinerary createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Left-to-right argument evaluation matches the write order. Parcel's writeString and
            // readString carry null, so null codes survive the round trip.
            return new RefXItinerary(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        public final RefXItinerary[] newArray(int size) {
            return new RefXItinerary[size];
        }
    }

    public RefXItinerary() {
        // Mask 15 sets all four bits, giving three null strings and isRequestedBound true.
        this(null, null, null, false, 15, null);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj){
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefXItinerary)) {
            return false;
        }
        RefXItinerary Ref_X_Itinerary = (RefXItinerary) obj;
        if (Intrinsics.areEqual(originLocationCode, Ref_X_Itinerary.originLocationCode)) {
            if (Intrinsics.areEqual(destinationLocationCode, Ref_X_Itinerary.destinationLocationCode)) {
                if (Intrinsics.areEqual(departureDateTime, Ref_X_Itinerary.departureDateTime)) {
                    return (isRequestedBound == Ref_X_Itinerary.isRequestedBound);
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Null strings contribute 0, so an instance from the no-argument constructor hashes to 1:
        // three zero steps, then 1 for true.
        int result = originLocationCode != null ? originLocationCode.hashCode() : 0;
        result = 31 * result + (destinationLocationCode != null ? destinationLocationCode.hashCode() : 0);
        result = 31 * result + (departureDateTime != null ? departureDateTime.hashCode() : 0);
        result = 31 * result + (isRequestedBound ? 1 : 0);
        return result;
    }

    public String toString() {
        return "RefXItinerary(originLocationCode=" + this.originLocationCode + ", destinationLocationCode=" + this.destinationLocationCode + ", departureDateTime=" + this.departureDateTime + ", isRequestedBound=" + this.isRequestedBound + ')';
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.originLocationCode);
        parcel.writeString(this.destinationLocationCode);
        parcel.writeString(this.departureDateTime);
        parcel.writeInt(this.isRequestedBound ? 1 : 0);
    }

    public RefXItinerary(String originLocationCode, String destinationLocationCode, String departureDateTime, boolean isRequestedBound) {
        this.originLocationCode = originLocationCode;
        this.destinationLocationCode = destinationLocationCode;
        this.departureDateTime = departureDateTime;
        this.isRequestedBound = isRequestedBound;
    }

    // Every bit set in the mask replaces the matching argument with its default value.
    public RefXItinerary(String originLocationCode, String destinationLocationCode, String departureDateTime, boolean isRequestedBound, int mask, DefaultConstructorMarker marker) {
        // Bit 8 defaults the flag to true, so a caller passing false with that bit set still gets
        // true.
        this((mask & 1) != 0 ? null : originLocationCode,
                (mask & 2) != 0 ? null : destinationLocationCode,
                (mask & 4) != 0 ? null : departureDateTime,
                (mask & 8) != 0 ? true : isRequestedBound);
    }

}
