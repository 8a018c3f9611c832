/*
 * Describes a page header: an optional title and page id, non-null left and right icon strings,
 * and two flags. Instances are immutable; copy and copyDefault build new ones and re-check the
 * icons. equals, hashCode and toString cover all six fields. The icon fields are hashed without
 * null tests because the constructor rejects null for them.
 */
package app.state;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.rekotlin.StateType;

public final class HeaderState implements StateType {

    private final String title;
    private final String leftIcon;
    private final String rightIcon;
    private final String pageId;
    private final boolean disablePopup;
    private final boolean homeNav;

    public HeaderState(String title, String leftIcon, String rightIcon, String pageId, boolean disablePopup, boolean homeNav) {
        // copy runs both icon checks too, so copyDefault with a null icon argument and its bit
        // clear throws.
        Intrinsics.checkNotNullParameter(leftIcon, "leftIcon");
        Intrinsics.checkNotNullParameter(rightIcon, "rightIcon");
        this.title = title;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.pageId = pageId;
        this.disablePopup = disablePopup;
        this.homeNav = homeNav;
    }

    // Uses the default value for every argument whose bit is set in mask.
    public HeaderState(String title, String leftIcon, String rightIcon, String pageId, boolean disablePopup, boolean homeNav, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4, 8, 16 and 32 map to the six arguments in order. Bits 2 and 4 give the
        // icons an empty-string default; the others default to null or false. Example: mask 12
        // keeps the passed title and left icon, and replaces the right icon and page id.
        this((mask & 1) != 0 ? null : title, (mask & 2) != 0 ? "" : leftIcon, (mask & 4) == 0 ? rightIcon : "",
                (mask & 8) == 0 ? pageId : null, (mask & 16) != 0 ? false : disablePopup,
                (mask & 32) != 0 ? false : homeNav);
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getLeftIcon() {
        return this.leftIcon;
    }

    public final String getRightIcon() {
        return this.rightIcon;
    }

    public final String getPageId() {
        return this.pageId;
    }

    public final boolean isHomeNav() {
        return this.homeNav;
    }

    public final HeaderState copy(String title, String leftIcon, String rightIcon, String pageId, boolean disablePopup, boolean homeNav) {
        Intrinsics.checkNotNullParameter(leftIcon, "leftIcon");
        Intrinsics.checkNotNullParameter(rightIcon, "rightIcon");
        return new HeaderState(title, leftIcon, rightIcon, pageId, disablePopup, homeNav);
    }

    // Copies the state, keeping the current value for every argument whose bit is set in mask.
    public static HeaderState copyDefault(HeaderState state, String title, String leftIcon, String rightIcon, String pageId, boolean disablePopup, boolean homeNav, int mask, Object marker) {
        // Example: mask 62 sets every bit except 1, so only the title comes from the argument. The
        // icons, page id and both flags are kept from state.
        if ((mask & 1) != 0) {
            title = state.title;
        }

        if ((mask & 2) != 0) {
            leftIcon = state.leftIcon;
        }

        if ((mask & 4) != 0) {
            rightIcon = state.rightIcon;
        }

        if ((mask & 8) != 0) {
            pageId = state.pageId;
        }

        if ((mask & 16) != 0) {
            disablePopup = state.disablePopup;
        }

        if ((mask & 32) != 0) {
            homeNav = state.homeNav;
        }

        return state.copy(title, leftIcon, rightIcon, pageId, disablePopup, homeNav);
    }

    @Override
    public  String toString() {
        return "HeaderState(title=" + this.title + ", leftIcon=" + this.leftIcon + ", rightIcon=" + this.rightIcon + ", pageId=" + this.pageId + ", disablePopup=" + this.disablePopup + ", homeNav=" + this.homeNav + ")";
    }

    @Override
    public  int hashCode() {
        String title = this.title;
        // Starts from hash(title), 0 for null, then multiplies by 31 and adds each next field in
        // order. Flags add 1 or 0.
        int result = (((title != null ? title.hashCode() : 0) * 31 + this.leftIcon.hashCode()) * 31 + this.rightIcon.hashCode()) * 31;
        String pageId = this.pageId;
        result = (result + (pageId != null ? pageId.hashCode() : 0)) * 31;
        result = (result + (this.disablePopup ? 1 : 0)) * 31;
        return result + (this.homeNav ? 1 : 0);
    }

    @Override
    public  boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof HeaderState)) {
            return false;
        } else {
            HeaderState other = (HeaderState)object;
            // Compares the four strings with null-tolerant equality in declaration order, then the
            // two flags.
            if (!Intrinsics.areEqual(this.title, other.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.leftIcon, other.leftIcon)) {
                return false;
            } else if (!Intrinsics.areEqual(this.rightIcon, other.rightIcon)) {
                return false;
            } else if (!Intrinsics.areEqual(this.pageId, other.pageId)) {
                return false;
            } else if (this.disablePopup != other.disablePopup) {
                return false;
            } else {
                return this.homeNav == other.homeNav;
            }
        }
    }

    public HeaderState() {
        // Passing null for the icons works here because mask 63 substitutes defaults before the
        // not-null checks run.
        this((String)null, (String)null, (String)null, (String)null, false, false, 63, (DefaultConstructorMarker)null);
    }
}
