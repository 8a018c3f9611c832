package model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Phone of a loyalty profile: the number and the country code that picks its flag.
 */
public final class Phone implements Parcelable {
    public static final Creator<Phone> CREATOR = new PhoneCreator();

    private final String number;
    private final String countryCode;

    public Phone(String number, String countryCode) {
        this.number = number;
        this.countryCode = countryCode;
    }

    public final String getNumber() {
        return this.number;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof Phone)) {
            return false;
        }
        Phone other = (Phone)object;
        return Intrinsics.areEqual(this.number, other.number)
                && Intrinsics.areEqual(this.countryCode, other.countryCode);
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order with a factor of 31, in step with equals.
        int result = (this.number != null ? this.number.hashCode() : 0);
        result = result * 31 + (this.countryCode != null ? this.countryCode.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Phone(number=" + this.number
                + ", countryCode=" + this.countryCode + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.number);
        out.writeString(this.countryCode);
    }

    public static final class PhoneCreator implements Creator<Phone> {
        public final Phone createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads follow the order writeToParcel wrote.
            return new Phone(parcel.readString(),
                    parcel.readString());
        }

        public final Phone[] newArray(int size) {
            return new Phone[size];
        }
    }
}
