/*
 * Lets the trip view model hold the presenter's list-refresh step as a Kotlin Function0 success
 * callback; invoke forwards to displayList and returns Unit.
 */
package dorrovik;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Zero-argument callback that calls displayDorroVikList on the presenter it was built with.
 */
final class DisplayTripListRef extends FunctionReferenceImpl implements Function0 {
    DisplayTripListRef(Object receiver) {
        // Arity 0 and the JVM signature string describe the target for Kotlin reflection; the
        // receiver goes into the inherited receiver field that displayList casts back to the
        // presenter.
        super(0, receiver, DorroVikPresenter.class, "displayDorroVikList", "displayDorroVikList$androidLibs_release()V", 0);
    }

    @Override
    public Object invoke() {
        displayList();
        return Unit.INSTANCE;
    }

    public final void displayList() {
        ((DorroVikPresenter) this.receiver).displayDorroVikList();
    }
}
