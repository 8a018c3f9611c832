/*
 * Immutable value pairing an offer URL with an eligibility flag. The constructor rejects a null
 * URL at once. equals, hashCode and toString all use both fields, so two instances with the same
 * URL and flag compare equal and hash alike.
 */
package app.upgrade;

import kotlin.jvm.internal.Intrinsics;

/*Holds the upgrade offer URL and whether the booking is eligible for an upgrade.*/
public final class MyPalUpgrade {
    private final String offerUrl;
    private final boolean isEligibleForUpgrade;

    public MyPalUpgrade(String offerUrl, boolean isEligibleForUpgrade) {
        Intrinsics.checkNotNullParameter(offerUrl, "offerUrl");
        this.offerUrl = offerUrl;
        this.isEligibleForUpgrade = isEligibleForUpgrade;
    }

    public final String getOfferUrl() {
        return offerUrl;
    }

    public final boolean isEligibleForUpgrade() {
        return isEligibleForUpgrade;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MyPalUpgrade)) return false;
        MyPalUpgrade castOther = (MyPalUpgrade) other;
        return Intrinsics.areEqual(this.offerUrl, castOther.offerUrl) &&
                this.isEligibleForUpgrade == castOther.isEligibleForUpgrade;
    }

    @Override
    public int hashCode() {
        int result = offerUrl.hashCode();
        // Example: the URL "a" has hash 97, so an eligible instance gives 97*31+1 = 3008 and an
        // ineligible one gives 3007.
        result = 31 * result + (isEligibleForUpgrade ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MyPalUpgrade(offerUrl=" + offerUrl + ", isEligibleForUpgrade=" + isEligibleForUpgrade + ')';
    }
}
