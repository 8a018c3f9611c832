/*
 * Starts frequent-flyer trip refreshes and holds the shared prime profile. refresh reads the
 * refresh interval, and refreshTrips then starts a callback chain: stored profiles go to
 * CountryCodeCallback, then FlyerTripsProfileCallback sets primeProfile, then RefreshCheckCallback
 * checks timing and starts FfTripRetriever, and finally BravaRenResultCallback passes on the
 * result. The caller's callback is only reachable through BravaRenResultCallback, so skipped or
 * failed steps end without calling it.
 */
package app.trips3;

import android.content.Context;

import app.config2.AppDataStore;

import app.model2.ProfileData;

import app.store.DatabaseAccess;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import requests.PendingRequests;

public final class FlyerTripsRefresher {
    private static Function1<? super Boolean, Unit> pendingCallback;
    /**
     * Null until FlyerTripsProfileCallback parses at least one profile. It is kept across
     * refreshes and read by RefreshCheckCallback.
     */
    private static ProfileData primeProfile;
    public static final FlyerTripsRefresher INSTANCE = new FlyerTripsRefresher();

    /**
     * Kotlin default-argument bridge: when bit 2 of the mask is set, the caller omitted force, so
     * it defaults to false.
     */
    public static void refresh$default(FlyerTripsRefresher flyerTripsRefresher, Context context, boolean force, Function1 function1, int i, Object obj) {
        if ((i & 2) != 0) {
            force = false;
        }
        flyerTripsRefresher.refresh(context, force, function1);
    }

    private FlyerTripsRefresher() {
    }

    public static final ProfileData getPrimeProfile() {
        return primeProfile;
    }

    public static final void setPrimeProfile(ProfileData profileData) {
        primeProfile = profileData;
    }

    /**
     * Static bridge that lets the callback classes in this package reach the private completeness
     * check.
     */
    public static final boolean isProfileCompleteFor(FlyerTripsRefresher refresher, ProfileData profile) {
        return refresher.isProfileComplete(profile);
    }

    public final void refresh(Context context, boolean forceRefresh, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(callback, "callback");
        pendingCallback = callback;
        String refreshInterval = AppDataStore.INSTANCE.getValue("refreshFreqFlyerTrips");
        Long intervalMinutes = StringsKt.toLongOrNull(refreshInterval);
        // A missing or non-numeric setting falls back to 120 minutes. A setting of "30" gives 30,
        // and "0" disables refreshing in refreshTrips.
        long minutes = intervalMinutes != null ? intervalMinutes.longValue() : 120;
        refreshTrips(minutes, new RefreshCheckCallback(minutes, forceRefresh, context, callback));
    }

    // Loads the stored user profiles unless a trip refresh is already requested or refreshing is disabled
    private final void refreshTrips(long minutes, Function1<? super Boolean, Unit> callback) {
        if (!PendingRequests.INSTANCE.getRequests().containsKey("TRIP_REFRESH_REQ") && minutes != 0) {
            DatabaseAccess.INSTANCE.load("DB_USERPROFILES_RESPONSE", new CountryCodeCallback(callback));
        } else {
            // This false reaches RefreshCheckCallback, which only logs an error and does not call
            // the caller's callback.
            callback.invoke(Boolean.FALSE);
        }
    }

    private final boolean isProfileComplete(ProfileData profile) {
        // Requires a non-empty loyalty number and non-null, non-empty first and last names. For
        // example, a profile with an empty last name returns false.
        return !(profile.getLoyaltyNumber().length() == 0) && profile.getLastName() != null && !(profile.getLastName().length() == 0) && profile.getFirstName() != null && !(profile.getFirstName().length() == 0);
    }
}
