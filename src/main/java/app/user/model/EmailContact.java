/*
 * Holds one email entry as four non-null strings (address, preferred flag, status, type) and
 * carries it between Android components through a Parcel. The main constructor, copy and the
 * address setter all reject null, so hashCode can call each field's hashCode without a null test.
 * The default-filling constructor and copy$default both read a bit mask with one bit per parameter
 * in declaration order, and both end in the main constructor or in copy. writeToParcel and the
 * nested creator must keep the same field order, because a Parcel is read back strictly in the
 * order it was written.
 */
package app.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EmailContact implements Parcelable {

    /**
     * Only the address has a setter, so preferred flag, status and type are fixed once the object
     * is built.
     */
    private String emailAddress;
    private String emailPreferred;
    private String emailStatus;
    private String emailType;

    public final void setEmailAddress(String emailAddress) {
        Intrinsics.checkNotNullParameter(emailAddress, "<set-?>");
        this.emailAddress = emailAddress;
    }

    public EmailContact(String emailAddress, String emailPreferred, String emailStatus, String emailType) {
        Intrinsics.checkNotNullParameter(emailAddress, "emailAddress");
        Intrinsics.checkNotNullParameter(emailPreferred, "emailPreferred");
        Intrinsics.checkNotNullParameter(emailStatus, "emailStatus");
        Intrinsics.checkNotNullParameter(emailType, "emailType");
        this.emailAddress = emailAddress;
        this.emailPreferred = emailPreferred;
        this.emailStatus = emailStatus;
        this.emailType = emailType;
    }

    // Every argument whose bit is set in mask is replaced by its default value.
    public EmailContact(String emailAddress, String emailPreferred, String emailStatus, String emailType, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 map to address, preferred, status and type. For example, mask 6 keeps
        // the given address and type and sets both preferred and status to "T".
        this((mask & 1) != 0 ? "" : emailAddress,
                (mask & 2) != 0 ? "T" : emailPreferred,
                (mask & 4) != 0 ? "T" : emailStatus,
                (mask & 8) != 0 ? "PER" : emailType);
    }

    public final EmailContact copy(String emailAddress, String emailPreferred, String emailStatus, String emailType) {
        Intrinsics.checkNotNullParameter(emailAddress, "emailAddress");
        Intrinsics.checkNotNullParameter(emailPreferred, "emailPreferred");
        Intrinsics.checkNotNullParameter(emailStatus, "emailStatus");
        Intrinsics.checkNotNullParameter(emailType, "emailType");
        return new EmailContact(emailAddress, emailPreferred, emailStatus, emailType);
    }

    // Every argument whose bit is set in mask is taken from source instead.
    public static EmailContact copy$default(EmailContact source, String emailAddress, String emailPreferred, String emailStatus, String emailType, int mask, Object unused) {
        // Example: mask 9 takes the address and type from source and keeps the passed preferred
        // flag and status. The result is a new object built through copy, so its null checks still
        // apply.
        if ((mask & 1) != 0) {
            emailAddress = source.emailAddress;
        }

        if ((mask & 2) != 0) {
            emailPreferred = source.emailPreferred;
        }

        if ((mask & 4) != 0) {
            emailStatus = source.emailStatus;
        }

        if ((mask & 8) != 0) {
            emailType = source.emailType;
        }

        return source.copy(emailAddress, emailPreferred, emailStatus, emailType);
    }

    public final String getEmailAddress() {
        return this.emailAddress;
    }

    public EmailContact() {
        // Mask 15 sets all four bits, so the null arguments are replaced and the instance holds
        // "", "T", "T" and "PER".
        this((String)null, (String)null, (String)null, (String)null, 15, (DefaultConstructorMarker)null);
    }

    /**
     * Compares the four fields in declaration order and returns at the first difference; hashCode
     * uses the same four fields, so equal objects get equal hashes.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EmailContact)) {
            return false;
        } else {
            EmailContact contact = (EmailContact)other;
            if (!Intrinsics.areEqual(this.emailAddress, contact.emailAddress)) {
                return false;
            } else if (!Intrinsics.areEqual(this.emailPreferred, contact.emailPreferred)) {
                return false;
            } else if (!Intrinsics.areEqual(this.emailStatus, contact.emailStatus)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.emailType, contact.emailType);
            }
        }
    }

    public String toString() {
        return "UserEmailObject(emailAddress=" + this.emailAddress + ", emailPreferred=" + this.emailPreferred + ", emailStatus=" + this.emailStatus + ", emailType=" + this.emailType + ")";
    }

    /**
     * Folds the field hashes left to right, multiplying the running value by 31 before each add;
     * int overflow just wraps.
     */
    public int hashCode() {
        int addressHash = this.emailAddress.hashCode();
        int preferredHash = this.emailPreferred.hashCode();
        int statusHash = this.emailStatus.hashCode();
        return ((addressHash * 31 + preferredHash) * 31 + statusHash) * 31 + this.emailType.hashCode();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings in declaration order; EmailContactCreator reads them back in that
     * same order, so reordering only one side would swap fields on the way back.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.emailAddress);
        out.writeString(this.emailPreferred);
        out.writeString(this.emailStatus);
        out.writeString(this.emailType);
    }

    public static final class EmailContactCreator implements Parcelable.Creator<EmailContact> {

        public final EmailContact createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string read from the parcel fails the constructor's null check.
            return new EmailContact(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public final EmailContact[] newArray(int size) {
            return new EmailContact[size];
        }
    }

    /**
     * Android finds this static CREATOR field by name when it rebuilds instances from a Parcel.
     */
    public static final Parcelable.Creator<EmailContact> CREATOR = new EmailContactCreator();
}
