package dorrovik;

import bl.x_2;

import nl.a_2;

import ol.i_2;

/**
 * Zero-argument callback that calls displayDorroVikList on the presenter it was built with.
 */
final class DisplayTripListRef extends i_2 implements a_2 {
    DisplayTripListRef(Object receiver) {
        super(0, receiver, DorroVikPresenter.class, "displayDorroVikList", "displayDorroVikList$androidLibs_release()V", 0);
    }

    @Override
    public Object a() {
        displayList();
        return x_2.a;
    }

    public final void displayList() {
        ((DorroVikPresenter) this.f).displayDorroVikList();
    }
}
