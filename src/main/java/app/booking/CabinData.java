/*
 * Keeps a cabin choice for a search as two indexes. One points into
 * SearchManagement.INSTANCE.getAllAirports() for trip type "M", the other into getAirports() for
 * every other type, and multiCityFP sends "M" to the second list too. getCabinList,
 * getSelectedCabin and setSelectionByType branch on the same test, so an index is read against the
 * list it was written for. Parcelling writes the five fields in a fixed order that
 * CabinDataCreator reads back.
 */
package app.booking;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.search.SearchManagement;

public final class CabinData implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<CabinData> CREATOR = new CabinDataCreator();
    /**
     * Last index given to setSelectionByType, whichever list it went to; this class only compares,
     * hashes, prints and parcels it.
     */
    private int selection;
    private String selectedTripType;
    private int multiCitySelection;
    private int defaultSelection;
    /**
     * When true, trip type "M" is handled like any other type and uses getAirports() with
     * defaultSelection.
     */
    private boolean multiCityFP;

    public CabinData() {
        // Mask 31 is binary 11111, so all five arguments are replaced and the result holds 0, "R",
        // 0, 0 and false.
        this(0, null, 0, 0, false, 31, null);
    }

    public CabinData(int selection, String selectedTripType, int multiCitySelection, int defaultSelection,
            boolean multiCityFP) {
        this.selection = selection;
        this.selectedTripType = selectedTripType;
        this.multiCitySelection = multiCitySelection;
        this.defaultSelection = defaultSelection;
        this.multiCityFP = multiCityFP;
    }

    // Arguments whose bit is set in mask are replaced by their defaults.
    public CabinData(int selection, String selectedTripType, int multiCitySelection, int defaultSelection,
            boolean multiCityFP, int mask, DefaultConstructorMarker marker) {
        // For example, mask 2 replaces only selectedTripType with "R" and keeps the other four
        // arguments.
        this((mask & 1) != 0 ? 0 : selection, (mask & 2) != 0 ? "R" : selectedTripType,
                (mask & 4) != 0 ? 0 : multiCitySelection, (mask & 8) != 0 ? 0 : defaultSelection,
                (mask & 0x10) != 0 ? false : multiCityFP);
    }

    // Multi-city trips use their own cabin list unless multiCityFP is set.
    public final ArrayList<CabinObject> getCabinList() {
        // The same test appears in getSelectedCabin and setSelectionByType; changing one without
        // the others would pair an index with the wrong list.
        return Intrinsics.areEqual(selectedTripType, "M") && !multiCityFP
                ? SearchManagement.INSTANCE.getAllAirports()
                : SearchManagement.INSTANCE.getAirports();
    }

    public final CabinObject getSelectedCabin() {
        SearchManagement searchManagement = SearchManagement.INSTANCE;
        // The check is on getAirports() even for the "M" branch; when that list is empty, a blank
        // CabinObject with empty code and name is returned instead of indexing.
        if (searchManagement.getAirports().isEmpty()) {
            return new CabinObject();
        }
        if (Intrinsics.areEqual(selectedTripType, "M") && !multiCityFP) {
            return searchManagement.getAllAirports().get(multiCitySelection);
        } else if (searchManagement.getAirports().size() == defaultSelection) {
            return CollectionsKt.first(searchManagement.getAirports());
        } else {
            return searchManagement.getAirports().get(defaultSelection);
        }
    }

    public final void setSelectedTripType(String selectedTripType) {
        this.selectedTripType = selectedTripType;
    }

    /**
     * The branch uses the type argument, not the stored selectedTripType, so the stored index is
     * read back only if getSelectedCabin later sees the same type.
     */
    public final void setSelectionByType(int selection, String type) {
        if (Intrinsics.areEqual(type, "M") && !multiCityFP) {
            multiCitySelection = selection;
        } else {
            defaultSelection = selection;
        }
        this.selection = selection;
    }

    // Values whose bit is set in mask are taken from data.
    public static CabinData copy$default(CabinData data, int selection, String selectedTripType,
            int multiCitySelection, int defaultSelection, boolean multiCityFP, int mask, Object unused) {
        // For example, mask 0x1E keeps every value of data except selection, which takes the
        // passed value.
        return data.copy((mask & 1) != 0 ? data.selection : selection,
                (mask & 2) != 0 ? data.selectedTripType : selectedTripType,
                (mask & 4) != 0 ? data.multiCitySelection : multiCitySelection,
                (mask & 8) != 0 ? data.defaultSelection : defaultSelection,
                (mask & 0x10) != 0 ? data.multiCityFP : multiCityFP);
    }

    public final CabinData copy(int selection, String selectedTripType, int multiCitySelection,
            int defaultSelection, boolean multiCityFP) {
        return new CabinData(selection, selectedTripType, multiCitySelection, defaultSelection, multiCityFP);
    }

    public final int getDefaultSelection() {
        return defaultSelection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final boolean getMultiCityFP() {
        return multiCityFP;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CabinData)) {
            return false;
        }
        CabinData that = (CabinData) other;
        if (selection != that.selection) {
            return false;
        }
        if (!Intrinsics.areEqual(selectedTripType, that.selectedTripType)) {
            return false;
        }
        if (multiCitySelection != that.multiCitySelection) {
            return false;
        }
        if (defaultSelection != that.defaultSelection) {
            return false;
        }
        return multiCityFP == that.multiCityFP;
    }

    public final int getMultiCitySelection() {
        return multiCitySelection;
    }

    public final String getSelectedTripType() {
        return selectedTripType;
    }

    @Override
    public int hashCode() {
        // Mixes the five fields with multiplier 31 in the order equals compares them, counting
        // multiCityFP as 1 or 0.
        int result = (((selection * 31 + selectedTripType.hashCode()) * 31 + multiCitySelection) * 31
                + defaultSelection) * 31;
        return result + (multiCityFP ? 1 : 0);
    }

    public final void setDefaultSelection(int defaultSelection) {
        this.defaultSelection = defaultSelection;
    }

    public final void setMultiCityFP(boolean multiCityFP) {
        this.multiCityFP = multiCityFP;
    }

    @Override
    public String toString() {
        return "CabinData(selection=" + selection + ", selectedTripType=" + selectedTripType + ", multiCitySelection="
                + multiCitySelection + ", defaultSelection=" + defaultSelection + ", multiCityFP=" + multiCityFP + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order must match the read order in createFromParcel; the boolean travels as an
        // int.
        out.writeInt(selection);
        out.writeString(selectedTripType);
        out.writeInt(multiCitySelection);
        out.writeInt(defaultSelection);
        out.writeInt(multiCityFP ? 1 : 0);
    }

    public static final class CabinDataCreator implements Parcelable.Creator<CabinData> {
        @Override
        public final CabinData createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads follow the write order; any
            // non-zero int restores multiCityFP as true.
            return new CabinData(parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt(),
                    parcel.readInt() != 0);
        }

        @Override
        public final CabinData[] newArray(int size) {
            return new CabinData[size];
        }
    }
}
