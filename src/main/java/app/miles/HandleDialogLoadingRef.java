/*
 * Wraps VoucherListPresenter's loading handler as a one-argument Kotlin function: the Boolean
 * argument is unboxed and passed with the bound presenter to handleLoadingStatic, and Unit is
 * returned.
 */
package app.miles;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class HandleDialogLoadingRef extends FunctionReferenceImpl implements Function1 {
    HandleDialogLoadingRef(Object receiver) {
        super(1, receiver, VoucherListPresenter.class, "handleDialogLoading", "handleDialogLoading(Z)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        invoke(((Boolean) p1).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean isLoading) {
        VoucherListPresenter.handleLoadingStatic((VoucherListPresenter) this.receiver, isLoading);
    }
}
