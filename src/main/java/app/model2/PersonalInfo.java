package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Personal information block of a loyalty profile: its country code.
 */
public final class PersonalInfo implements Parcelable {
    public static final Creator<PersonalInfo> CREATOR = new PersonalInfoCreator();

    private final String countryCode;

    public PersonalInfo(String countryCode) {
        this.countryCode = countryCode;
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
        } else if (!(object instanceof PersonalInfo)) {
            return false;
        }
        PersonalInfo other = (PersonalInfo)object;
        return Intrinsics.areEqual(this.countryCode, other.countryCode);
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order with a factor of 31, in step with equals.
        int result = (this.countryCode != null ? this.countryCode.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PersonalInfo(countryCode=" + this.countryCode + ")";
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.countryCode);
    }

    public static final class PersonalInfoCreator implements Creator<PersonalInfo> {
        public final PersonalInfo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads follow the order writeToParcel wrote.
            return new PersonalInfo(parcel.readString());
        }

        public final PersonalInfo[] newArray(int size) {
            return new PersonalInfo[size];
        }
    }
}
