/*
 * Same bound resetAllViews reference, used by LanguageChangeCallback when data goes straight to
 * AppDataStore.loadAppData.
 */
package app.countryselection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ResetViewsSecondAction extends FunctionReferenceImpl implements Function0 {
    ResetViewsSecondAction(Object object) {
        super(0, object, CountrySelectionFragment.class, "resetAllViews", "resetAllViews()V", 0);
    }

    @Override
    public Object invoke() {
        runResetViews();
        return Unit.INSTANCE;
    }

    /**
     * Casts the bound receiver back to the fragment.
     */
    public final void runResetViews() {
        CountrySelectionFragment.onResetViews(((CountrySelectionFragment) receiver));
    }

}
