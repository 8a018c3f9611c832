package dorrovik;

import bl.x_2;

import nl.l_2;

import ol.i_2;

final class ToggleEmptyViewRef extends i_2 implements l_2 {
    ToggleEmptyViewRef(Object receiver) {
        super(1, receiver, DorroVikPresenter.class, "toggleEmptyView", "toggleEmptyView$androidLibs_release(Z)V", 0);
    }

    @Override
    public Object k(Object p1) {
        // The argument must be a Boolean. A null would fail when unboxed before toggleEmptyView
        // runs.
        applyEmptyView(((Boolean) p1).booleanValue());
        return x_2.a;
    }

    public final void applyEmptyView(boolean emptyList) {
        ((DorroVikPresenter) this.f).toggleEmptyView(emptyList);
    }
}
