/*
 * Wraps a single list of PaxObject entries. equals and hashCode delegate to that list. The getter
 * hands out the stored list itself, so changes made through it show up in this object.
 */
package app.booking;

import java.util.ArrayList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ConcessionaryPaxData {
    @NonNull
    private ArrayList<PaxObject> concenssionPaxTypes;

    public ConcessionaryPaxData(@NonNull ArrayList<PaxObject> concenssionPaxTypes) {
        // A null list fails here with an exception naming the parameter.
        Intrinsics.checkNotNullParameter(concenssionPaxTypes, "concenssionPaxTypes");
        this.concenssionPaxTypes = concenssionPaxTypes;
    }

    // The list is replaced by an empty one when bit 1 of mask is set.
    public ConcessionaryPaxData(ArrayList<PaxObject> concenssionPaxTypes, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? new ArrayList<>() : concenssionPaxTypes);
    }

    public ConcessionaryPaxData() {
        // The null list does no harm, because mask 1 swaps in a new empty list before the null
        // check runs.
        this(null, 1, null);
    }

    @NonNull
    public final ArrayList<PaxObject> getConcenssionPaxTypes() {
        return this.concenssionPaxTypes;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConcessionaryPaxData)) {
            return false;
        }
        ConcessionaryPaxData that = (ConcessionaryPaxData) other;
        if (!Intrinsics.areEqual(this.concenssionPaxTypes, that.concenssionPaxTypes)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which also looks only at the list.
        return this.concenssionPaxTypes.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "ConcessionaryPaxData(concenssionPaxTypes=" + this.concenssionPaxTypes + ")";
    }
}
