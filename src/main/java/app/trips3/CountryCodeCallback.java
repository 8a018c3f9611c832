/*
 * A one-argument lambda passed to DatabaseAccess.load. It casts the loaded value to a String
 * country code, fetches "countryCodeList", and hands both the code and the same completion
 * callback to FlyerTripsProfileCallback.
 */
package app.trips3;

import app.config2.AppDataStore;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

final class CountryCodeCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    final Function1<Boolean, Unit> callback;

    CountryCodeCallback(Function1<? super Boolean, Unit> func) {
        super(1);
        this.callback = (Function1<Boolean, Unit>) func;
    }

    public final void onCountryCode(String countryCode) {
        // A null country code ends the chain here, and the completion callback is never invoked.
        if (countryCode != null) {
            Function1<Boolean, Unit> function1 = this.callback;
            AppDataStore.INSTANCE.fetchValue("countryCodeList", new FlyerTripsProfileCallback(countryCode, function1));
        }
    }

    @Override
    public Unit invoke(Object obj) {
        // A non-String argument makes this cast throw ClassCastException.
        onCountryCode((String) obj);
        return Unit.INSTANCE;
    }
}
