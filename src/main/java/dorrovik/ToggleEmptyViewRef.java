/*
 * Lets the trip view model report whether its list is empty as a Boolean Kotlin callback that runs
 * the presenter's toggleEmptyView.
 */
package dorrovik;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

final class ToggleEmptyViewRef extends FunctionReferenceImpl implements Function1 {
    ToggleEmptyViewRef(Object receiver) {
        super(1, receiver, DorroVikPresenter.class, "toggleEmptyView", "toggleEmptyView$androidLibs_release(Z)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // The argument is cast to Boolean and unboxed, so null throws NullPointerException and any
        // other type throws ClassCastException.
        applyEmptyView(((Boolean) p1).booleanValue());
        return Unit.INSTANCE;
    }

    public final void applyEmptyView(boolean emptyList) {
        ((DorroVikPresenter) this.receiver).toggleEmptyView(emptyList);
    }
}
