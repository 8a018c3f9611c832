package app.booking;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The passenger types of a search, each with its count. The list is kept non-null.
 */
public final class PaxData implements Parcelable {
    public static final Parcelable.Creator<PaxData> CREATOR = new PaxDataCreator();
    private final ArrayList<PaxObject> paxList;

    public PaxData() {
        // Mask 1 replaces the null argument with an empty list.
        this(null, 1, null);
    }

    public PaxData(ArrayList<PaxObject> paxList) {
        Intrinsics.checkNotNullParameter(paxList, "paxList");
        this.paxList = paxList;
    }

    // The list is replaced by an empty one when bit 1 of mask is set.
    public PaxData(ArrayList<PaxObject> paxList, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList<>() : paxList);
    }

    // Each entry is copied with its field selectors, so the copy shares no PaxObject with this one.
    public final PaxData deepCopy() {
        ArrayList<PaxObject> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(paxList, 10));
        for (PaxObject pax : paxList) {
            list.add(pax.copy());
        }
        return new PaxData(list);
    }

    public final ArrayList<PaxObject> getPaxList() {
        return paxList;
    }

    // The number of travellers: the counts of all passenger types added up.
    public final int getTotalCount() {
        int total = 0;
        for (PaxObject pax : paxList) {
            total += pax.getCount();
        }
        return total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaxData)) {
            return false;
        }
        return Intrinsics.areEqual(paxList, ((PaxData) other).paxList);
    }

    @Override
    public int hashCode() {
        return paxList.hashCode();
    }

    @Override
    public String toString() {
        return "PaxData(paxList=" + paxList + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The count goes first so the reader knows how many entries follow.
        out.writeInt(paxList.size());
        for (PaxObject pax : paxList) {
            pax.writeToParcel(out, flags);
        }
    }

    public static final class PaxDataCreator implements Parcelable.Creator<PaxData> {
        @Override
        public final PaxData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int size = parcel.readInt();
            ArrayList<PaxObject> list = new ArrayList<>(size);
            for (int i = 0; i != size; i++) {
                list.add(PaxObject.CREATOR.createFromParcel(parcel));
            }
            return new PaxData(list);
        }

        @Override
        public final PaxData[] newArray(int size) {
            return new PaxData[size];
        }
    }
}
