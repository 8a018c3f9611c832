/*
 * Holds the search form's data with a loading flag and a should-update flag as an immutable store
 * state. SearchData is required, and equals and hashCode cover all three fields. Callers change
 * the state by building a new one through copy or copyWithDefaults.
 */
package app.state;

import app.booking.SearchData;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.rekotlin.StateType;

public final class SearchState implements StateType {
    private final SearchData searchData;
    private final boolean isLoading;
    private final boolean shouldUpdate;

    public SearchState() {
        // Mask 7 sets all three bits, so the state starts with a default SearchData and both flags
        // false.
        this(null, false, false, 7, null);
    }

    public SearchState(SearchData searchData, boolean isLoading, boolean shouldUpdate) {
        Intrinsics.checkNotNullParameter(searchData, "searchData");
        this.searchData = searchData;
        this.isLoading = isLoading;
        this.shouldUpdate = shouldUpdate;
    }

    public SearchState(SearchData searchData, boolean isLoading, boolean shouldUpdate, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 supplies a SearchData with all 17 arguments defaulted (its no-arg constructor), so
        // the no-arg constructor's null never reaches the null check.
        this((mask & 1) != 0 ? new SearchData() : searchData, (mask & 2) != 0 ? false : isLoading, (mask & 4) != 0 ? false : shouldUpdate);
    }

    public static SearchState copyWithDefaults(SearchState instance,SearchData searchData,boolean isLoading,boolean z,int mask,Object obj) {
        // A set bit keeps this instance's value and a clear bit takes the argument. Mask 1, for
        // example, keeps the search data and takes both flags from the arguments.
        return instance.copy((mask & 1) != 0 ? instance.searchData : searchData,
                (mask & 2) != 0 ? instance.isLoading : isLoading,
                (mask & 4) != 0 ? instance.shouldUpdate : z);
    }

    public final SearchState copy(SearchData searchData, boolean isLoading, boolean shouldUpdate) {
        Intrinsics.checkNotNullParameter(searchData, "searchData");
        return new SearchState(searchData, isLoading, shouldUpdate);
    }

    public final SearchData getSearchData() {
        return this.searchData;
    }

    public final boolean shouldUpdate() {
        return this.shouldUpdate;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchState)) {
            return false;
        }
        SearchState searchState = (SearchState) obj;
        if (!Intrinsics.areEqual(this.searchData, searchState.searchData)) {
            return false;
        }
        if (this.isLoading != searchState.isLoading) {
            return false;
        }
        return this.shouldUpdate == searchState.shouldUpdate;
    }

    @Override
    public int hashCode() {
        // Folds as ((hash(searchData) × 31) + loading) × 31 + update, so loading true and update
        // false give 961 × hash(searchData) + 31.
        return (this.shouldUpdate ? 1 : 0) + (((this.isLoading ? 1 : 0) + (this.searchData.hashCode()*31))*31);
    }

    @Override
    public String toString() {
        return "SearchState(searchData=" + this.searchData + ", isLoading=" + this.isLoading + ", shouldUpdate=" + this.shouldUpdate + ")";
    }
}
