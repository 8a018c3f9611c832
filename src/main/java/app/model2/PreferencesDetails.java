/*
 * Holds five optional preference strings as an immutable value with field-by-field equality,
 * hashing and text form, and copies them through a Parcel in declaration order via writeToParcel
 * and PreferencesDetailsCreator. The consent values are plain strings; no yes or no form is
 * enforced.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Travel and consent preferences of a loyalty profile. Any value may be null and is then shown as
 * "-".
 */
public final class PreferencesDetails implements Parcelable {
    public static final Creator<PreferencesDetails> CREATOR = new PreferencesDetailsCreator();

    private final String seat;
    private final String meal;
    private final String maritalStatus;
    private final String consentEmail;
    private final String consentEStatement;

    /**
     * No argument is checked, so null or any text is stored as passed.
     */
    public PreferencesDetails(String seat, String meal, String maritalStatus, String consentEmail, String consentEStatement) {
        this.seat = seat;
        this.meal = meal;
        this.maritalStatus = maritalStatus;
        this.consentEmail = consentEmail;
        this.consentEStatement = consentEStatement;
    }

    public final String getSeat() {
        return this.seat;
    }

    public final String getMeal() {
        return this.meal;
    }

    public final String getMaritalStatus() {
        return this.maritalStatus;
    }

    public final String getConsentEmail() {
        return this.consentEmail;
    }

    public final String getConsentEStatement() {
        return this.consentEStatement;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Compares all five fields with null-safe equality; an instance with every field null equals
     * any other such instance.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof PreferencesDetails)) {
            return false;
        }
        PreferencesDetails other = (PreferencesDetails)object;
        return Intrinsics.areEqual(this.seat, other.seat)
                && Intrinsics.areEqual(this.meal, other.meal)
                && Intrinsics.areEqual(this.maritalStatus, other.maritalStatus)
                && Intrinsics.areEqual(this.consentEmail, other.consentEmail)
                && Intrinsics.areEqual(this.consentEStatement, other.consentEStatement);
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order with a factor of 31, in step with equals.
        int result = (this.seat != null ? this.seat.hashCode() : 0);
        // Trace: with only seat set (hash h), result is h before this line and h * 31⁴ after the
        // last fold; with only consentEStatement set, the result is its hash alone, and all-null
        // gives 0.
        result = result * 31 + (this.meal != null ? this.meal.hashCode() : 0);
        result = result * 31 + (this.maritalStatus != null ? this.maritalStatus.hashCode() : 0);
        result = result * 31 + (this.consentEmail != null ? this.consentEmail.hashCode() : 0);
        result = result * 31 + (this.consentEStatement != null ? this.consentEStatement.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Absent fields print as the word null.
        return "PreferencesDetails(seat=" + this.seat
                + ", meal=" + this.meal
                + ", maritalStatus=" + this.maritalStatus
                + ", consentEmail=" + this.consentEmail
                + ", consentEStatement=" + this.consentEStatement + ")";
    }

    /**
     * Five writeString calls in declaration order; the creator must read exactly five strings in
     * the same order, so a new field needs a matching write here and read there.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.seat);
        out.writeString(this.meal);
        out.writeString(this.maritalStatus);
        out.writeString(this.consentEmail);
        out.writeString(this.consentEStatement);
    }

    public static final class PreferencesDetailsCreator implements Creator<PreferencesDetails> {
        /**
         * Each readString consumes the next value, null included, so the five reads rebuild the
         * fields one for one.
         */
        public final PreferencesDetails createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads follow the order writeToParcel wrote.
            return new PreferencesDetails(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString());
        }

        /**
         * Sized array of nulls for the Parcelable framework.
         */
        public final PreferencesDetails[] newArray(int size) {
            return new PreferencesDetails[size];
        }
    }
}
