package app.market;

import kotlin.jvm.internal.Intrinsics;

/**
 * Outcome of a market management call: the booking reference it returned. An empty reference
 * means no booking page to open.
 */
public final class MarketResult {

    private final String reference;

    public MarketResult(String reference) {
        Intrinsics.checkNotNullParameter(reference, "reference");
        this.reference = reference;
    }

    public final String getReference() {
        return this.reference;
    }

    @Override
    public String toString() {
        return "MarketResult(reference=" + this.reference + ")";
    }

    @Override
    public int hashCode() {
        return this.reference.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof MarketResult)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.reference, ((MarketResult)object).reference);
        }
    }
}
