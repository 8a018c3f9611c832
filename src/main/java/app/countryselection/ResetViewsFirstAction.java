/*
 * Kotlin function reference bound to a fragment; invoking it runs that fragment's resetAllViews.
 * LanguageChangeCallback passes it to RequestManager.submitRequest.
 */
package app.countryselection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Reference functions for resetting fragment views
final class ResetViewsFirstAction extends FunctionReferenceImpl implements Function0 {
    ResetViewsFirstAction(Object object) {
        super(0, object, CountrySelectionFragment.class, "resetAllViews", "resetAllViews()V", 0);
    }

    @Override
    public Object invoke() {
        runResetViews();
        return Unit.INSTANCE;
    }

    /**
     * receiver is the object given to the constructor.
     */
    public final void runResetViews() {
        CountrySelectionFragment.onResetViews(((CountrySelectionFragment) receiver));
    }
}
