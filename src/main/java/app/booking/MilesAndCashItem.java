package app.booking;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One miles-and-cash payment option of a search: the label shown in the options dialog, and
 * whether the option is restricted (shown dimmed, never selected).
 */
public final class MilesAndCashItem implements Parcelable {
    public static final Creator<MilesAndCashItem> CREATOR = new Creator<MilesAndCashItem>() {
        @Override
        public MilesAndCashItem createFromParcel(Parcel parcel) {
            return new MilesAndCashItem(parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public MilesAndCashItem[] newArray(int size) {
            return new MilesAndCashItem[size];
        }
    };

    private final String label;
    private final boolean restricted;

    public MilesAndCashItem(String label, boolean restricted) {
        this.label = label;
        this.restricted = restricted;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean isRestricted() {
        return this.restricted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.label);
        parcel.writeInt(this.restricted ? 1 : 0);
    }
}
