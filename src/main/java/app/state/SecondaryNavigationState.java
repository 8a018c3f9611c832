/*
 * Describes a move from a source to a destination, with an optional weak handle to an activity and
 * an optional Bundle of extras. Unlike the other states here, it does not implement StateType.
 * Source and destination are required, and equals and hashCode cover all four fields.
 */
package app.state;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SecondaryNavigationState {
    private final String source;
    private final String destination;
    /**
     * A WeakReference does not keep the activity alive, so get() can return null once the activity
     * has been collected.
     */
    private final WeakReference<AppCompatActivity> context;
    private final Bundle dataBundle;

    public SecondaryNavigationState() {
        // Mask 15 sets all four bits, giving an empty source and destination, no activity handle
        // and no bundle.
        this(null, null, null, null,15, null);
    }

    public SecondaryNavigationState(String source, String destination, WeakReference<AppCompatActivity> weakReference, Bundle bundle) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(destination, "destination");
        this.source = source;
        this.destination = destination;
        this.context = weakReference;
        this.dataBundle = bundle;
    }

    public SecondaryNavigationState(String source, String destination, WeakReference weakReference, Bundle bundle, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1 and 2 replace source or destination with "", so a null passed there never reaches
        // the null checks. Bits 4 and 8 set the reference and the bundle to null.
        this((mask & 1) != 0 ? "" : source,
                (mask & 2) != 0 ? "" : destination,
                (mask & 4) != 0 ? null : weakReference,
                (mask & 8) != 0 ? null : bundle);
    }

    public final SecondaryNavigationState copy(String source, String destination, WeakReference<AppCompatActivity> context, Bundle dataBundle) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(destination, "destination");
        return new SecondaryNavigationState(source,destination,context,dataBundle);
    }

    public final WeakReference<AppCompatActivity> getContext() {
        return this.context;
    }

    public final Bundle getDataBundle() {
        return this.dataBundle;
    }

    public final String getDestination() {
        return this.destination;
    }

    public final String getSource() {
        return this.source;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecondaryNavigationState)) {
            return false;
        }
        SecondaryNavigationState secondaryNavigationState = (SecondaryNavigationState) obj;
        if (!Intrinsics.areEqual(this.source, secondaryNavigationState.source)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.destination, secondaryNavigationState.destination)) {
            return false;
        }
        // WeakReference does not override equals, so two states that hold separate references to
        // the same activity are not equal.
        if (!Intrinsics.areEqual(this.context, secondaryNavigationState.context)) {
            return false;
        }
        return Intrinsics.areEqual(this.dataBundle, secondaryNavigationState.dataBundle);
    }

    @Override
    public int hashCode() {
        int hashCode = ((this.source.hashCode()*31)+this.destination.hashCode())*31;
        WeakReference<AppCompatActivity> weakReference = this.context;
        int hashCode2 = (hashCode+(weakReference == null ? 0 : weakReference.hashCode()))*31;
        Bundle bundle = this.dataBundle;
        // A null reference and a null bundle each add 0 to the fold.
        return hashCode2+(bundle != null ? bundle.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SecondaryNavigationState(source=" + this.source + ", destination=" + this.destination + ", context=" + this.context + ", dataBundle=" + this.dataBundle + ")";
    }
}
