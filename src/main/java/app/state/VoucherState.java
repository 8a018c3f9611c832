package app.state;

import app.model2.VoucherItem;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.rekotlin.StateType;

/**
 * Outcome of the last voucher request and the vouchers it delivered. vouchers is never null.
 */
public final class VoucherState implements StateType {

    private final boolean success;
    private final ArrayList<VoucherItem> vouchers;

    public VoucherState(boolean success, ArrayList<VoucherItem> vouchers) {
        Intrinsics.checkNotNullParameter(vouchers, "vouchers");
        this.success = success;
        this.vouchers = vouchers;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    public final ArrayList<VoucherItem> getVouchers() {
        return this.vouchers;
    }

    @Override
    public String toString() {
        return "VoucherState(success=" + this.success + ", vouchers=" + this.vouchers + ")";
    }

    @Override
    public int hashCode() {
        return (this.success ? 1 : 0) * 31 + this.vouchers.hashCode();
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof VoucherState)) {
            return false;
        } else {
            VoucherState other = (VoucherState)object;
            if (this.success != other.success) {
                return false;
            } else {
                return Intrinsics.areEqual(this.vouchers, other.vouchers);
            }
        }
    }

    public VoucherState() {
        // The empty state: no outcome yet and no vouchers.
        this(false, new ArrayList<VoucherItem>());
    }
}
