/*
 * Carries five optional passport strings as an immutable value: equals, hashCode and toString each
 * cover all five in declaration order, and writeToParcel and PassportDetailsCreator move them
 * through a Parcel in that same order. Nothing is validated or formatted here.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passport of a loyalty profile. Any value may be null and is then shown as "-"; the dates are
 * formatted by the passport screen.
 */
public final class PassportDetails implements Parcelable {
    public static final Creator<PassportDetails> CREATOR = new PassportDetailsCreator();

    private final String nationality;
    private final String number;
    private final String issueDate;
    private final String expiryDate;
    private final String issuingCountry;

    /**
     * Accepts null for any argument and stores each as given; no date or number format is checked.
     */
    public PassportDetails(String nationality, String number, String issueDate, String expiryDate, String issuingCountry) {
        this.nationality = nationality;
        this.number = number;
        this.issueDate = issueDate;
        this.expiryDate = expiryDate;
        this.issuingCountry = issuingCountry;
    }

    public final String getNationality() {
        return this.nationality;
    }

    public final String getNumber() {
        return this.number;
    }

    public final String getIssueDate() {
        return this.issueDate;
    }

    public final String getExpiryDate() {
        return this.expiryDate;
    }

    public final String getIssuingCountry() {
        return this.issuingCountry;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Two instances are equal only when all five strings match, with null matching null;
     * Intrinsics.areEqual handles the null cases, so no field is dereferenced here.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof PassportDetails)) {
            return false;
        }
        PassportDetails other = (PassportDetails)object;
        return Intrinsics.areEqual(this.nationality, other.nationality)
                && Intrinsics.areEqual(this.number, other.number)
                && Intrinsics.areEqual(this.issueDate, other.issueDate)
                && Intrinsics.areEqual(this.expiryDate, other.expiryDate)
                && Intrinsics.areEqual(this.issuingCountry, other.issuingCountry);
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order with a factor of 31, in step with equals.
        int result = (this.nationality != null ? this.nationality.hashCode() : 0);
        // Trace: if only number is set, with hash h, this line gives h, the next three give h *
        // 31, h * 31², then h * 31³; all-null gives 0, and int overflow wraps silently.
        result = result * 31 + (this.number != null ? this.number.hashCode() : 0);
        result = result * 31 + (this.issueDate != null ? this.issueDate.hashCode() : 0);
        result = result * 31 + (this.expiryDate != null ? this.expiryDate.hashCode() : 0);
        result = result * 31 + (this.issuingCountry != null ? this.issuingCountry.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Absent fields print as the word null, so this text suits logs rather than display.
        return "PassportDetails(nationality=" + this.nationality
                + ", number=" + this.number
                + ", issueDate=" + this.issueDate
                + ", expiryDate=" + this.expiryDate
                + ", issuingCountry=" + this.issuingCountry + ")";
    }

    /**
     * The write order here is the read order in the creator; adding, removing or reordering a
     * field means changing both, or values land in the wrong fields. Parcel.writeString accepts
     * null and readString returns it, so absent values survive the trip.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.nationality);
        out.writeString(this.number);
        out.writeString(this.issueDate);
        out.writeString(this.expiryDate);
        out.writeString(this.issuingCountry);
    }

    public static final class PassportDetailsCreator implements Creator<PassportDetails> {
        public final PassportDetails createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads follow the order writeToParcel wrote.
            return new PassportDetails(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString());
        }

        /**
         * Returns an array of nulls that the Parcelable machinery fills.
         */
        public final PassportDetails[] newArray(int size) {
            return new PassportDetails[size];
        }
    }
}
