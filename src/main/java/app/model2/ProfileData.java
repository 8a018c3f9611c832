/*
 * Holds one loyalty profile as thirty-five values fixed at construction plus a companion list set
 * afterwards, and gives it value equality, a field-by-field text form and a Parcel form.
 * writeToParcel and ProfileDataCreator share one fixed layout: twelve strings, six nested objects
 * each behind a presence flag, seventeen more strings, then the companion count and names. The
 * companion list is the only field that can change after construction, and it takes part in equals
 * and hashCode like the rest. No value is checked or converted here.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import app.booking2.PassengerName;

import java.util.ArrayList;
import java.util.List;

import model.Address;
import model.BillingAddress;
import model.Phone;

import kotlin.jvm.internal.Intrinsics;

/**
 * One loyalty profile as stored under DB_USERPROFILES (a Gson list) and passed to the profile
 * screens as the "PROFILE_DATA" parcelable. Every value may be null. dateOfBirth is yyyyMMdd and may
 * end in "0000" or be "-".
 *
 * Several readers name what is likely one value differently (tier, loyaltyTier, ffTier; miles,
 * mileBalance; userKey, id, loyaltyNumber, ffNumber, cardNumber, membershipNumber; ffProgramme,
 * programCode). Each name is its own field here, so whoever fills a profile fills each name its
 * readers use.
 */
public final class ProfileData implements Parcelable {
    /**
     * Android finds this static CREATOR when unparcelling a ProfileData; Parcelable requires that
     * name and that it be static.
     */
    public static final Creator<ProfileData> CREATOR = new ProfileDataCreator();

    /**
     * These twelve strings, userKey through email, are the first twelve values of the Parcel
     * layout, in this order.
     */
    private final String userKey;
    private final String userId;
    private final String id;
    private final String title;
    private final String firstName;
    private final String middleName;
    private final String lastName;
    private final String suffix;
    private final String dateOfBirth;
    private final String gender;
    private final String nationality;
    private final String email;
    /**
     * The six nested objects, each nullable and parcelled behind a flag in this order: phone,
     * address, billingAddress, personalInfo, passportDetails, preferences.
     */
    private final Phone phone;
    private final Address address;
    private final BillingAddress billingAddress;
    private final PersonalInfo personalInfo;
    private final PassportDetails passportDetails;
    private final PreferencesDetails preferences;
    /**
     * The seventeen strings from airlineCode to sector, parcelled in this order after the nested
     * objects.
     */
    private final String airlineCode;
    private final String ffProgramme;
    private final String programCode;
    private final String ffNumber;
    private final String cardNumber;
    private final String membershipNumber;
    private final String loyaltyNumber;
    private final String imageCode;
    private final String tier;
    private final String loyaltyTier;
    private final String ffTier;
    private final String ffTierStatus;
    /**
     * Mile amounts are kept as text; nothing here parses them, so callers that need numbers must
     * cope with null and non-numeric values.
     */
    private final String miles;
    private final String mileBalance;
    private final String awardMiles;
    private final String pendingMiles;
    private final String sector;
    /** The member's travel companions, by name. */
    private List<PassengerName> companions;

    /**
     * Stores every argument as given; companions is not a parameter and stays null until
     * setCompanions is called or the creator fills it. With thirty-five parameters, many of them
     * adjacent Strings, a shifted argument still compiles, so the order must match the field list
     * exactly.
     */
    public ProfileData(String userKey, String userId, String id, String title, String firstName, String middleName, String lastName, String suffix, String dateOfBirth, String gender, String nationality, String email, Phone phone, Address address, BillingAddress billingAddress, PersonalInfo personalInfo, PassportDetails passportDetails, PreferencesDetails preferences, String airlineCode, String ffProgramme, String programCode, String ffNumber, String cardNumber, String membershipNumber, String loyaltyNumber, String imageCode, String tier, String loyaltyTier, String ffTier, String ffTierStatus, String miles, String mileBalance, String awardMiles, String pendingMiles, String sector) {
        this.userKey = userKey;
        this.userId = userId;
        this.id = id;
        this.title = title;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.suffix = suffix;
        this.dateOfBirth = dateOfBirth;
        this.gender = gender;
        this.nationality = nationality;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.billingAddress = billingAddress;
        this.personalInfo = personalInfo;
        this.passportDetails = passportDetails;
        this.preferences = preferences;
        this.airlineCode = airlineCode;
        this.ffProgramme = ffProgramme;
        this.programCode = programCode;
        this.ffNumber = ffNumber;
        this.cardNumber = cardNumber;
        this.membershipNumber = membershipNumber;
        this.loyaltyNumber = loyaltyNumber;
        this.imageCode = imageCode;
        this.tier = tier;
        this.loyaltyTier = loyaltyTier;
        this.ffTier = ffTier;
        this.ffTierStatus = ffTierStatus;
        this.miles = miles;
        this.mileBalance = mileBalance;
        this.awardMiles = awardMiles;
        this.pendingMiles = pendingMiles;
        this.sector = sector;
    }

    /**
     * Returns userKey alone; it never falls back to id, loyaltyNumber or the other identity fields
     * when userKey is null.
     */
    public final String getUserKey() {
        return this.userKey;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getMiddleName() {
        return this.middleName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getSuffix() {
        return this.suffix;
    }

    /**
     * Returned unparsed, in any of the forms the class comment allows; conversion is left to the
     * caller.
     */
    public final String getDateOfBirth() {
        return this.dateOfBirth;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getNationality() {
        return this.nationality;
    }

    public final String getEmail() {
        return this.email;
    }

    /**
     * Nested values come back as the stored references, so a reader may receive null for any of
     * the six.
     */
    public final Phone getPhone() {
        return this.phone;
    }

    public final Address getAddress() {
        return this.address;
    }

    public final BillingAddress getBillingAddress() {
        return this.billingAddress;
    }

    public final PersonalInfo getPersonalInfo() {
        return this.personalInfo;
    }

    public final PassportDetails getPassportDetails() {
        return this.passportDetails;
    }

    /**
     * Returns the PreferencesDetails block, the sixth and last flagged block in the parcel.
     */
    public final PreferencesDetails getPreferences() {
        return this.preferences;
    }

    public final String getAirlineCode() {
        return this.airlineCode;
    }

    public final String getFfProgramme() {
        return this.ffProgramme;
    }

    public final String getProgramCode() {
        return this.programCode;
    }

    public final String getFfNumber() {
        return this.ffNumber;
    }

    public final String getCardNumber() {
        return this.cardNumber;
    }

    public final String getMembershipNumber() {
        return this.membershipNumber;
    }

    public final String getLoyaltyNumber() {
        return this.loyaltyNumber;
    }

    public final String getImageCode() {
        return this.imageCode;
    }

    /**
     * Returns tier only; loyaltyTier and ffTier are separate fields with their own getters, and no
     * getter merges them.
     */
    public final String getTier() {
        return this.tier;
    }

    public final String getLoyaltyTier() {
        return this.loyaltyTier;
    }

    public final String getFfTier() {
        return this.ffTier;
    }

    public final String getFfTierStatus() {
        return this.ffTierStatus;
    }

    /**
     * Returns miles alone; mileBalance is read through getMileBalance, and nothing here keeps the
     * two in step.
     */
    public final String getMiles() {
        return this.miles;
    }

    public final String getMileBalance() {
        return this.mileBalance;
    }

    public final String getAwardMiles() {
        return this.awardMiles;
    }

    public final String getPendingMiles() {
        return this.pendingMiles;
    }

    public final String getSector() {
        return this.sector;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this profile's
     * equals and hashCode.
     */
    public final List<PassengerName> getCompanions() {
        return this.companions;
    }

    /**
     * Keeps the caller's list reference; null and an empty list are different states, parcelled as
     * count -1 and count 0.
     */
    public final void setCompanions(List<PassengerName> companions) {
        this.companions = companions;
    }

    /**
     * Zero: nothing in the contents is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Equal only when all thirty-five values and the companion list match; nested objects compare
     * by their own equals, and null matches only null, so a null companion list does not equal an
     * empty one.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ProfileData)) {
            return false;
        }
        ProfileData other = (ProfileData)object;
        // Comparisons run in declaration order and stop at the first difference, so profiles that
        // differ in userKey are rejected after one check.
        return Intrinsics.areEqual(this.userKey, other.userKey)
                && Intrinsics.areEqual(this.userId, other.userId)
                && Intrinsics.areEqual(this.id, other.id)
                && Intrinsics.areEqual(this.title, other.title)
                && Intrinsics.areEqual(this.firstName, other.firstName)
                && Intrinsics.areEqual(this.middleName, other.middleName)
                && Intrinsics.areEqual(this.lastName, other.lastName)
                && Intrinsics.areEqual(this.suffix, other.suffix)
                && Intrinsics.areEqual(this.dateOfBirth, other.dateOfBirth)
                && Intrinsics.areEqual(this.gender, other.gender)
                && Intrinsics.areEqual(this.nationality, other.nationality)
                && Intrinsics.areEqual(this.email, other.email)
                && Intrinsics.areEqual(this.phone, other.phone)
                && Intrinsics.areEqual(this.address, other.address)
                && Intrinsics.areEqual(this.billingAddress, other.billingAddress)
                && Intrinsics.areEqual(this.personalInfo, other.personalInfo)
                && Intrinsics.areEqual(this.passportDetails, other.passportDetails)
                && Intrinsics.areEqual(this.preferences, other.preferences)
                && Intrinsics.areEqual(this.airlineCode, other.airlineCode)
                && Intrinsics.areEqual(this.ffProgramme, other.ffProgramme)
                && Intrinsics.areEqual(this.programCode, other.programCode)
                && Intrinsics.areEqual(this.ffNumber, other.ffNumber)
                && Intrinsics.areEqual(this.cardNumber, other.cardNumber)
                && Intrinsics.areEqual(this.membershipNumber, other.membershipNumber)
                && Intrinsics.areEqual(this.loyaltyNumber, other.loyaltyNumber)
                && Intrinsics.areEqual(this.imageCode, other.imageCode)
                && Intrinsics.areEqual(this.tier, other.tier)
                && Intrinsics.areEqual(this.loyaltyTier, other.loyaltyTier)
                && Intrinsics.areEqual(this.ffTier, other.ffTier)
                && Intrinsics.areEqual(this.ffTierStatus, other.ffTierStatus)
                && Intrinsics.areEqual(this.miles, other.miles)
                && Intrinsics.areEqual(this.mileBalance, other.mileBalance)
                && Intrinsics.areEqual(this.awardMiles, other.awardMiles)
                && Intrinsics.areEqual(this.pendingMiles, other.pendingMiles)
                && Intrinsics.areEqual(this.sector, other.sector)
                && Intrinsics.areEqual(this.companions, other.companions);
    }

    /**
     * Folds all thirty-six values, so two equal profiles hash alike. Because companions can be
     * replaced or edited, a profile must not change while it is held as a key in a hash-based set
     * or map, or lookups will miss it.
     */
    @Override
    public int hashCode() {
        // The fields are folded in declaration order with a factor of 31, in step with equals.
        int result = (this.userKey != null ? this.userKey.hashCode() : 0);
        // Trace: with userKey hash a, userId hash b and everything else null, this line gives a *
        // 31 + b, and each of the remaining thirty-four folds multiplies by 31 again.
        result = result * 31 + (this.userId != null ? this.userId.hashCode() : 0);
        result = result * 31 + (this.id != null ? this.id.hashCode() : 0);
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + (this.firstName != null ? this.firstName.hashCode() : 0);
        result = result * 31 + (this.middleName != null ? this.middleName.hashCode() : 0);
        result = result * 31 + (this.lastName != null ? this.lastName.hashCode() : 0);
        result = result * 31 + (this.suffix != null ? this.suffix.hashCode() : 0);
        result = result * 31 + (this.dateOfBirth != null ? this.dateOfBirth.hashCode() : 0);
        result = result * 31 + (this.gender != null ? this.gender.hashCode() : 0);
        result = result * 31 + (this.nationality != null ? this.nationality.hashCode() : 0);
        result = result * 31 + (this.email != null ? this.email.hashCode() : 0);
        result = result * 31 + (this.phone != null ? this.phone.hashCode() : 0);
        result = result * 31 + (this.address != null ? this.address.hashCode() : 0);
        result = result * 31 + (this.billingAddress != null ? this.billingAddress.hashCode() : 0);
        result = result * 31 + (this.personalInfo != null ? this.personalInfo.hashCode() : 0);
        result = result * 31 + (this.passportDetails != null ? this.passportDetails.hashCode() : 0);
        result = result * 31 + (this.preferences != null ? this.preferences.hashCode() : 0);
        result = result * 31 + (this.airlineCode != null ? this.airlineCode.hashCode() : 0);
        result = result * 31 + (this.ffProgramme != null ? this.ffProgramme.hashCode() : 0);
        result = result * 31 + (this.programCode != null ? this.programCode.hashCode() : 0);
        result = result * 31 + (this.ffNumber != null ? this.ffNumber.hashCode() : 0);
        result = result * 31 + (this.cardNumber != null ? this.cardNumber.hashCode() : 0);
        result = result * 31 + (this.membershipNumber != null ? this.membershipNumber.hashCode() : 0);
        result = result * 31 + (this.loyaltyNumber != null ? this.loyaltyNumber.hashCode() : 0);
        result = result * 31 + (this.imageCode != null ? this.imageCode.hashCode() : 0);
        result = result * 31 + (this.tier != null ? this.tier.hashCode() : 0);
        result = result * 31 + (this.loyaltyTier != null ? this.loyaltyTier.hashCode() : 0);
        result = result * 31 + (this.ffTier != null ? this.ffTier.hashCode() : 0);
        result = result * 31 + (this.ffTierStatus != null ? this.ffTierStatus.hashCode() : 0);
        result = result * 31 + (this.miles != null ? this.miles.hashCode() : 0);
        result = result * 31 + (this.mileBalance != null ? this.mileBalance.hashCode() : 0);
        result = result * 31 + (this.awardMiles != null ? this.awardMiles.hashCode() : 0);
        result = result * 31 + (this.pendingMiles != null ? this.pendingMiles.hashCode() : 0);
        result = result * 31 + (this.sector != null ? this.sector.hashCode() : 0);
        // Companions contribute 0 when null and 1 when the list is empty, as List.hashCode starts
        // at 1; so a profile whose other values are all null hashes to 0 or 1 by this alone.
        result = result * 31 + (this.companions != null ? this.companions.hashCode() : 0);
        return result;
    }

    /**
     * Concatenates every value, nested objects through their own toString and nulls as the word
     * null; the text includes personal data such as email, phone and passport fields.
     */
    @Override
    public String toString() {
        return "ProfileData(userKey=" + this.userKey
                + ", userId=" + this.userId
                + ", id=" + this.id
                + ", title=" + this.title
                + ", firstName=" + this.firstName
                + ", middleName=" + this.middleName
                + ", lastName=" + this.lastName
                + ", suffix=" + this.suffix
                + ", dateOfBirth=" + this.dateOfBirth
                + ", gender=" + this.gender
                + ", nationality=" + this.nationality
                + ", email=" + this.email
                + ", phone=" + this.phone
                + ", address=" + this.address
                + ", billingAddress=" + this.billingAddress
                + ", personalInfo=" + this.personalInfo
                + ", passportDetails=" + this.passportDetails
                + ", preferences=" + this.preferences
                + ", airlineCode=" + this.airlineCode
                + ", ffProgramme=" + this.ffProgramme
                + ", programCode=" + this.programCode
                + ", ffNumber=" + this.ffNumber
                + ", cardNumber=" + this.cardNumber
                + ", membershipNumber=" + this.membershipNumber
                + ", loyaltyNumber=" + this.loyaltyNumber
                + ", imageCode=" + this.imageCode
                + ", tier=" + this.tier
                + ", loyaltyTier=" + this.loyaltyTier
                + ", ffTier=" + this.ffTier
                + ", ffTierStatus=" + this.ffTierStatus
                + ", miles=" + this.miles
                + ", mileBalance=" + this.mileBalance
                + ", awardMiles=" + this.awardMiles
                + ", pendingMiles=" + this.pendingMiles
                + ", sector=" + this.sector
                + ", companions=" + this.companions + ")";
    }

    /**
     * Writes the fixed layout the creator reads back; a field added to the class needs a write
     * here and a read at the same position in ProfileDataCreator, or every later value shifts.
     * Strings go through writeString, which accepts null, so absent strings need no flag, unlike
     * the nested objects.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // A nested value is written as a flag (0 for null, 1 if present) followed by its own fields.
        out.writeString(this.userKey);
        out.writeString(this.userId);
        out.writeString(this.id);
        out.writeString(this.title);
        out.writeString(this.firstName);
        out.writeString(this.middleName);
        out.writeString(this.lastName);
        out.writeString(this.suffix);
        out.writeString(this.dateOfBirth);
        out.writeString(this.gender);
        out.writeString(this.nationality);
        out.writeString(this.email);
        // The flag lets the reader decide whether to call the nested creator; each nested
        // writeToParcel must write exactly what its CREATOR reads, or the strings after it are
        // misread.
        if (this.phone == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // flags is passed on unchanged to each nested writer.
            this.phone.writeToParcel(out, flags);
        }
        if (this.address == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            this.address.writeToParcel(out, flags);
        }
        if (this.billingAddress == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            this.billingAddress.writeToParcel(out, flags);
        }
        if (this.personalInfo == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            this.personalInfo.writeToParcel(out, flags);
        }
        if (this.passportDetails == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            this.passportDetails.writeToParcel(out, flags);
        }
        if (this.preferences == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            this.preferences.writeToParcel(out, flags);
        }
        // These seventeen strings follow the six flagged blocks; the creator reads them only after
        // it has consumed every nested block.
        out.writeString(this.airlineCode);
        out.writeString(this.ffProgramme);
        out.writeString(this.programCode);
        out.writeString(this.ffNumber);
        out.writeString(this.cardNumber);
        out.writeString(this.membershipNumber);
        out.writeString(this.loyaltyNumber);
        out.writeString(this.imageCode);
        out.writeString(this.tier);
        out.writeString(this.loyaltyTier);
        out.writeString(this.ffTier);
        out.writeString(this.ffTierStatus);
        out.writeString(this.miles);
        out.writeString(this.mileBalance);
        out.writeString(this.awardMiles);
        out.writeString(this.pendingMiles);
        // sector is the last constructor value written; the companion data after it is read
        // separately, once the profile is built.
        out.writeString(this.sector);
        // The companions as their count (-1 for none) and each one's first and last name.
        out.writeInt(this.companions == null ? -1 : this.companions.size());
        // Each element is dereferenced, so the list must hold no null entries; only the two names
        // are written, so each companion is rebuilt from just those two strings.
        if (this.companions != null) {
            for (PassengerName companion : this.companions) {
                out.writeString(companion.getFirstName());
                out.writeString(companion.getLastName());
            }
        }
    }

    public static final class ProfileDataCreator implements Creator<ProfileData> {
        /**
         * Rebuilds a profile by reading in writer order; the flagged reads sit inside the argument
         * list, so each flag is read right before the block it guards.
         */
        public final ProfileData createFromParcel(Parcel parcel) {
            // A null parcel is rejected before any read.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads follow the order writeToParcel wrote.
            ProfileData profile = new ProfileData(parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() == 0 ? null : Phone.CREATOR.createFromParcel(parcel),
                    parcel.readInt() == 0 ? null : Address.CREATOR.createFromParcel(parcel),
                    parcel.readInt() == 0 ? null : BillingAddress.CREATOR.createFromParcel(parcel),
                    parcel.readInt() == 0 ? null : PersonalInfo.CREATOR.createFromParcel(parcel),
                    parcel.readInt() == 0 ? null : PassportDetails.CREATOR.createFromParcel(parcel),
                    parcel.readInt() == 0 ? null : PreferencesDetails.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString());
            // The companion count follows sector, matching its place in writeToParcel after the
            // constructor values.
            int count = parcel.readInt();
            // A negative count, which the writer uses for a null list, leaves companions null; 0
            // gives an empty list.
            if (count >= 0) {
                // A fresh list is created per profile, so profiles read from a parcel never share
                // a companion list.
                profile.companions = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Reads first name then last name per companion, as written; for count 2 this
                    // consumes four strings in the order first, last, first, last.
                    profile.companions.add(new PassengerName(parcel.readString(), parcel.readString()));
                }
            }
            // Returns the profile with companions set directly on the field, without going through
            // setCompanions.
            return profile;
        }

        /**
         * Array of nulls sized for the Parcelable framework.
         */
        public final ProfileData[] newArray(int size) {
            return new ProfileData[size];
        }
    }
}
