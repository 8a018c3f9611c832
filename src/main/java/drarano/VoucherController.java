package drarano;

import actions.SubmitVoucherAction;
import actions.VouchersCloseAction;
import actions.VouchersLoadAction;

import app.model2.VoucherItem;

import app.state.VoucherState;

import eventbus.EventBus;

import org.rekotlin.StoreSubscriber;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * The `VoucherController` class handles voucher-related actions and state changes.
 */
public final class VoucherController implements StoreSubscriber<VoucherState> {
    /**
     * This function submits a voucher JSON to an event bus.
     * 
     * @param voucherJson The `voucherJson` parameter in the `submitVoucher` function is a String that
     * represents the JSON data containing the details of a voucher. This data is then used to create a
     * `SubmitVoucherAction` object and post it to the event bus for further processing.
     */
    public final void submitVoucher(String voucherJson) {
        // Only null is rejected; the string is posted as given, without parsing.
        Intrinsics.checkNotNullParameter(voucherJson, "voucherJson");
        EventBus.getDefault().post(new SubmitVoucherAction(voucherJson));
    }

    /**
     * Handles VoucherState events and triggers the status callback, and the vouchers callback when
     * the state is not loading.
     * 
     * @param voucherState The `voucherState` parameter in the `newState` function represents the state
     * of the voucher. It may contain information such as whether the vouchers are loading and a
     * list of vouchers.
     */
    @Override
    public void newState(VoucherState voucherState) {
        if (voucherState == null) return;

        // The status callback gets every non-null state, loading or not.
        if (statusCallback != null) {
            statusCallback.invoke(voucherState.isLoading());
        }
        // Vouchers are handed on only when isLoading() is false; a loading state delivers none.
        if (!voucherState.isLoading()) {
            if (vouchersCallback != null) {
                vouchersCallback.invoke(voucherState.getVouchers());
            }
        }
    }

    /**
     * Both callbacks are optional; an unset one is skipped.
     */
    private Function1<? super Boolean, Unit> statusCallback;
    private Function1<? super ArrayList<VoucherItem>, Unit> vouchersCallback;

    public final void requestVouchers() {
        EventBus.getDefault().post(new VouchersLoadAction());
    }

    public final void register() {
        // States arrive already mapped from responses by VoucherResponseMapper.
        EventBus.getDefault().register(this, VoucherResponseMapper.INSTANCE);
    }
    public final void unregister() {
        EventBus.getDefault().unregister(this);
    }

    public final void setStatusCallback(Function1<? super Boolean, Unit> statusCallback) {
        this.statusCallback = statusCallback;
    }

    public final void setVouchersCallback(Function1<? super ArrayList<VoucherItem>, Unit> vouchersCallback) {
        this.vouchersCallback = vouchersCallback;
    }

    public final void requestClose() {
        // Only posts the close action; registration is left unchanged.
        EventBus.getDefault().post(new VouchersCloseAction());
    }
}
