/*
 * Parses the fetched data together with the country code into profiles and stores the first one as
 * FlyerTripsRefresher's shared prime profile. It then tells the callback whether that profile is
 * complete. In the refresh chain that callback is RefreshCheckCallback, so true can lead to a trip
 * download.
 */
package app.trips3;

import app.model2.ProfileData;

import app.rewards.ProfileParser;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

final class FlyerTripsProfileCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    final Function1<Boolean, Unit> $callback;
    final String $countryCode;

    FlyerTripsProfileCallback(String countryCode, Function1<? super Boolean, Unit> func) {
        super(1);
        this.$countryCode = countryCode;
        this.$callback = (Function1<Boolean, Unit>) func;
    }

    public final void onProfileDataLoaded(Object profile) {
        // String.valueOf turns a null profile into the text "null", so parseProfiles always
        // receives a non-null string.
        ArrayList<ProfileData> profileObjects = ProfileParser.INSTANCE.parseProfiles(this.$countryCode, String.valueOf(profile));
        // When no profiles are parsed, the callback is never called and primeProfile keeps
        // whatever value it had before.
        if (profileObjects.size() > 0) {
            ProfileData profileData = profileObjects.get(0);
            Intrinsics.checkNotNullExpressionValue(profileData, "profileObjects[0]");
            FlyerTripsRefresher.setPrimeProfile(profileData);
            ProfileData primeProfile = FlyerTripsRefresher.getPrimeProfile();
            if (primeProfile == null) {
                Intrinsics.throwUninitializedPropertyAccessException("primeProfile");
            }
            // Complete means a non-empty loyalty number and non-empty first and last names, as
            // checked by isProfileComplete.
            this.$callback.invoke(Boolean.valueOf(FlyerTripsRefresher.isProfileCompleteFor(FlyerTripsRefresher.INSTANCE, primeProfile)));
        }
    }

    @Override
    public Unit invoke(Object obj) {
        onProfileDataLoaded(obj);
        return Unit.INSTANCE;
    }
}
