/*
 * Holds an optional list of custom buttons as an immutable state value. A null list is allowed: it
 * equals another null list and hashes to 0.
 */
package app.state;

import java.util.List;

import app.model.CustomButton;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.rekotlin.StateType;

public final class CustomButtonState implements StateType {

    private final List<CustomButton> customButtons;

    public CustomButtonState(List<CustomButton> customButtons) {
        this.customButtons = customButtons;
    }

    // Uses the default value when bit 1 of mask is set.
    public CustomButtonState(List customButtons, int mask, DefaultConstructorMarker marker) {
        // Mask 1, as used by the no-argument constructor, discards the passed list and stores
        // null.
        this((mask & 1) != 0 ? null : customButtons);
    }

    public final List<CustomButton> getCustomButtons() {
        return this.customButtons;
    }

    public final CustomButtonState copy(List<CustomButton> customButtons) {
        return new CustomButtonState(customButtons);
    }

    @Override
    public  boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof CustomButtonState)) {
            return false;
        } else {
            CustomButtonState other = (CustomButtonState)object;
            // Null-tolerant comparison: two null lists are equal, a null and an empty list are
            // not, and non-null lists compare by their own equals.
            return Intrinsics.areEqual(this.customButtons, other.customButtons);
        }
    }

    @Override
    public  int hashCode() {
        List<CustomButton> customButtons = this.customButtons;
        return customButtons != null ? customButtons.hashCode() : 0;
    }

    @Override
    public  String toString() {
        return "CustomButtonState(customButtons=" + this.customButtons + ")";
    }

    public CustomButtonState() {
        this((List)null, 1, (DefaultConstructorMarker)null);
    }
}
