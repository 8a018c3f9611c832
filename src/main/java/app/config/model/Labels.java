/*
 * Holds the five upgrade-prompt text strings read from their JSON keys. The no-argument
 * constructor fills every string with "", and the full constructor rejects null for four of them.
 * Equality and hashing fold all five fields in declaration order. txMerciappsLater is the only
 * field allowed to be null, and only it is null-guarded in hashCode.
 */
package app.config.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Labels {
    @Expose
    @SerializedName("tx_merciapps_upgrade_forced")
    private String txMerciappsUpgradeForced;
    @Expose
    @SerializedName("tx_merciapps_upgrade_required")
    private String txMerciappsUpgradeRequired;
    /**
     * This field can be null: the constructor does not check it, and hashCode maps null to 0.
     */
    @Expose
    @SerializedName("tx_merciapps_Later")
    private String txMerciappsLater;
    @Expose
    @SerializedName("tx_merciapps_upgrade_delayed")
    private String txMerciappsUpgradeDelayed;
    @Expose
    @SerializedName("tx_merciapps_upgrade_available")
    private String txMerciappsUpgradeAvailable;

    /**
     * Mask 31 sets bits 1, 2, 4, 8 and 16, so all five strings default to "".
     */
    public Labels() { this(null, null, null, null, null, 31, null); }

    public Labels(String txMerciappsUpgradeForced, String txMerciappsUpgradeRequired, String txMerciappsLater,
                  String txMerciappsUpgradeDelayed, String txMerciappsUpgradeAvailable) {
        // Each check throws on null, naming the parameter. txMerciappsLater is not checked.
        Intrinsics.checkNotNullParameter(txMerciappsUpgradeForced, "txMerciappsUpgradeForced");
        Intrinsics.checkNotNullParameter(txMerciappsUpgradeRequired, "txMerciappsUpgradeRequired");
        Intrinsics.checkNotNullParameter(txMerciappsUpgradeDelayed, "txMerciappsUpgradeDelayed");
        Intrinsics.checkNotNullParameter(txMerciappsUpgradeAvailable, "txMerciappsUpgradeAvailable");
        this.txMerciappsUpgradeForced = txMerciappsUpgradeForced;
        this.txMerciappsUpgradeRequired = txMerciappsUpgradeRequired;
        this.txMerciappsLater = txMerciappsLater;
        this.txMerciappsUpgradeDelayed = txMerciappsUpgradeDelayed;
        this.txMerciappsUpgradeAvailable = txMerciappsUpgradeAvailable;
    }

    public Labels(String txMerciappsUpgradeForced, String txMerciappsUpgradeRequired, String txMerciappsLater,
                  String txMerciappsUpgradeDelayed, String txMerciappsUpgradeAvailable, int i, DefaultConstructorMarker marker) {
        // Each bit of i selects one parameter in order, from bit 1 for the first to bit 16 for the
        // fifth, and replaces it with "". For example, i = 4 blanks only txMerciappsLater.
        this((i & 1) != 0 ? "" : txMerciappsUpgradeForced, (i & 2) != 0 ? "" : txMerciappsUpgradeRequired,
                (i & 4) != 0 ? "" : txMerciappsLater, (i & 8) != 0 ? "" : txMerciappsUpgradeDelayed,
                (i & 16) != 0 ? "" : txMerciappsUpgradeAvailable);
    }

    public final String getTxMerciappsUpgradeForced() { return this.txMerciappsUpgradeForced; }
    public final String getTxMerciappsUpgradeRequired() { return this.txMerciappsUpgradeRequired; }
    public final String getTxMerciappsUpgradeDelayed() { return this.txMerciappsUpgradeDelayed; }
    public final String getTxMerciappsUpgradeAvailable() { return this.txMerciappsUpgradeAvailable; }

    @Override
    public String toString() {
        return "Labels(txMerciappsUpgradeForced=" + this.txMerciappsUpgradeForced
                + ", txMerciappsUpgradeRequired=" + this.txMerciappsUpgradeRequired
                + ", txMerciappsLater=" + this.txMerciappsLater
                + ", txMerciappsUpgradeDelayed=" + this.txMerciappsUpgradeDelayed
                + ", txMerciappsUpgradeAvailable=" + this.txMerciappsUpgradeAvailable + ")";
    }

    @Override
    public int hashCode() {
        // The standard 31-multiplier fold, in declaration order. Only txMerciappsLater is
        // null-guarded here, because the other four are non-null after construction.
        int hashCode = ((this.txMerciappsUpgradeForced.hashCode() * 31) + this.txMerciappsUpgradeRequired.hashCode()) * 31;
        String str = this.txMerciappsLater;
        return ((((hashCode + (str == null ? 0 : str.hashCode())) * 31) + this.txMerciappsUpgradeDelayed.hashCode()) * 31) + this.txMerciappsUpgradeAvailable.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Labels)) {
            return false;
        }
        Labels other = (Labels) o;
        // Fields are compared in declaration order, and the first mismatch returns false. areEqual
        // treats two nulls as equal.
        if (!Intrinsics.areEqual(this.txMerciappsUpgradeForced, other.txMerciappsUpgradeForced)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.txMerciappsUpgradeRequired, other.txMerciappsUpgradeRequired)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.txMerciappsLater, other.txMerciappsLater)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.txMerciappsUpgradeDelayed, other.txMerciappsUpgradeDelayed)) {
            return false;
        }
        return Intrinsics.areEqual(this.txMerciappsUpgradeAvailable, other.txMerciappsUpgradeAvailable);
    }
}
