/*
 * Holds one page number together with three mutable flags: enabled, current and visible. The
 * number is fixed once constructed, while setters change the flags. Equality and hashing look only
 * at the number.
 */
package pagination;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PaginationItem {

    private int item;
    private boolean enabled;
    private boolean current;

    private boolean visible;

    /**
     * Mask 1 selects the default, so new PaginationItem() has item 1, not 0.
     */
    public PaginationItem() {
        this(0, 1, null);
    }

    /**
     * The enabled flag starts true, while current and visible keep their false defaults.
     */
    public PaginationItem(int item) {
        this.item = item;
        this.enabled = true;
    }

    // Bit 0 of the mask selects the default item value of 1
    public PaginationItem(int i, int i1, DefaultConstructorMarker defaultConstructorMarker) {
        this((i1 & 1) != 0 ? 1 : i);
    }

    public final int getItem() {
        return item;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isCurrent() {
        return current;
    }

    public final void setVisible(boolean value) {
        this.visible = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PaginationItem)) return false;

        PaginationItem o = (PaginationItem) other;
        // The flags are ignored, so items 3 (current) and 3 (disabled) are equal. In a HashSet,
        // the second one would be treated as a duplicate.
        return this.item == o.item;
    }

    public final void setEnabled(boolean value) {
        this.enabled = value;
    }

    public final void setCurrent(boolean value) {
        this.current = value;
    }

    @Override
    public int hashCode() {
        // The hash is the page number itself, which stays consistent with equals comparing only
        // the number.
        return item;
    }

    @Override
    public String toString() {
        return "PaginationItem(item=" + item + ")";
    }
}
