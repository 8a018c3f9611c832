/*
 * Carries one flight's data: boarding passes, departure and arrival places and codes, date,
 * departure time, flightID, pnr and a few flags. It passes between Android components as a
 * Parcelable. writeToParcel and FlightIdCreator.createFromParcel must agree on order and encoding:
 * the list size, then each BoardingPass, then the strings and ints, with a presence flag before
 * the nullable Boolean and Long, then the trailing fields. The mask constructor applies defaults
 * in the Kotlin style, and the no-argument constructor calls it with every bit set. equals and
 * hashCode use all fifteen fields.
 */
package app.flight;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FlightId implements Parcelable {

/**
 * Kept non-null: the constructors and setPaxIDs reject null, and writeToParcel and hashCode use it
 * without a check.
 */
private ArrayList<BoardingPass> paxIDs;

private String departureLocation;

private String departureLocationIATA;

private String arrivalLocation;

private String arrivalLocationIATA;

/**
 * Stored as given; nothing here ties it to paxIDs.size().
 */
private int paxIDLength;

private String date;

private String arrivalCityIATA;

private String arrivalCountryIATA;

/**
 * Nullable wrapper, so null is a distinct state from false and is kept through parceling by a
 * flag.
 */
private Boolean isPastFlight;

/**
 * Null means no departure time is set; the parcel keeps that apart from 0.
 */
private Long departureInMillis;

private String flightID;

private boolean dorroVik;

/**
 * Primitive, so its default is 0L rather than null.
 */
private long time;

private String pnr;



/**
 * 32767 is 0x7FFF, bits 0 through 14 all set, so all fifteen arguments are replaced by their
 * defaults: an empty paxIDs list, null strings and wrappers, 0, false and 0L. The null passed for
 * paxIDs never reaches the null check.
 */
public FlightId() {
this(null, null,null, null, null, 0, null, null, null,
null, null, null, false, 0L, null, 32767, null);
}



    /**
     * Stores every argument as given; only paxIDs is checked for null.
     */
    public FlightId(ArrayList<BoardingPass> paxIDs, String departureLocation, String departureLocationIATA, String arrivalLocation, String arrivalLocationIATA,
int paxIDLength, String date, String arrivalCityIATA, String arrivalCountryIATA,
Boolean isPastFlight, Long departureInMillis, String flightID, boolean dorroVik,long time, String pnr
    ) {
        Intrinsics.checkNotNullParameter(paxIDs, "paxIDs");
        this.paxIDs = paxIDs;
        this.departureLocation = departureLocation;
        this.departureLocationIATA = departureLocationIATA;
        this.arrivalLocation = arrivalLocation;
        this.arrivalLocationIATA = arrivalLocationIATA;
        this.paxIDLength = paxIDLength;
        this.date = date;
        this.arrivalCityIATA = arrivalCityIATA;
        this.arrivalCountryIATA = arrivalCountryIATA;
        this.isPastFlight = isPastFlight;
        this.departureInMillis = departureInMillis;
        this.flightID =flightID;
        this.dorroVik = dorroVik;
        this.time = time;
        this.pnr = pnr;

    }

    // Each set bit of the mask replaces the matching argument with its default value.
    public FlightId(ArrayList<BoardingPass> paxIDs, String departureLocation, String departureLocationIATA, String arrivalLocation, String arrivalLocationIATA,
int paxIDLength, String date, String arrivalCityIATA, String arrivalCountryIATA,
Boolean isPastFlight, Long departureInMillis, String flightID, boolean dorroVik,long time, String pnr, int mask, DefaultConstructorMarker marker
    ) {
        // Example: mask 0x41 sets bits 0 and 6, giving a new empty paxIDs list and a null date
        // while keeping every other argument. The last three tests read == 0 with the branches
        // swapped, with the same effect.
        this((mask & 1) != 0 ? new ArrayList<>() : paxIDs, (mask & 2) != 0 ? null : departureLocation, (mask & 4) != 0 ? null : departureLocationIATA,
                (mask & 8) != 0 ? null : arrivalLocation, (mask & 0x10) != 0 ? null : arrivalLocationIATA, (mask & 0x20) != 0 ? 0 : paxIDLength,
                (mask & 0x40) != 0 ? null : date, (mask & 0x80) != 0 ? null : arrivalCityIATA, (mask & 0x100) != 0 ? null : arrivalCountryIATA,
                (mask & 0x200) != 0 ? null : isPastFlight, (mask & 0x400) != 0 ? null : departureInMillis, (mask & 0x800) != 0 ? null : flightID,
                (mask & 0x1000) == 0 ? dorroVik : false, (mask & 0x2000) != 0 ? 0L : time, (mask & 0x4000) == 0 ? pnr : null);
    }



    public ArrayList<BoardingPass> getPaxIDs() {
        return paxIDs;
    }

    public void setPaxIDs(ArrayList<BoardingPass> paxIDs) {
        // Keeps the non-null rule that writeToParcel and hashCode depend on.
        Intrinsics.checkNotNullParameter(paxIDs, "<set-?>");
        this.paxIDs = paxIDs;
    }

    public String getArrivalLocationIATA() {
        return arrivalLocationIATA;
    }

    public void setArrivalLocationIATA(String arrivalLocationIATA) {
        this.arrivalLocationIATA = arrivalLocationIATA;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDepartureLocation(String departureLocation) {
        this.departureLocation = departureLocation;
    }

    public void setDepartureLocationIATA(String departureLocationIATA) {
        this.departureLocationIATA = departureLocationIATA;
    }

    public void setArrivalCityIATA(String arrivalCityIATA) {
        this.arrivalCityIATA = arrivalCityIATA;
    }

    public void setArrivalCountryIATA(String arrivalCountryIATA) {
        this.arrivalCountryIATA = arrivalCountryIATA;
    }

    public void setPaxIDLength(int paxIDLength) {
        this.paxIDLength = paxIDLength;
    }

    public Long getDepartureInMillis() {
        return departureInMillis;
    }

    public void setDepartureInMillis(Long departureInMillis) {
        this.departureInMillis = departureInMillis;
    }

    public String getFlightID() {
        return flightID;
    }

    public void setFlightID(String flightID) {
        this.flightID = flightID;
    }

    public void setArrivalLocation(String arrivalLocation) {
        this.arrivalLocation = arrivalLocation;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        ArrayList<BoardingPass> arrayList = this.paxIDs;
        // The size goes first so createFromParcel knows how many BoardingPass records follow; each
        // record writes itself.
        out.writeInt(arrayList.size());
        Iterator<BoardingPass> iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            ((BoardingPass) iterator.next()).writeToParcel(out, i);
        }
        out.writeString(this.departureLocation);
        out.writeString(this.departureLocationIATA);
        out.writeString(this.arrivalLocation);
        out.writeString(this.arrivalLocationIATA);
        out.writeInt(this.paxIDLength);
        out.writeString(this.date);
        out.writeString(this.arrivalCityIATA);
        out.writeString(this.arrivalCountryIATA);

        // Each nullable wrapper is written as 0 for null, or 1 followed by the value, so null
        // stays distinct from false or 0 after reading.
        if (this.isPastFlight == null) {
            out.writeInt(0);
        }else {
            out.writeInt(1);
            out.writeInt(this.isPastFlight.booleanValue() ? 1: 0);
        }

        if (this.departureInMillis == null) {
            out.writeInt(0);
        }else {
            out.writeInt(1);
            out.writeLong(this.departureInMillis.longValue());
        }

        out.writeString(this.flightID);
        // dorroVik is stored as an int, 1 for true and 0 for false.
        out.writeInt( ((this.dorroVik == true)?1:0));
        out.writeLong(this.time);
        out.writeString(this.pnr);

    }

    public String toString() {
        // The prefix is "FlightID", which differs from the class name FlightId.
        return "FlightID(paxIDs=" + this.paxIDs + ", departureLocation=" + this.departureLocation + ", departureLocationIATA=" + this.departureLocationIATA + ", arrivalLocation=" + this.arrivalLocation + ", arrivalLocationIATA=" + this.arrivalLocationIATA + ", paxIDLength=" + this.paxIDLength + ", date=" + this.date + ", arrivalCityIATA=" + this.arrivalCityIATA + ", arrivalCountryIATA=" + this.arrivalCountryIATA + ", isPastFlight=" + this.isPastFlight + ", departureInMillis=" + this.departureInMillis + ", flightID=" + this.flightID + ", dorroVik=" + this.dorroVik + ", time=" + this.time + ", pnr=" + this.pnr + ")";
    }

    /**
     * Android looks up this public static field named CREATOR when reading a FlightId back from a
     * Parcel.
     */
    public static final Parcelable.Creator<FlightId> CREATOR = new FlightIdCreator();

    public static final class FlightIdCreator implements Parcelable.Creator<FlightId> {
        @Override
        public  final FlightId createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Every read here mirrors writeToParcel in order; changing the order on one side
            // shifts all later fields.
            int size = parcel.readInt();
            // size is the count written first; the loop reads exactly that many BoardingPass
            // records.
            ArrayList arrayList = new ArrayList(size);
            for (int i =0;i != size;i++) {
                arrayList.add(BoardingPass.CREATOR.createFromParcel(parcel));
            }

            String departureLocation = parcel.readString();
            String departureLocationIATA = parcel.readString();
            String arrivalLocation = parcel.readString();
            String arrivalLocationIATA = parcel.readString();
            int paxIDLength = parcel.readInt();
            String date = parcel.readString();
            String arrivalCityIATA = parcel.readString();
            String arrivalCountryIATA = parcel.readString();
            Boolean isPastFlight;
            // A flag of 0 means null and no value follows; otherwise the value follows, and for
            // the Boolean any nonzero int reads as true.
            if (parcel.readInt() == 0) {
                isPastFlight = null;
            }else {
                isPastFlight = Boolean.valueOf(parcel.readInt() != 0);
            }

            Long departureInMillis;
            if (parcel.readInt() == 0) {
                departureInMillis = null;
            }else {
                departureInMillis = Long.valueOf(parcel.readLong());
            }
        
            // The last four reads sit in the argument list. Java evaluates arguments left to
            // right, so flightID, dorroVik, time and pnr are read in write order.
            return new FlightId(arrayList,departureLocation,departureLocationIATA,arrivalLocation,arrivalLocationIATA,paxIDLength,date, arrivalCityIATA,
                    arrivalCountryIATA, isPastFlight, departureInMillis, parcel.readString(),parcel.readInt()!=0, parcel.readLong(), parcel.readString());

        }

        @Override
        public final FlightId[] newArray(int i) {
            // Returns an array of nulls for the framework to fill.
            return new FlightId[i];
        }

    }

    public int hashCode() {
        // Data-class scheme: start from paxIDs' hash, then for each further field multiply by 31
        // and add its hash, using 0 for a null.
        int hashCode = ((((((((((((((((this.paxIDs.hashCode() * 31) + (this.departureLocation == null ? 0 : this.departureLocation.hashCode())) * 31) + (this.departureLocationIATA == null ? 0 : this.departureLocationIATA.hashCode())) * 31) + (this.arrivalLocation == null ? 0 : this.arrivalLocation.hashCode())) * 31) + (this.arrivalLocationIATA == null ? 0 : this.arrivalLocationIATA.hashCode())) * 31) + this.paxIDLength) * 31) + (this.date == null ? 0 : this.date.hashCode())) * 31) + (this.arrivalCityIATA == null ? 0 : this.arrivalCityIATA.hashCode())) * 31) + (this.arrivalCountryIATA == null ? 0 : this.arrivalCountryIATA.hashCode())) * 31;
        Boolean bool = this.isPastFlight;
        int hashCode2 = (hashCode + (bool == null ? 0 : bool.hashCode())) * 31;
        Long l = this.departureInMillis;
        int hashCode3 = (((((hashCode2 + (l == null ? 0 : l.hashCode())) * 31) + (this.flightID == null ? 0 : this.flightID.hashCode())) * 31) + (this.dorroVik ? 1 : 0)) * 31;
        long j = this.time;
        // Folds the long into an int the way Long.hashCode does. Example: time = 1L << 32 gives
        // (int) 0x100000001 = 1.
        int hashCode4 = (hashCode3 + (((int) (j ^ (j >>> 32))))) * 31;
        String str = this.pnr;
        return hashCode4 + (str == null ? 0 : str.hashCode());
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FlightId)) {
            return false;
        }
        FlightId flightId = (FlightId) obj;
        // Compares the same fields as hashCode, so equal objects hash equally. areEqual treats two
        // nulls as equal and otherwise calls equals, and paxIDs as a list compares element by
        // element in order.
        if (!Intrinsics.areEqual(this.paxIDs, flightId.paxIDs) || !Intrinsics.areEqual(this.departureLocation, flightId.departureLocation) || !Intrinsics.areEqual(this.departureLocationIATA, flightId.departureLocationIATA) || !Intrinsics.areEqual(this.arrivalLocation, flightId.arrivalLocation) || !Intrinsics.areEqual(this.arrivalLocationIATA, flightId.arrivalLocationIATA) || this.paxIDLength != flightId.paxIDLength || !Intrinsics.areEqual(this.date, flightId.date) || !Intrinsics.areEqual(this.arrivalCityIATA, flightId.arrivalCityIATA) || !Intrinsics.areEqual(this.arrivalCountryIATA, flightId.arrivalCountryIATA) || !Intrinsics.areEqual(this.isPastFlight, flightId.isPastFlight) || !Intrinsics.areEqual(this.departureInMillis, flightId.departureInMillis) || !Intrinsics.areEqual(this.flightID, flightId.flightID) || this.dorroVik != flightId.dorroVik || this.time != flightId.time || !Intrinsics.areEqual(this.pnr, flightId.pnr)) {
            return false;
        }
        return true;
    }





}
