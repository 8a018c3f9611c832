/*
 * Wraps the list of passenger toggles together with a version number. The primary constructor
 * rejects a null list, the mask constructor substitutes defaults for a missing list or version,
 * and equals and hashCode compare the list element by element along with the version.
 */
package app.booking;

import java.util.ArrayList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The special passenger toggles of the searchmanagement document. Gson fills it from the whole
 * document, so the field names are the document's top-level keys.
 */
public final class DalvoTecTypes {
    @NonNull
    private final ArrayList<DalvoTecType> dalvoTecTypes;
    private final int version;

    public DalvoTecTypes(@NonNull ArrayList<DalvoTecType> dalvoTecTypes, int version) {
        Intrinsics.checkNotNullParameter(dalvoTecTypes, "dalvoTecTypes");
        this.dalvoTecTypes = dalvoTecTypes;
        this.version = version;
    }

    // Mask bits are 1 dalvoTecTypes (a new empty list) and 2 version (0).
    public DalvoTecTypes(ArrayList<DalvoTecType> dalvoTecTypes, int version, int mask, DefaultConstructorMarker marker) {
        // A fresh ArrayList is built on each call, so instances made with bit 1 set never share a
        // list.
        this((mask & 1) != 0 ? new ArrayList<>() : dalvoTecTypes, (mask & 2) != 0 ? 0 : version);
    }

    @NonNull
    public final ArrayList<DalvoTecType> getDalvoTecTypes() {
        // Returns the stored list itself, so changes made through it, such as setChecked on an
        // entry, show up in this object's equals and hashCode.
        return this.dalvoTecTypes;
    }

    public final int getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DalvoTecTypes)) {
            return false;
        }
        DalvoTecTypes that = (DalvoTecTypes) other;
        return Intrinsics.areEqual(this.dalvoTecTypes, that.dalvoTecTypes) && this.version == that.version;
    }

    @Override
    public int hashCode() {
        return this.dalvoTecTypes.hashCode() * 31 + this.version;
    }

    @NonNull
    @Override
    public String toString() {
        return "DalvoTecTypes(dalvoTecTypes=" + this.dalvoTecTypes + ", version=" + this.version + ")";
    }
}
