/*
 * Holds the trip-type tabs and the selected tab, and shares the selection with SelectedTripHolder.
 * The constructor takes the holder's tab if its index is not -1, otherwise the first list entry,
 * otherwise a blank tab, then numbers the entries from 0. copy() stores a copy of the current
 * selection in the holder before building the new instance, which is how the selection carries
 * over.
 */
package app.booking;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TripData implements Parcelable {
    public static final Parcelable.Creator<TripData> CREATOR = new TripDataCreator();
    private ArrayList<TabViewObject> tripTypeList;
    private TabViewObject selectedTrip;

    public TripData() {
        // Mask 1 swaps the null list for a new empty one, so the selection becomes the holder's
        // tab or a blank tab.
        this(null, 1, null);
    }

    public TripData(ArrayList<TabViewObject> tripTypeList) {
        this.tripTypeList = tripTypeList;
        selectedTrip = new TabViewObject();
        // A previously stored selection wins over the first entry of the list.
        if (SelectedTripHolder.getSelectedTrip().getIndex() != -1) {
            selectedTrip = SelectedTripHolder.getSelectedTrip();
        } else if (!this.tripTypeList.isEmpty()) {
            // This is the same object as list entry 0, so the numbering loop below sets its index
            // to 0.
            selectedTrip = this.tripTypeList.get(0);
        }
        int index = 0;
        // The loop writes into the caller's tab objects: a list of three gets indexes 0, 1 and 2.
        for (TabViewObject trip : this.tripTypeList) {
            trip.setIndex(index);
            index++;
        }
    }

    // The list is replaced by an empty one when bit 1 of mask is set.
    public TripData(ArrayList<TabViewObject> tripTypeList, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList<>() : tripTypeList);
    }

    public final TripData copy() {
        ArrayList<TabViewObject> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tripTypeList, 10));
        for (TabViewObject trip : tripTypeList) {
            list.add(trip.copy());
        }
        // This must run before new TripData(list), whose constructor reads the holder; the copied
        // selection keeps its index, so any value but -1 makes it the new selection.
        SelectedTripHolder.setSelectedTrip(selectedTrip.copy());
        return new TripData(list);
    }

    public final void setSelectedTrip(TabViewObject selectedTrip) {
        this.selectedTrip = selectedTrip;
    }

    public final TabViewObject getSelectedTrip() {
        return selectedTrip;
    }

    public final ArrayList<TabViewObject> getTripTypeList() {
        return tripTypeList;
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
        if (!(other instanceof TripData)) {
            return false;
        }
        TripData that = (TripData) other;
        // selectedTrip is not compared, so two instances with equal lists are equal whatever is
        // selected.
        if (!Intrinsics.areEqual(tripTypeList, that.tripTypeList)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return tripTypeList.hashCode();
    }

    @Override
    public String toString() {
        return "TripData(tripTypeList=" + tripTypeList + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // selectedTrip is not written; after reading back, the constructor again takes it from the
        // holder or the first entry.
        out.writeInt(tripTypeList.size());
        for (TabViewObject t : tripTypeList) {
            t.writeToParcel(out, flags);
        }
    }

    public static final class TripDataCreator implements Parcelable.Creator<TripData> {
        @Override
        public final TripData createFromParcel(Parcel parcel) {
            int len = parcel.readInt();
            ArrayList<TabViewObject> arrayList = new ArrayList<>(len);
            for (int i = 0; i != len; i++) {
                arrayList.add(TabViewObject.CREATOR.createFromParcel(parcel));
            }
            // The constructor renumbers the tabs, restoring the indexes that the tab parcel format
            // drops.
            return new TripData(arrayList);
        }

        @Override
        public final TripData[] newArray(int size) {
            return new TripData[size];
        }
    }
}
