/*
 * Finishes a language switch for one fragment and language code once AppDataLoader reports success
 * or failure. On success it reads that language's bundled app data, applies its theme, and hands
 * the data to RequestManager when a request is active or to AppDataStore otherwise; both routes
 * end in the fragment's resetAllViews.
 */
package app.countryselection;

import app.analytics4.AppUtils;
import app.config2.AppDataStore;
import app.flight.request.RequestManager;
import logging.Logger;
import app.util.ContextUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LanguageChangeCallback extends Lambda implements Function1 {
    final String languageCode;
    final CountrySelectionFragment fragment;

    /**
     * checkNotNull throws if the asset www/custom/json/<code>_appdata.json is missing, for example
     * en_appdata.json for "en". The locale is reapplied after either outcome.
     */
    public final void handleLanguageChange(boolean success) {
        if (success) {
            String cachedAppData = AppUtils.readAssetAsString(fragment.getSafeContext(), "www/custom/json/" + languageCode + "_appdata.json");
            CountrySelectionFragment.onThemeSelected(this.fragment, this.languageCode);
            if (RequestManager.isRequestActive(this.fragment.getSafeContext())) {
                Intrinsics.checkNotNull(cachedAppData);
                RequestManager.submitRequest(cachedAppData, this.fragment.getSafeContext(), this.languageCode, new ResetViewsFirstAction(this.fragment));
            } else {
                AppDataStore.Companion appDataStoreCompanion = AppDataStore.shared;
                Intrinsics.checkNotNull(cachedAppData);
                appDataStoreCompanion.loadAppData(cachedAppData, false, (routes, lists) -> Unit.INSTANCE, new ResetViewsSecondAction(this.fragment));
            }
        } else {
            Logger.error("Error Occurred trying to change language");
        }
        ContextUtilsKt.setLocale2(fragment.getSafeContext(), languageCode);
    }


    LanguageChangeCallback(CountrySelectionFragment countrySelectionFragment, String str) {
        super(1);
        this.fragment = countrySelectionFragment;
        this.languageCode = str;
    }

    @Override
    public Object invoke(Object obj) {
        // The cast expects a Boolean; a null argument throws on unboxing.
        handleLanguageChange(((Boolean) obj));
        return Unit.INSTANCE;
    }
}
