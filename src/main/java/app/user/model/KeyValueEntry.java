/*
 * Holds a key/value pair of non-null strings that can travel through an Android Parcel. The
 * default-filling constructor and copy$default read a two-bit mask, 1 for key and 2 for value, and
 * both finish in the null-checking constructor or copy. Only the value can change after
 * construction; the key stays as built. Parcel writing and the nested creator share one field
 * order: key first, then value.
 */
package app.user.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class KeyValueEntry implements Parcelable {

    private String key;
    private String value;


    public KeyValueEntry(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        this.key = key;
        this.value = value;
    }


    // Every argument whose bit is set in mask is replaced by its default value.
    public KeyValueEntry(String key, String value, int mask, DefaultConstructorMarker marker) {
        // With mask 3, which the no-argument constructor passes, the entry gets key "PIN_NUMBER"
        // and an empty value; mask 2 alone keeps the given key and blanks only the value.
        this((mask & 1) != 0 ? "PIN_NUMBER" : key,
                (mask & 2) != 0 ? "" : value);
    }

    // Every argument whose bit is set in mask is taken from source instead.
    public static KeyValueEntry copy$default(KeyValueEntry source, String key, String value, int mask, Object unused) {
        // Example: mask 1 takes the key from source and uses the passed value, giving a new entry
        // with the same key.
        if ((mask & 1) != 0) {
            key = source.key;
        }

        if ((mask & 2) != 0) {
            value = source.value;
        }

        return source.copy(key, value);
    }

    public final KeyValueEntry copy(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        return new KeyValueEntry(key, value);
    }


    public KeyValueEntry() {
        this((String)null, (String)null, 3, (DefaultConstructorMarker)null);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof KeyValueEntry)) {
            return false;
        } else {
            KeyValueEntry entry = (KeyValueEntry)other;
            if (!Intrinsics.areEqual(this.key, entry.key)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.value, entry.value);
            }
        }
    }

    public int hashCode() {
        int keyHash = this.key.hashCode();
        // Combines the key hash and the value hash with the usual 31 multiplier; both fields are
        // checked non-null on every path that sets them, so neither call meets a null.
        return keyHash * 31 + this.value.hashCode();
    }

    public String toString() {
        return "UserContentObject(key=" + this.key + ", value=" + this.value + ")";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Key is written before value, and KeyValueEntryCreator reads them in the same order.
        out.writeString(this.key);
        out.writeString(this.value);
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Changing the value changes equals and hashCode, so an entry held in a hash-based collection
     * should not be changed in place.
     */
    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }

    public static final Parcelable.Creator<KeyValueEntry> CREATOR = new KeyValueEntryCreator();

    public static final class KeyValueEntryCreator implements Parcelable.Creator<KeyValueEntry> {

        public final KeyValueEntry createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new KeyValueEntry(parcel.readString(), parcel.readString());
        }

        public final KeyValueEntry[] newArray(int size) {
            return new KeyValueEntry[size];
        }
    }
}
