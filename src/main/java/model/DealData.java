package model;

import java.io.Serializable;

/**
 * A deal attached to a custom card, or the deal a search starts from (SearchSource.DealSearchSource,
 * SearchPagePresenter). The only member any caller reads is isValid, so this holds just that flag;
 * whoever builds a deal decides it.
 *
 * It is Serializable because HomeCardsSection puts it into a Bundle with bundleOf, which rejects
 * other object types.
 */
public final class DealData implements Serializable {

    private final boolean valid;

    public DealData(boolean valid) {
        this.valid = valid;
    }

    // A deal that is no longer valid makes the card show the expired toast instead of navigating.
    public final boolean isValid() {
        return this.valid;
    }

    @Override
    public String toString() {
        return "DealData(valid=" + this.valid + ")";
    }

    @Override
    public int hashCode() {
        return this.valid ? 1 : 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof DealData)) {
            return false;
        } else {
            return this.valid == ((DealData)object).valid;
        }
    }
}
