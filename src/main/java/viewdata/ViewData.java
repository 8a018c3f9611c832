/*
 * Holds a typed item with a mutable priority, an optional data object and a map of objects keyed
 * by integers.
 */
package viewdata;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ViewData {
    private final String type;
    private HashMap<Integer, Object> viewsData;
    private Object data;
    private int priority;

    /**
     * type is fixed after construction and must be non-null; the map starts empty, so hasViews is
     * false, and hasData stays false until setData is given a non-null value.
     */
    public ViewData(String type, int priority) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.priority = priority;
        this.viewsData = new HashMap<>();
    }

    // Priority defaults to -1 when bit 2 of the mask is set
    public ViewData(String str, int i, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: a mask of 2 or 3 gives priority -1 whatever i holds, while 0 or 1 keeps i.
        this(str, (defaultsMask & 2) != 0 ? -1 : i);
    }

    public final Object getData() {
        return this.data;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final String getType() {
        return this.type;
    }

    public final HashMap<Integer, Object> getViewsData() {
        return this.viewsData;
    }

    public final boolean hasData() {
        return this.data != null;
    }

    public final boolean hasViews() {
        return !this.viewsData.isEmpty();
    }

    /**
     * Either branch stores value under key i, replacing any value already held for that key; the
     * check above refuses null values.
     */
    public final void putView(int i, Object value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (hasViews()) {
            this.viewsData.put(Integer.valueOf(i), value);
        } else {
            this.viewsData.put(Integer.valueOf(i), value);
        }
    }

    public final void setData(Object obj) {
        this.data = obj;
    }

    public final void setPriority(int i) {
        this.priority = i;
    }
}
