/*
 * Holds a language code and a culture code as a Parcelable value. The checked constructor keeps
 * both fields non-null, and the no-argument constructor sets both to empty strings. writeToParcel
 * writes languageCode and then cultureCode. The creator reads them in that same order into the
 * two-argument constructor, so the field order in the parcel is fixed.
 */
package app.booking2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageData implements Parcelable {
    public static final Parcelable.Creator<LanguageData> CREATOR = new LanguageDataCreator();
    private String cultureCode;
    private String languageCode;

    public LanguageData() {
        // Mask 3 sets bits 0 and 1, so both arguments fall back to the empty string.
        this(null, null, 3, null);
    }

    public LanguageData(String languageCode, String cultureCode) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        Intrinsics.checkNotNullParameter(cultureCode, "cultureCode");
        this.languageCode = languageCode;
        this.cultureCode = cultureCode;
    }

    // Kotlin default-argument constructor: each mask bit selects the default for one argument
    public LanguageData(String languageCode, String cultureCode, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "" : languageCode, (mask & 2) != 0 ? "" : cultureCode);
    }

    public final String getLanguageCode() {
        return this.languageCode;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LanguageData)) {
            return false;
        }
        LanguageData languageData = (LanguageData) obj;
        if (!Intrinsics.areEqual(this.languageCode, languageData.languageCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cultureCode, languageData.cultureCode)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = this.languageCode.hashCode();
        // The result is 31 * languageCode.hashCode() + cultureCode.hashCode(), so swapping the two
        // values usually changes the hash.
        return this.cultureCode.hashCode() + (hashCode * 31);
    }

    public String toString() {
        return "LanguageData(languageCode=" + this.languageCode + ", cultureCode=" + this.cultureCode + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.languageCode);
        parcel.writeString(this.cultureCode);
    }

    public static final class LanguageDataCreator implements Parcelable.Creator<LanguageData> {
        public LanguageData[] newArray(int size) {
            return new LanguageData[size];
        }

        public LanguageData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The first string read becomes languageCode because arguments evaluate left to right,
            // matching writeToParcel. A null string read from the parcel is rejected by the
            // constructor's non-null check.
            return new LanguageData(parcel.readString(), parcel.readString());
        }
    }
}
