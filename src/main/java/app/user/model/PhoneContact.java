/*
 * Holds one phone entry as six non-null strings (area code, international code, number, preferred
 * flag, type and a valid flag) and carries it through an Android Parcel. The three number parts
 * have setters, while the other three are fixed once built. The default-filling constructor and
 * copy$default read a six-bit mask, from bit 1 for the first parameter up to bit 32 for the last,
 * and both finish in the null-checking constructor or copy. equals, hashCode, toString and the
 * parcel code all walk the fields in declaration order, and the write and read sides must match
 * exactly.
 */
package app.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneContact implements Parcelable {

    private String phoneAreaCode;
    private String phoneIntCode;
    private String phoneNumber;
    private String phonePreferred;
    private String phoneType;

    /**
     * Sixth field. It takes part in equals, hashCode and the parcel round trip like the others.
     */
    private String valid;

    public final void setPhoneAreaCode(String phoneAreaCode) {
        // Each setter checks for null, so the non-null rule that hashCode and the parcel code rely
        // on still holds after construction.
        Intrinsics.checkNotNullParameter(phoneAreaCode, "<set-?>");
        this.phoneAreaCode = phoneAreaCode;
    }

    public final void setPhoneIntCode(String phoneIntCode) {
        Intrinsics.checkNotNullParameter(phoneIntCode, "<set-?>");
        this.phoneIntCode = phoneIntCode;
    }

    public final void setPhoneNumber(String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "<set-?>");
        this.phoneNumber = phoneNumber;
    }

    public PhoneContact(String phoneAreaCode, String phoneIntCode, String phoneNumber, String phonePreferred, String phoneType, String valid) {
        Intrinsics.checkNotNullParameter(phoneAreaCode, "phoneAreaCode");
        Intrinsics.checkNotNullParameter(phoneIntCode, "phoneIntCode");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(phonePreferred, "phonePreferred");
        Intrinsics.checkNotNullParameter(phoneType, "phoneType");
        Intrinsics.checkNotNullParameter(valid, "valid");
        this.phoneAreaCode = phoneAreaCode;
        this.phoneIntCode = phoneIntCode;
        this.phoneNumber = phoneNumber;
        this.phonePreferred = phonePreferred;
        this.phoneType = phoneType;
        this.valid = valid;
    }

    // Every argument whose bit is set in mask is replaced by its default value.
    public PhoneContact(String phoneAreaCode, String phoneIntCode, String phoneNumber, String phonePreferred, String phoneType, String valid, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8, 16 and 32 map to the six parameters in order. For example, mask 24 (8 +
        // 16) keeps the number parts and the valid flag as passed and sets preferred to "T" and
        // type to "CEL".
        this((mask & 1) != 0 ? "" : phoneAreaCode,
                (mask & 2) != 0 ? "" : phoneIntCode,
                (mask & 4) != 0 ? "" : phoneNumber,
                (mask & 8) != 0 ? "T" : phonePreferred,
                (mask & 16) != 0 ? "CEL" : phoneType,
                (mask & 32) != 0 ? "T" : valid);
    }

    // Every argument whose bit is set in mask is taken from source instead.
    public static PhoneContact copy$default(PhoneContact source, String phoneAreaCode, String phoneIntCode, String phoneNumber, String phonePreferred, String phoneType, String valid, int mask, Object unused) {
        // Example: mask 59 (every bit but 4) takes all fields from source except the number, which
        // comes from the argument. The result is a copy with only the number changed.
        if ((mask & 1) != 0) {
            phoneAreaCode = source.phoneAreaCode;
        }

        if ((mask & 2) != 0) {
            phoneIntCode = source.phoneIntCode;
        }

        if ((mask & 4) != 0) {
            phoneNumber = source.phoneNumber;
        }

        if ((mask & 8) != 0) {
            phonePreferred = source.phonePreferred;
        }

        if ((mask & 16) != 0) {
            phoneType = source.phoneType;
        }

        if ((mask & 32) != 0) {
            valid = source.valid;
        }

        return source.copy(phoneAreaCode, phoneIntCode, phoneNumber, phonePreferred, phoneType, valid);
    }

    public final PhoneContact copy(String phoneAreaCode, String phoneIntCode, String phoneNumber, String phonePreferred, String phoneType, String valid) {
        Intrinsics.checkNotNullParameter(phoneAreaCode, "phoneAreaCode");
        Intrinsics.checkNotNullParameter(phoneIntCode, "phoneIntCode");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(phonePreferred, "phonePreferred");
        Intrinsics.checkNotNullParameter(phoneType, "phoneType");
        Intrinsics.checkNotNullParameter(valid, "valid");
        return new PhoneContact(phoneAreaCode, phoneIntCode, phoneNumber, phonePreferred, phoneType, valid);
    }

    public final String getPhoneAreaCode() {
        return this.phoneAreaCode;
    }

    public final String getPhoneIntCode() {
        return this.phoneIntCode;
    }

    public int describeContents() {
        return 0;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public PhoneContact() {
        // Mask 63 sets all six bits, so this instance has empty number parts, preferred "T", type
        // "CEL" and valid "T".
        this((String)null, (String)null, (String)null, (String)null, (String)null, (String)null, 63, (DefaultConstructorMarker)null);
    }

    /**
     * Returns at the first differing field. The checks run in declaration order over the same
     * fields that hashCode uses.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PhoneContact)) {
            return false;
        } else {
            PhoneContact contact = (PhoneContact)other;
            if (!Intrinsics.areEqual(this.phoneAreaCode, contact.phoneAreaCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.phoneIntCode, contact.phoneIntCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.phoneNumber, contact.phoneNumber)) {
                return false;
            } else if (!Intrinsics.areEqual(this.phonePreferred, contact.phonePreferred)) {
                return false;
            } else if (!Intrinsics.areEqual(this.phoneType, contact.phoneType)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.valid, contact.valid);
            }
        }
    }

    public int hashCode() {
        int areaCodeHash = this.phoneAreaCode.hashCode();
        int intCodeHash = this.phoneIntCode.hashCode();
        int numberHash = this.phoneNumber.hashCode();
        int preferredHash = this.phonePreferred.hashCode();
        int typeHash = this.phoneType.hashCode();
        // Each step multiplies the running value by 31 and adds the next field's hash, over the
        // six fields in declaration order; int overflow just wraps.
        return (((((areaCodeHash * 31 + intCodeHash) * 31 + numberHash) * 31 + preferredHash) * 31 + typeHash) * 31 + this.valid.hashCode());
    }

    public String toString() {
        return "UserContactObject(phoneAreaCode=" + this.phoneAreaCode + ", phoneIntCode=" + this.phoneIntCode + ", phoneNumber=" + this.phoneNumber + ", phonePreferred=" + this.phonePreferred + ", phoneType=" + this.phoneType + ", valid=" + this.valid + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Writes six strings in declaration order. PhoneContactCreator reads exactly six in that
        // order, so adding a field means changing both sides together.
        out.writeString(this.phoneAreaCode);
        out.writeString(this.phoneIntCode);
        out.writeString(this.phoneNumber);
        out.writeString(this.phonePreferred);
        out.writeString(this.phoneType);
        out.writeString(this.valid);
    }

    public static final class PhoneContactCreator implements Parcelable.Creator<PhoneContact> {

        public final PhoneContact createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The argument order here decides which parcel string lands in which field; a null
            // string read from the parcel fails the constructor's null check.
            return new PhoneContact(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public final PhoneContact[] newArray(int size) {
            return new PhoneContact[size];
        }
    }

    /**
     * Static CREATOR that Android finds by name when it unparcels this type.
     */
    public static final Parcelable.Creator<PhoneContact> CREATOR = new PhoneContactCreator();
}
