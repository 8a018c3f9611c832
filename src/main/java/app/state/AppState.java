/*
 * An immutable store state for profile and loyalty results. Each instance carries seven values
 * fixed at construction, so changing any of them means building a new instance. equals and
 * hashCode cover all seven values, so two states built from equal values compare equal and hash
 * alike.
 */
package app.state;

import android.graphics.Bitmap;

import app.market.MarketResult;
import app.model2.MilesDataObject;
import app.model2.ProfileData;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.rekotlin.StateType;

/**
 * Profile and loyalty results: the outcome of the last request, the loaded profiles with their
 * two bitmaps, the miles activity results and the last market management result. profiles and
 * results are never null; the other values may be.
 */
public final class AppState implements StateType {

    private final boolean success;
    private final String message;
    /**
     * Held as passed, not copied: if a caller later changes the list, this state, its equality and
     * its hash change with it.
     */
    private final List<ProfileData> profiles;
    private final Bitmap primaryBitmap;
    private final Bitmap secondaryBitmap;
    private final MilesDataObject results;
    private final MarketResult marketResult;

    public AppState(boolean success, String message, List<ProfileData> profiles, Bitmap primaryBitmap, Bitmap secondaryBitmap, MilesDataObject results, MarketResult marketResult) {
        // Only profiles and results are checked; a null for either throws before any field is set,
        // while the other five values accept null.
        Intrinsics.checkNotNullParameter(profiles, "profiles");
        Intrinsics.checkNotNullParameter(results, "results");
        this.success = success;
        this.message = message;
        this.profiles = profiles;
        this.primaryBitmap = primaryBitmap;
        this.secondaryBitmap = secondaryBitmap;
        this.results = results;
        this.marketResult = marketResult;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public final String getMessage() {
        return this.message;
    }

    public final List<ProfileData> getProfiles() {
        return this.profiles;
    }

    /**
     * Reads the same list that getProfiles returns, so this is true exactly when at least one
     * profile is held.
     */
    public final boolean hasProfiles() {
        return !this.profiles.isEmpty();
    }

    public final Bitmap getPrimaryBitmap() {
        return this.primaryBitmap;
    }

    public final Bitmap getSecondaryBitmap() {
        return this.secondaryBitmap;
    }

    public final MilesDataObject getResults() {
        return this.results;
    }

    public final MarketResult getMarketResult() {
        return this.marketResult;
    }

    @Override
    public String toString() {
        return "AppState(success=" + this.success + ", message=" + this.message + ", profiles=" + this.profiles + ", primaryBitmap=" + this.primaryBitmap + ", secondaryBitmap=" + this.secondaryBitmap + ", results=" + this.results + ", marketResult=" + this.marketResult + ")";
    }

    @Override
    public int hashCode() {
        // The fields are folded in declaration order with a factor of 31, in step with equals.
        int result = (this.success ? 1 : 0) * 31;
        String message = this.message;
        // For success false, a null message and an empty ArrayList of profiles, the steps give 0,
        // then (0 + 0) * 31 + 1 = 1, since an empty ArrayList hashes to 1, before the bitmaps are
        // folded in.
        result = (result + (message != null ? message.hashCode() : 0)) * 31 + this.profiles.hashCode();
        Bitmap primaryBitmap = this.primaryBitmap;
        result = result * 31 + (primaryBitmap != null ? primaryBitmap.hashCode() : 0);
        Bitmap secondaryBitmap = this.secondaryBitmap;
        // Two factors of 31 here: one folds in the secondary bitmap, the next makes room for
        // results.
        result = (result * 31 + (secondaryBitmap != null ? secondaryBitmap.hashCode() : 0)) * 31 + this.results.hashCode();
        MarketResult marketResult = this.marketResult;
        return result * 31 + (marketResult != null ? marketResult.hashCode() : 0);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof AppState)) {
            return false;
        } else {
            AppState other = (AppState)object;
            // Fields are compared in declaration order and the first mismatch returns false;
            // areEqual treats two nulls as equal, matching the 0 that hashCode uses for a null
            // field.
            if (this.success != other.success) {
                return false;
            } else if (!Intrinsics.areEqual(this.message, other.message)) {
                return false;
            } else if (!Intrinsics.areEqual(this.profiles, other.profiles)) {
                return false;
            } else if (!Intrinsics.areEqual(this.primaryBitmap, other.primaryBitmap)) {
                return false;
            } else if (!Intrinsics.areEqual(this.secondaryBitmap, other.secondaryBitmap)) {
                return false;
            } else if (!Intrinsics.areEqual(this.results, other.results)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.marketResult, other.marketResult);
            }
        }
    }

    public AppState() {
        // The empty state: no outcome yet, no message, no profiles, no bitmaps, results holding no
        // map and a market result with no booking page to open (an empty reference).
        this(false, "", new ArrayList<ProfileData>(), (Bitmap)null, (Bitmap)null, new MilesDataObject(), new MarketResult(""));
    }
}
