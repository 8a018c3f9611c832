/*
 * Wraps VoucherListPresenter.setupVouchersList as a one-argument Kotlin function: the argument is
 * cast to an ArrayList of VoucherItem and passed to the bound presenter, and Unit is returned.
 */
package app.miles;

import app.model2.VoucherItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class SetupVouchersListRef extends FunctionReferenceImpl implements Function1 {
    SetupVouchersListRef(Object receiver) {
        super(1, receiver, VoucherListPresenter.class, "setupVouchersList", "setupVouchersList(Ljava/util/ArrayList;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        invoke((ArrayList) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(ArrayList<VoucherItem> arrayList) {
        ((VoucherListPresenter) this.receiver).setupVouchersList(arrayList);
    }
}
