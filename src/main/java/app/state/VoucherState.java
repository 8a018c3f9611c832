/*
 * An immutable store state holding a loading flag and a voucher list, compared and hashed by both
 * values; any change means building a new instance.
 */
package app.state;

import app.model2.VoucherItem;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.rekotlin.StateType;

/**
 * Whether a voucher request is under way, and the vouchers the last one delivered. vouchers is never null.
 */
public final class VoucherState implements StateType {

    private final boolean loading;
    private final ArrayList<VoucherItem> vouchers;

    public VoucherState(boolean loading, ArrayList<VoucherItem> vouchers) {
        Intrinsics.checkNotNullParameter(vouchers, "vouchers");
        this.loading = loading;
        // Stored as passed, so later changes the caller makes to the list show through
        // getVouchers, equals and hashCode.
        this.vouchers = vouchers;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    public final ArrayList<VoucherItem> getVouchers() {
        return this.vouchers;
    }

    @Override
    public String toString() {
        return "VoucherState(loading=" + this.loading + ", vouchers=" + this.vouchers + ")";
    }

    @Override
    public int hashCode() {
        // For example, loading true with an empty list gives 1 * 31 + 1 = 32, since an empty
        // ArrayList hashes to 1.
        return (this.loading ? 1 : 0) * 31 + this.vouchers.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof VoucherState)) {
            return false;
        } else {
            VoucherState other = (VoucherState)object;
            if (this.loading != other.loading) {
                return false;
            } else {
                return Intrinsics.areEqual(this.vouchers, other.vouchers);
            }
        }
    }

    public VoucherState() {
        // The empty state: nothing loading and no vouchers.
        this(false, new ArrayList<VoucherItem>());
    }
}
