/*
 * Wraps a fragment as a no-argument Kotlin function: invoking it calls the fragment's
 * onConfirmPressed callback and returns Unit.
 */
package app.countryselection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ConfirmCallback extends Lambda implements Function0 {
    final CountrySelectionFragment fragment;

    /**
     * getOnConfirmPressed throws if the callback was never set on the fragment.
     */
    public final void confirmSelection() {
        fragment.getOnConfirmPressed().invoke();
    }

    ConfirmCallback(CountrySelectionFragment countrySelectionFragment) {
        super(0);
        fragment = countrySelectionFragment;
    }

    @Override
    public Object invoke() {
        confirmSelection();
        return Unit.INSTANCE;
    }
}
