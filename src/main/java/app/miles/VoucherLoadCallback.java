/*
 * Handles the result of a voucher fetch as a status flag and a data string. It always asks the
 * controller to request vouchers first; on success it submits the data to the controller, and on
 * failure it shows the presenter's empty state.
 */
package app.miles;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class VoucherLoadCallback extends Lambda implements Function2 {
    final VoucherListPresenter presenter;

    VoucherLoadCallback(VoucherListPresenter presenter) {
        super(2);
        this.presenter = presenter;
    }

    public final void onLoaded(boolean status, String data) {
        VoucherListPresenter.getVouchersInterface(presenter).getVoucherController().requestVouchers();
        if (status) {
            VoucherListPresenter.getVouchersInterface(presenter).getVoucherController().submitVoucher(data);
        } else {
            presenter.showEmptyState();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        onLoaded((Boolean) p1, (String) p2);
        return Unit.INSTANCE;
    }
}
