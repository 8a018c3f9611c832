/*
 * A parcelable cabin entry with a code, a name, a disabled flag and an optional reason. Code and
 * name are set only through the constructors, while the flag and reason can change later. equals
 * and hashCode cover all four fields, and the parcel carries them in the order the creator reads
 * them.
 */
package app.booking;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The lint check on the Parcelable creator is suppressed; the class still declares its CREATOR
 * field near the end.
 */
@SuppressLint("ParcelCreator")
public final class CabinObject implements Parcelable {
    @NonNull
    private String code;
    @NonNull
    private String name;
    private boolean isDisabled;
    @Nullable
    private String reasonToDisable;

    public CabinObject(@NonNull String code, @NonNull String name, boolean isDisabled, @Nullable String reasonToDisable) {
        this.code = code;
        this.name = name;
        this.isDisabled = isDisabled;
        this.reasonToDisable = reasonToDisable;
    }

    /* synthetic */ public CabinObject(String code, String name, boolean isDisabled, String reasonToDisable, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2, 4 and 8 replace code, name, isDisabled and reasonToDisable with "", "", false
        // and null.
        this((mask & 1) != 0 ? "" : code, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? false : isDisabled, (mask & 8) != 0 ? null : reasonToDisable);
    }

    public CabinObject() {
        // Mask 15 sets all four bits, so the passed values are ignored and the entry is blank and
        // enabled.
        this("", "", false, null, 15, null);
    }

    @NonNull
    public final String getCode() {
        return this.code;
    }

    @NonNull
    public final String getName() {
        return this.name;
    }

    public final boolean isDisabled() {
        return this.isDisabled;
    }

    @Nullable
    public final String getReasonToDisable() {
        return this.reasonToDisable;
    }

    /**
     * isDisabled takes part in equals and hashCode, so changing it alters the hash of an instance
     * already stored in a hash-based collection.
     */
    public final void setDisabled(boolean z) {
        this.isDisabled = z;
    }

    public final void setReasonToDisable(@Nullable String str) {
        this.reasonToDisable = str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CabinObject)) {
            return false;
        }
        CabinObject that = (CabinObject) other;
        if (!Intrinsics.areEqual(this.code, that.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        if (this.isDisabled != that.isDisabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reasonToDisable, that.reasonToDisable)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = ((this.code.hashCode() * 31) + this.name.hashCode()) * 31;
        result = (result + (this.isDisabled ? 1 : 0)) * 31;
        String str = this.reasonToDisable;
        // A null reason adds 0, so two entries with no reason and the same other fields hash
        // alike.
        return result + (str == null ? 0 : str.hashCode());
    }

    @NonNull
    @Override
    public String toString() {
        return "CabinObject(code=" + this.code + ", name=" + this.name + ", isDisabled=" + this.isDisabled + ", reasonToDisable=" + this.reasonToDisable + ")";
    }

    @Override
    public void writeToParcel(@NonNull Parcel out, int flags) {
        // The strings and the flag are written in the order createFromParcel reads them; the flag
        // goes as 1 or 0.
        out.writeString(this.code);
        out.writeString(this.name);
        out.writeInt(this.isDisabled ? 1 : 0);
        out.writeString(this.reasonToDisable);
    }

    @NonNull
    public static final Creator<CabinObject> CREATOR = new CabinObjectCreator();

    public static final class CabinObjectCreator implements Creator<CabinObject> {
        @NonNull
        @Override
        public final CabinObject createFromParcel(@NonNull Parcel parcel) {
            // Arguments are evaluated left to right, matching the write order of writeToParcel.
            return new CabinObject(parcel.readString(), parcel.readString(), parcel.readInt()!=0, parcel.readString());
        }

        @NonNull
        @Override
        public final CabinObject[] newArray(int i) {
            return new CabinObject[i];
        }
    }
}
