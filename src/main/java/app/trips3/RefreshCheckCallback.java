/*
 * Receives the profile-completeness flag and decides whether to download trips. If the flag is
 * true and the configured interval has passed or a refresh is forced, it creates an
 * FfTripRetriever that holds the context weakly. It then requests trips using the prime profile's
 * program code, loyalty number and names. The caller's callback is passed only into
 * BravaRenResultCallback, so every early return here leaves the caller without a result.
 * primeProfile must already be set, or an uninitialized-property exception is thrown.
 */
package app.trips3;

import android.content.Context;

import app.galdelix.FfTripRetriever;

import app.model2.ProfileData;

import java.lang.ref.WeakReference;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import logging.Logger;

import prefs.AppPreferences;

final class RefreshCheckCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final Function1<Boolean, Unit> $callback;
    final Context $context;
    final boolean $forceRefresh;
    final long $minutes;

    RefreshCheckCallback(long minutes, boolean forceRefresh, Context context, Function1<? super Boolean, Unit> func) {
        super(1);
        this.$minutes = minutes;
        this.$forceRefresh = forceRefresh;
        this.$context = context;
        this.$callback = (Function1<Boolean, Unit>) func;
    }

    public final void onCheck(boolean success) {
        if (success) {
            // If no update time was ever saved, the default 0 makes the elapsed time equal to the
            // current epoch milliseconds, so the first check passes for any realistic interval.
            // With 120 minutes the limit is 7,200,000 ms, so an update 2 hours and 1 ms ago
            // triggers a refresh.
            long lastSuccessfulTripUpdate = AppPreferences.INSTANCE.getPreferences().getLong("LAST_SUCCESSFUL_FF_UPDATE", 0);
            // Refresh only when the configured interval has passed since the last successful update, or when forced
            if (TimeUnit.MINUTES.toMillis(this.$minutes) < System.currentTimeMillis() - lastSuccessfulTripUpdate || this.$forceRefresh) {
                Context context = this.$context;
                // The result arrives through BravaRenResultCallback, which also records the
                // success time.
                FfTripRetriever retriever = new FfTripRetriever(new WeakReference<Context>(context), new BravaRenResultCallback(this.$callback));
                ProfileData profileData = null;
                ProfileData currentProfile = FlyerTripsRefresher.getPrimeProfile();
                if (currentProfile == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("primeProfile");
                }
                // Both names must be non-null and non-empty. Otherwise the method returns without
                // retrieving anything and without invoking the callback.
                if (currentProfile.getFirstName() != null && !(currentProfile.getFirstName().length() == 0) && currentProfile.getLastName() != null && !(currentProfile.getLastName().length() == 0)) {
                    ProfileData primeProfile = FlyerTripsRefresher.getPrimeProfile();
                    String lastName = primeProfile.getLastName();
                    Intrinsics.checkNotNull(lastName);
                    ProfileData primeProfile2 = FlyerTripsRefresher.getPrimeProfile();
                    String firstName = primeProfile2.getFirstName();
                    Intrinsics.checkNotNull(firstName);
                    ProfileData primeProfile3 = FlyerTripsRefresher.getPrimeProfile();
                    String loyaltyNumber = primeProfile3.getLoyaltyNumber();
                    ProfileData primeProfile4 = FlyerTripsRefresher.getPrimeProfile();
                    if (primeProfile4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("primeProfile");
                    } else {
                        profileData = primeProfile4;
                    }
                    // The arguments are passed in this order: program code, loyalty number, last
                    // name, first name.
                    retriever.retrieveTrips("LOGIN_REQ", profileData.getProgramCode(), loyaltyNumber, lastName, firstName, true);
                    return;
                }
                return;
            }
            // When the refresh is neither due nor forced, this returns silently and the caller's
            // callback is never called.
            return;
        }
        // false arrives when the profile is incomplete or when refreshTrips skipped the refresh.
        // In both cases the failure is only logged.
        Logger.logError("Check if trip refresh is needed for FF failed");
    }

    @Override
    public Unit invoke(Boolean success) {
        onCheck(success);
        return Unit.INSTANCE;
    }
}
