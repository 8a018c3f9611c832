/*
 * An immutable value of 39 nullable strings for one boarding pass, with getters, Parcelable
 * support, value equality and a readable text form. Every member that touches the fields lists
 * them in one positional order: the constructor takes them in it, writeToParcel writes them in it,
 * and the creator reads them back in it, while equals, hashCode and toString go through the same
 * list. Adding, removing or moving a field therefore means changing all six places together, or a
 * parcel round trip silently shifts values into the wrong fields. No state is shared, and nothing
 * changes an instance after construction.
 */
package app.flight;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * One passenger's boarding pass on one flight, an entry of {@link FlightId#getPaxIDs()}. Stored as
 * JSON (Gson, under "DB_SSCI_BOARDINGPASS") and handed between screens as a Parcelable, so every
 * value is a nullable string written to the parcel in declaration order.
 *
 * Readers: BoardingPassView and BoardingPassDetailsFragment (display), BoardingPassListAdapter
 * (airports), BoardingPassMerger and LaunchActivity (passengerId, flightId), UpcomingTripPresenter
 * (lastName, paxId). skElements and vouchers are comma-separated lists; departureDate reads as
 * "ddMMMyyyy HHmm" and arrivalDateTime as "yyyy-MM-dd'T'HH:mm:ss".
 */
public final class BoardingPass implements Parcelable {
    /**
     * Every field is final and set only by the constructor, so an instance never changes after it
     * is built, and its hash code stays stable while it is a map key or a set member.
     */
    private final String passengerId;
    private final String paxId;
    private final String flightId;
    private final String firstName;
    private final String lastName;
    private final String origin;
    private final String destination;
    private final String originCity;
    private final String destinationCity;
    private final String originAirport;
    private final String destinationAirport;
    private final String departureAirport;
    private final String arrivalAirport;
    /**
     * Kept as text, and nothing in this class parses it, so a value in another format passes
     * through unchanged until one of its readers parses it.
     */
    private final String departureDate;
    private final String arrivalDateTime;
    private final String flightNumber;
    private final String airlineCode;
    private final String operatedBy;
    private final String terminal;
    private final String gate;
    private final String seat;
    private final String boardingGroup;
    private final String sequenceNumber;
    private final String eTicketNumber;
    private final String frequentFlyerNumber;
    private final String pnr;
    private final String cabinCode;
    private final String cabinName;
    private final String bookingClass;
    private final String fareType;
    private final String fareBasis;
    private final String seatClass;
    private final String cabinDescription;
    private final String cabinNote;
    private final String bcbp;
    private final String barcodeImage;
    private final String additionalText;
    /**
     * Stored as a single string; splitting into items is left to each reader, and a null here
     * stays null through parceling and equality.
     */
    private final String skElements;
    private final String vouchers;

    /**
     * All 39 parameters have the same type, so swapping two arguments still compiles and only
     * shows up as wrong data. Any argument may be null, since nothing is checked here. The order
     * must match the reads in createFromParcel, which pass their values positionally to this
     * constructor.
     */
    public BoardingPass(String passengerId, String paxId, String flightId, String firstName, String lastName, String origin, String destination, String originCity, String destinationCity, String originAirport, String destinationAirport, String departureAirport, String arrivalAirport, String departureDate, String arrivalDateTime, String flightNumber, String airlineCode, String operatedBy, String terminal, String gate, String seat, String boardingGroup, String sequenceNumber, String eTicketNumber, String frequentFlyerNumber, String pnr, String cabinCode, String cabinName, String bookingClass, String fareType, String fareBasis, String seatClass, String cabinDescription, String cabinNote, String bcbp, String barcodeImage, String additionalText, String skElements, String vouchers) {
        this.passengerId = passengerId;
        this.paxId = paxId;
        this.flightId = flightId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.origin = origin;
        this.destination = destination;
        this.originCity = originCity;
        this.destinationCity = destinationCity;
        this.originAirport = originAirport;
        this.destinationAirport = destinationAirport;
        this.departureAirport = departureAirport;
        this.arrivalAirport = arrivalAirport;
        this.departureDate = departureDate;
        this.arrivalDateTime = arrivalDateTime;
        this.flightNumber = flightNumber;
        this.airlineCode = airlineCode;
        this.operatedBy = operatedBy;
        this.terminal = terminal;
        this.gate = gate;
        this.seat = seat;
        this.boardingGroup = boardingGroup;
        this.sequenceNumber = sequenceNumber;
        this.eTicketNumber = eTicketNumber;
        this.frequentFlyerNumber = frequentFlyerNumber;
        this.pnr = pnr;
        this.cabinCode = cabinCode;
        this.cabinName = cabinName;
        this.bookingClass = bookingClass;
        this.fareType = fareType;
        this.fareBasis = fareBasis;
        this.seatClass = seatClass;
        this.cabinDescription = cabinDescription;
        this.cabinNote = cabinNote;
        this.bcbp = bcbp;
        this.barcodeImage = barcodeImage;
        this.additionalText = additionalText;
        this.skElements = skElements;
        this.vouchers = vouchers;
    }

    /**
     * Each getter returns the stored reference as it is, null included, so callers null-check
     * before using the value; the Kotlin-style final getters make the class read like a data class
     * from Kotlin callers.
     */
    public final String getPassengerId() {
        return this.passengerId;
    }

    public final String getPaxId() {
        return this.paxId;
    }

    public final String getFlightId() {
        return this.flightId;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getOrigin() {
        return this.origin;
    }

    public final String getDestination() {
        return this.destination;
    }

    public final String getOriginCity() {
        return this.originCity;
    }

    public final String getDestinationCity() {
        return this.destinationCity;
    }

    public final String getOriginAirport() {
        return this.originAirport;
    }

    public final String getDestinationAirport() {
        return this.destinationAirport;
    }

    public final String getDepartureAirport() {
        return this.departureAirport;
    }

    public final String getArrivalAirport() {
        return this.arrivalAirport;
    }

    public final String getDepartureDate() {
        return this.departureDate;
    }

    public final String getArrivalDateTime() {
        return this.arrivalDateTime;
    }

    public final String getFlightNumber() {
        return this.flightNumber;
    }

    public final String getAirlineCode() {
        return this.airlineCode;
    }

    public final String getOperatedBy() {
        return this.operatedBy;
    }

    public final String getTerminal() {
        return this.terminal;
    }

    public final String getGate() {
        return this.gate;
    }

    public final String getSeat() {
        return this.seat;
    }

    public final String getBoardingGroup() {
        return this.boardingGroup;
    }

    public final String getSequenceNumber() {
        return this.sequenceNumber;
    }

    public final String getETicketNumber() {
        return this.eTicketNumber;
    }

    public final String getFrequentFlyerNumber() {
        return this.frequentFlyerNumber;
    }

    public final String getPnr() {
        return this.pnr;
    }

    public final String getCabinCode() {
        return this.cabinCode;
    }

    public final String getCabinName() {
        return this.cabinName;
    }

    public final String getBookingClass() {
        return this.bookingClass;
    }

    public final String getFareType() {
        return this.fareType;
    }

    public final String getFareBasis() {
        return this.fareBasis;
    }

    public final String getSeatClass() {
        return this.seatClass;
    }

    public final String getCabinDescription() {
        return this.cabinDescription;
    }

    public final String getCabinNote() {
        return this.cabinNote;
    }

    public final String getBcbp() {
        return this.bcbp;
    }

    public final String getBarcodeImage() {
        return this.barcodeImage;
    }

    public final String getAdditionalText() {
        return this.additionalText;
    }

    public final String getSkElements() {
        return this.skElements;
    }

    public final String getVouchers() {
        return this.vouchers;
    }

    /**
     * Zero marks that the parcel holds no file descriptors or other special objects, only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Fails at once with an exception naming the parameter "out" when a null parcel is passed,
        // before anything is written.
        Intrinsics.checkNotNullParameter(out, "out");
        // CREATOR reads the strings back in this same order.
        out.writeString(this.passengerId);
        out.writeString(this.paxId);
        out.writeString(this.flightId);
        out.writeString(this.firstName);
        out.writeString(this.lastName);
        out.writeString(this.origin);
        out.writeString(this.destination);
        out.writeString(this.originCity);
        out.writeString(this.destinationCity);
        out.writeString(this.originAirport);
        out.writeString(this.destinationAirport);
        out.writeString(this.departureAirport);
        out.writeString(this.arrivalAirport);
        out.writeString(this.departureDate);
        out.writeString(this.arrivalDateTime);
        out.writeString(this.flightNumber);
        out.writeString(this.airlineCode);
        out.writeString(this.operatedBy);
        out.writeString(this.terminal);
        out.writeString(this.gate);
        out.writeString(this.seat);
        out.writeString(this.boardingGroup);
        out.writeString(this.sequenceNumber);
        out.writeString(this.eTicketNumber);
        out.writeString(this.frequentFlyerNumber);
        out.writeString(this.pnr);
        out.writeString(this.cabinCode);
        out.writeString(this.cabinName);
        out.writeString(this.bookingClass);
        out.writeString(this.fareType);
        out.writeString(this.fareBasis);
        out.writeString(this.seatClass);
        out.writeString(this.cabinDescription);
        out.writeString(this.cabinNote);
        out.writeString(this.bcbp);
        out.writeString(this.barcodeImage);
        out.writeString(this.additionalText);
        out.writeString(this.skElements);
        // The last value written; a new field added at the end must also be the last constructor
        // parameter and the last read in createFromParcel.
        out.writeString(this.vouchers);
    }

    /**
     * Android looks up a public static field named exactly CREATOR to rebuild the object from a
     * parcel, so renaming it or making it non-public breaks unparceling of boarding passes handed
     * between screens.
     */
    public static final Parcelable.Creator<BoardingPass> CREATOR = new BoardingPassCreator();

    /**
     * A named nested class rather than an anonymous one; it holds no state, so the single instance
     * in CREATOR serves every read.
     */
    public static final class BoardingPassCreator implements Parcelable.Creator<BoardingPass> {
        @Override
        public final BoardingPass createFromParcel(Parcel parcel) {
            // Fails at once with an exception naming the parameter "parcel" if Android passes
            // null, before any string is read.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates the arguments left to right, so the fields are read in write order.
            return new BoardingPass(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        /**
         * Used when a parcel holds an array of boarding passes: it returns an array of the
         * requested size whose slots are all null, which the parcel then fills.
         */
        @Override
        public final BoardingPass[] newArray(int size) {
            return new BoardingPass[size];
        }
    }

    /**
     * Builds the text by plain concatenation, so an absent value prints as the word null; a pass
     * with only passengerId "P1" set starts with "BoardingPass(passengerId=P1, paxId=null,
     * flightId=null" and goes on through every field up to vouchers.
     */
    @Override
    public String toString() {
        return "BoardingPass(passengerId=" + this.passengerId + ", paxId=" + this.paxId + ", flightId=" + this.flightId + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", origin=" + this.origin + ", destination=" + this.destination + ", originCity=" + this.originCity + ", destinationCity=" + this.destinationCity + ", originAirport=" + this.originAirport + ", destinationAirport=" + this.destinationAirport + ", departureAirport=" + this.departureAirport + ", arrivalAirport=" + this.arrivalAirport + ", departureDate=" + this.departureDate + ", arrivalDateTime=" + this.arrivalDateTime + ", flightNumber=" + this.flightNumber + ", airlineCode=" + this.airlineCode + ", operatedBy=" + this.operatedBy + ", terminal=" + this.terminal + ", gate=" + this.gate + ", seat=" + this.seat + ", boardingGroup=" + this.boardingGroup + ", sequenceNumber=" + this.sequenceNumber + ", eTicketNumber=" + this.eTicketNumber + ", frequentFlyerNumber=" + this.frequentFlyerNumber + ", pnr=" + this.pnr + ", cabinCode=" + this.cabinCode + ", cabinName=" + this.cabinName + ", bookingClass=" + this.bookingClass + ", fareType=" + this.fareType + ", fareBasis=" + this.fareBasis + ", seatClass=" + this.seatClass + ", cabinDescription=" + this.cabinDescription + ", cabinNote=" + this.cabinNote + ", bcbp=" + this.bcbp + ", barcodeImage=" + this.barcodeImage + ", additionalText=" + this.additionalText + ", skElements=" + this.skElements + ", vouchers=" + this.vouchers + ")";
    }

    @Override
    public int hashCode() {
        // Folded in declaration order with a factor of 31; a null value adds 0.
        int result = this.passengerId == null ? 0 : this.passengerId.hashCode();
        // For example, passengerId "A" gives 65, and a null paxId then gives 65 * 31 + 0 = 2015;
        // each later step multiplies again, so the int overflows and wraps, which is harmless for
        // a hash.
        result = result * 31 + (this.paxId == null ? 0 : this.paxId.hashCode());
        result = result * 31 + (this.flightId == null ? 0 : this.flightId.hashCode());
        result = result * 31 + (this.firstName == null ? 0 : this.firstName.hashCode());
        result = result * 31 + (this.lastName == null ? 0 : this.lastName.hashCode());
        result = result * 31 + (this.origin == null ? 0 : this.origin.hashCode());
        result = result * 31 + (this.destination == null ? 0 : this.destination.hashCode());
        result = result * 31 + (this.originCity == null ? 0 : this.originCity.hashCode());
        result = result * 31 + (this.destinationCity == null ? 0 : this.destinationCity.hashCode());
        result = result * 31 + (this.originAirport == null ? 0 : this.originAirport.hashCode());
        result = result * 31 + (this.destinationAirport == null ? 0 : this.destinationAirport.hashCode());
        result = result * 31 + (this.departureAirport == null ? 0 : this.departureAirport.hashCode());
        result = result * 31 + (this.arrivalAirport == null ? 0 : this.arrivalAirport.hashCode());
        result = result * 31 + (this.departureDate == null ? 0 : this.departureDate.hashCode());
        result = result * 31 + (this.arrivalDateTime == null ? 0 : this.arrivalDateTime.hashCode());
        result = result * 31 + (this.flightNumber == null ? 0 : this.flightNumber.hashCode());
        result = result * 31 + (this.airlineCode == null ? 0 : this.airlineCode.hashCode());
        result = result * 31 + (this.operatedBy == null ? 0 : this.operatedBy.hashCode());
        result = result * 31 + (this.terminal == null ? 0 : this.terminal.hashCode());
        result = result * 31 + (this.gate == null ? 0 : this.gate.hashCode());
        result = result * 31 + (this.seat == null ? 0 : this.seat.hashCode());
        result = result * 31 + (this.boardingGroup == null ? 0 : this.boardingGroup.hashCode());
        result = result * 31 + (this.sequenceNumber == null ? 0 : this.sequenceNumber.hashCode());
        result = result * 31 + (this.eTicketNumber == null ? 0 : this.eTicketNumber.hashCode());
        result = result * 31 + (this.frequentFlyerNumber == null ? 0 : this.frequentFlyerNumber.hashCode());
        result = result * 31 + (this.pnr == null ? 0 : this.pnr.hashCode());
        result = result * 31 + (this.cabinCode == null ? 0 : this.cabinCode.hashCode());
        result = result * 31 + (this.cabinName == null ? 0 : this.cabinName.hashCode());
        result = result * 31 + (this.bookingClass == null ? 0 : this.bookingClass.hashCode());
        result = result * 31 + (this.fareType == null ? 0 : this.fareType.hashCode());
        result = result * 31 + (this.fareBasis == null ? 0 : this.fareBasis.hashCode());
        result = result * 31 + (this.seatClass == null ? 0 : this.seatClass.hashCode());
        result = result * 31 + (this.cabinDescription == null ? 0 : this.cabinDescription.hashCode());
        result = result * 31 + (this.cabinNote == null ? 0 : this.cabinNote.hashCode());
        result = result * 31 + (this.bcbp == null ? 0 : this.bcbp.hashCode());
        result = result * 31 + (this.barcodeImage == null ? 0 : this.barcodeImage.hashCode());
        result = result * 31 + (this.additionalText == null ? 0 : this.additionalText.hashCode());
        result = result * 31 + (this.skElements == null ? 0 : this.skElements.hashCode());
        result = result * 31 + (this.vouchers == null ? 0 : this.vouchers.hashCode());
        // Equal objects get equal hashes because equals compares exactly the same 39 fields that
        // are folded in here.
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity check first, so comparing an instance with itself skips the field comparisons.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here; the class is final, so
        // no subclass can make equality one-sided.
        if (!(obj instanceof BoardingPass)) {
            return false;
        }
        BoardingPass other = (BoardingPass) obj;
        // Intrinsics.areEqual counts two nulls as equal, a null and a value as different, and
        // otherwise uses String.equals; the chain stops at the first field that differs, so two
        // passes differing only in vouchers still compare all the earlier fields first.
        return Intrinsics.areEqual(this.passengerId, other.passengerId)
                && Intrinsics.areEqual(this.paxId, other.paxId)
                && Intrinsics.areEqual(this.flightId, other.flightId)
                && Intrinsics.areEqual(this.firstName, other.firstName)
                && Intrinsics.areEqual(this.lastName, other.lastName)
                && Intrinsics.areEqual(this.origin, other.origin)
                && Intrinsics.areEqual(this.destination, other.destination)
                && Intrinsics.areEqual(this.originCity, other.originCity)
                && Intrinsics.areEqual(this.destinationCity, other.destinationCity)
                && Intrinsics.areEqual(this.originAirport, other.originAirport)
                && Intrinsics.areEqual(this.destinationAirport, other.destinationAirport)
                && Intrinsics.areEqual(this.departureAirport, other.departureAirport)
                && Intrinsics.areEqual(this.arrivalAirport, other.arrivalAirport)
                && Intrinsics.areEqual(this.departureDate, other.departureDate)
                && Intrinsics.areEqual(this.arrivalDateTime, other.arrivalDateTime)
                && Intrinsics.areEqual(this.flightNumber, other.flightNumber)
                && Intrinsics.areEqual(this.airlineCode, other.airlineCode)
                && Intrinsics.areEqual(this.operatedBy, other.operatedBy)
                && Intrinsics.areEqual(this.terminal, other.terminal)
                && Intrinsics.areEqual(this.gate, other.gate)
                && Intrinsics.areEqual(this.seat, other.seat)
                && Intrinsics.areEqual(this.boardingGroup, other.boardingGroup)
                && Intrinsics.areEqual(this.sequenceNumber, other.sequenceNumber)
                && Intrinsics.areEqual(this.eTicketNumber, other.eTicketNumber)
                && Intrinsics.areEqual(this.frequentFlyerNumber, other.frequentFlyerNumber)
                && Intrinsics.areEqual(this.pnr, other.pnr)
                && Intrinsics.areEqual(this.cabinCode, other.cabinCode)
                && Intrinsics.areEqual(this.cabinName, other.cabinName)
                && Intrinsics.areEqual(this.bookingClass, other.bookingClass)
                && Intrinsics.areEqual(this.fareType, other.fareType)
                && Intrinsics.areEqual(this.fareBasis, other.fareBasis)
                && Intrinsics.areEqual(this.seatClass, other.seatClass)
                && Intrinsics.areEqual(this.cabinDescription, other.cabinDescription)
                && Intrinsics.areEqual(this.cabinNote, other.cabinNote)
                && Intrinsics.areEqual(this.bcbp, other.bcbp)
                && Intrinsics.areEqual(this.barcodeImage, other.barcodeImage)
                && Intrinsics.areEqual(this.additionalText, other.additionalText)
                && Intrinsics.areEqual(this.skElements, other.skElements)
                && Intrinsics.areEqual(this.vouchers, other.vouchers);
    }
}
