/*
 * Holds one mutable record and moves it through an Android Parcel. The record is three descriptive
 * strings, a count, several on/off flags, a disable reason and a list of FieldSelector entries.
 * writeToParcel and PaxObjectCreator.createFromParcel must handle the same twelve values in the
 * same order: booleans travel as 1 or 0 ints, and the selector list travels as a length followed
 * by each entry. The strings and the list are kept non-null by the constructor and setter checks,
 * and equals, hashCode and writeToParcel depend on that. The mask constructor and the no-argument
 * constructor fill in defaults, and copy builds an instance with a fresh selector list.
 */
package app.booking;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

@SuppressLint({"ParcelCreator"})
public final class PaxObject implements Parcelable {
    // Android looks up this static field to rebuild instances from a Parcel, so it must stay
    // public, static and named CREATOR.
    public static final Creator<PaxObject> CREATOR = new PaxObjectCreator();
    // Plain int with no range check anywhere in this class; setCount stores any value, negatives
    // included.
    private int count;
    private String description;
    private boolean disableMinus;
    private boolean disablePlus;
    // Never null after construction, and no setter replaces it. getFieldSelectors hands out this
    // same list, so changes made through it alter equals, hashCode and what gets parcelled.
    private ArrayList<FieldSelector> fieldSelectors;
    private boolean isDisabled;
    private boolean isPrimary;
    private boolean isSelected;
    private String name;
    private String reasonToDisable;
    private boolean restrictCount;
    private String type;

    public static final class PaxObjectCreator implements Creator<PaxObject> {
        public final PaxObject createFromParcel(Parcel parcel) {
            // Starts true and is cleared only when the parcelled int is 0, so any non-zero value
            // reads as selected, the same rule the other flags use.
            boolean isSelected = true;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads must follow writeToParcel's order exactly: type, name, description, count,
            // then the flags, with the disable reason between isDisabled and disableMinus. A
            // mismatch shifts every later value.
            String type = parcel.readString();
            String name = parcel.readString();
            String description = parcel.readString();
            int count = parcel.readInt();
            boolean isPrimary = parcel.readInt() != 0;
            boolean isDisabled = parcel.readInt() != 0;
            String reasonToDisable = parcel.readString();
            boolean disableMinus = parcel.readInt() != 0;
            boolean disablePlus = parcel.readInt() != 0;
            boolean restrictCount = parcel.readInt() != 0;
            if (parcel.readInt() == 0) {
                isSelected = false;
            }
            // The list arrives as its length followed by that many FieldSelector records, each
            // read in place by FieldSelector's own creator. For a length of 2, the loop adds two
            // entries and stops once index reaches 2.
            int size = parcel.readInt();
            ArrayList fieldSelectors = new ArrayList(size);
            int index = 0;
            while (index != size) {
                index++;
                fieldSelectors.add(FieldSelector.CREATOR.createFromParcel(parcel));
            }
            // A null string in the parcel, for example one written by other code, is rejected here
            // by the constructor's non-null checks.
            return new PaxObject(type, name, description, count, isPrimary, isDisabled, reasonToDisable, disableMinus, disablePlus, restrictCount, isSelected, fieldSelectors);
        }

        /**
         * Required by the Creator contract for typed arrays; every slot starts as null.
         */
        public final PaxObject[] newArray(int size) {
            return new PaxObject[size];
        }
    }

    // No file descriptors or other special objects are written, so no content flags are reported.
    public int describeContents() {
        return 0;
    }

    // Copies this object together with each of its field selectors.
    public final PaxObject copy() {
        // The new list is sized to the current selector count and filled with the result of
        // FieldSelector.copy$default for each entry with mask 3. Adding or removing selectors on
        // the copy leaves this object's list untouched. The strings are shared, which is harmless
        // because Java strings are immutable.
        ArrayList<FieldSelector> fieldSelectors = this.fieldSelectors;
        ArrayList<FieldSelector> copiedSelectors = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(fieldSelectors, 10));
        for (FieldSelector fieldSelector : fieldSelectors) {
            copiedSelectors.add(FieldSelector.copy$default(fieldSelector, null, null, 3, null));
        }
        return new PaxObject(this.type, this.name, this.description, this.count, this.isPrimary, this.isDisabled, this.reasonToDisable, this.disableMinus, this.disablePlus, this.restrictCount, this.isSelected, copiedSelectors);
    }

    public boolean equals(Object obj){
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaxObject)) {
            return false;
        }
        PaxObject paxObject = (PaxObject) obj;
        // Compares every field. Strings go through null-tolerant Intrinsics.areEqual, and the
        // selector list through list equality, which checks size and each element's equals in
        // order. The first difference returns false.
        if (Intrinsics.areEqual(this.type, paxObject.type)) {
            if (Intrinsics.areEqual(this.name, paxObject.name)) {
                if (Intrinsics.areEqual(this.description, paxObject.description)) {
                    if (this.count == paxObject.count) {
                        if (this.isPrimary == paxObject.isPrimary) {
                            if (this.isDisabled == paxObject.isDisabled) {
                                if (Intrinsics.areEqual(this.reasonToDisable, paxObject.reasonToDisable)) {
                                    if (this.disableMinus == paxObject.disableMinus) {
                                        if (this.disablePlus == paxObject.disablePlus) {
                                            if (this.restrictCount == paxObject.restrictCount) {
                                                if (!(this.isSelected == paxObject.isSelected)) {
                                                    return false;
                                                }
                                                if (Intrinsics.areEqual(this.fieldSelectors, paxObject.fieldSelectors)) {
                                                    return true;
                                                }
                                                return false;
                                            }
                                            return false;
                                        }
                                        return false;
                                    }
                                    return false;
                                }
                                return false;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds all twelve fields in the same order as equals, multiplying by 31 at each step and
        // counting booleans as 1 or 0. It calls hashCode on the strings and the list directly,
        // which works only because the constructors and setters refuse null.
        int result = type.hashCode();
        result = 31 * result + name.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + count;
        result = 31 * result + (isPrimary ? 1 : 0);
        result = 31 * result + (isDisabled ? 1 : 0);
        result = 31 * result + reasonToDisable.hashCode();
        result = 31 * result + (disableMinus ? 1 : 0);
        result = 31 * result + (disablePlus ? 1 : 0);
        result = 31 * result + (restrictCount ? 1 : 0);
        result = 31 * result + (isSelected ? 1 : 0);
        result = 31 * result + fieldSelectors.hashCode();
        return result;
    }


    public String toString() {
        return "PaxObject(type=" + this.type + ", name=" + this.name + ", description=" + this.description + ", count=" + this.count + ", isPrimary=" + this.isPrimary + ", isDisabled=" + this.isDisabled + ", reasonToDisable=" + this.reasonToDisable + ", disableMinus=" + this.disableMinus + ", disablePlus=" + this.disablePlus + ", restrictCount=" + this.restrictCount + ", isSelected=" + this.isSelected + ", fieldSelectors=" + this.fieldSelectors + ')';
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // This write order is the wire format read back by PaxObjectCreator. Adding, removing or
        // reordering a value needs the same change there.
        parcel.writeString(this.type);
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        parcel.writeInt(this.count);
        parcel.writeInt(this.isPrimary ? 1 : 0);
        parcel.writeInt(this.isDisabled ? 1 : 0);
        parcel.writeString(this.reasonToDisable);
        parcel.writeInt(this.disableMinus ? 1 : 0);
        parcel.writeInt(this.disablePlus ? 1 : 0);
        parcel.writeInt(this.restrictCount ? 1 : 0);
        parcel.writeInt(this.isSelected ? 1 : 0);
        ArrayList<FieldSelector> arrayList = this.fieldSelectors;
        // The length goes first so the reader knows how many FieldSelector records follow; each
        // selector then writes itself with the same flags.
        parcel.writeInt(arrayList.size());
        for (FieldSelector fieldSelector : arrayList) {
            fieldSelector.writeToParcel(parcel, flags);
        }
    }

    public PaxObject() {
        // 4095 is binary 111111111111, one bit for each of the twelve arguments, so every argument
        // is replaced by its default. That gives empty strings, count 0, all flags false and a new
        // empty selector list; the nulls passed here are never used.
        this(null,null,null,0,false,false,null,false,false,false,false,null,4095,null);
    }

    public PaxObject(String type, String name, String description, int count, boolean isPrimary, boolean isDisabled, String reasonToDisable, boolean disableMinus, boolean disablePlus, boolean restrictCount, boolean isSelected, ArrayList<FieldSelector> fieldSelectors) {
        // Every string and the list must be non-null, so a null is refused at construction instead
        // of surfacing later in hashCode or in writeToParcel's selector loop.
        Intrinsics.checkNotNullParameter(type,"type");
        Intrinsics.checkNotNullParameter(name,"name");
        Intrinsics.checkNotNullParameter(description,"description");
        Intrinsics.checkNotNullParameter(reasonToDisable,"reasonToDisable");
        Intrinsics.checkNotNullParameter(fieldSelectors,"fieldSelectors");
        this.type = type;
        this.name = name;
        this.description = description;
        this.count = count;
        this.isPrimary = isPrimary;
        this.isDisabled = isDisabled;
        this.reasonToDisable = reasonToDisable;
        this.disableMinus = disableMinus;
        this.disablePlus = disablePlus;
        this.restrictCount = restrictCount;
        this.isSelected = isSelected;
        // The list is stored as given, not copied, so the caller and this object share it.
        this.fieldSelectors = fieldSelectors;
    }

    // Every bit set in the mask replaces the matching argument with its default value.
    public PaxObject(String type, String name, String description, int count, boolean isPrimary, boolean isDisabled, String reasonToDisable, boolean disableMinus, boolean disablePlus, boolean restrictCount, boolean isSelected, ArrayList fieldSelectors, int mask, DefaultConstructorMarker marker) {
        // Bit 1 is type, and each following argument takes the next power of two, up to 2048 for
        // fieldSelectors. For example, mask 6 (2 + 4) replaces name and description with empty
        // strings and keeps the rest as passed. The marker argument is never read.
        this((mask & 1) != 0 ? "" : type,
                (mask & 2) != 0 ? "" : name,
                (mask & 4) != 0 ? "" : description,
                (mask & 8) != 0 ? 0 : count,
                (mask & 16) != 0 ? false : isPrimary,
                (mask & 32) != 0 ? false : isDisabled,
                (mask & 64) != 0 ? "" : reasonToDisable,
                (mask & 128) != 0 ? false : disableMinus,
                (mask & 256) != 0 ? false : disablePlus,
                (mask & 512) != 0 ? false : restrictCount,
                (mask & 1024) != 0 ? false : isSelected,
                (mask & 2048) != 0 ? new ArrayList() : fieldSelectors);
    }

    public final void setDescription(String description) {
        // The string setters refuse null, keeping the rule that hashCode and writeToParcel depend
        // on.
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setReasonToDisable(String reasonToDisable) {
        Intrinsics.checkNotNullParameter(reasonToDisable, "<set-?>");
        this.reasonToDisable = reasonToDisable;
    }

    public final void setType(String type) {
        Intrinsics.checkNotNullParameter(type, "<set-?>");
        this.type = type;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getDescription() {
        return this.description;
    }

    public final boolean getDisableMinus() {
        return this.disableMinus;
    }

    public final boolean getDisablePlus() {
        return this.disablePlus;
    }

    public final ArrayList<FieldSelector> getFieldSelectors() {
        return this.fieldSelectors;
    }

    public final String getName() {
        return this.name;
    }

    public final String getReasonToDisable() {
        return this.reasonToDisable;
    }

    public final boolean getRestrictCount() {
        return this.restrictCount;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean isDisabled() {
        return this.isDisabled;
    }

    public final boolean isPrimary() {
        return this.isPrimary;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    // No bounds are enforced here, and the disableMinus, disablePlus and restrictCount flags are
    // stored separately and not consulted.
    public final void setCount(int count) {
        this.count = count;
    }

    public final void setDisableMinus(boolean disableMinus) {
        this.disableMinus = disableMinus;
    }

    public final void setDisablePlus(boolean disablePlus) {
        this.disablePlus = disablePlus;
    }

    public final void setDisabled(boolean isDisabled) {
        this.isDisabled = isDisabled;
    }

    public final void setPrimary(boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public final void setRestrictCount(boolean restrictCount) {
        this.restrictCount = restrictCount;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
