/*
 * Holds a named trip entry with an index and an optional untyped payload. The name must be
 * non-null; the index and payload are not checked. The second constructor lets a caller leave out
 * the payload through a bit mask.
 */
package app.trip3;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TripItem {
    private final int index;
    private Object payload;
    private final String name;

    public TripItem(String name, int index, Object payload) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.name = name;
        this.index = index;
        this.payload = payload;
    }

    // Bit 4 of the mask marks an omitted payload, which then defaults to null.
    public TripItem(String name, int index, Object payload, int mask, DefaultConstructorMarker marker) {
        // For example, a mask of 4 or 5 gives a null payload whatever was passed, while a mask of
        // 0 or 3 keeps the payload. Other bits are ignored.
        this(name, index, (mask & 4) != 0 ? null : payload);
    }

    public final Object getPayload() {
        return this.payload;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getName() {
        return this.name;
    }
}
