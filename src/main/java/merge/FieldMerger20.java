package merge;

import app.state.VoucherState;

import org.rekotlin.Action;

/**
 * Folds an action into the vouchers part of the root state.
 */
public final class FieldMerger20 {

    private FieldMerger20() {
    }

    public static VoucherState merge(Action action, VoucherState state) {
        return state != null ? state : new VoucherState();
    }
}
