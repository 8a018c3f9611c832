/*
 * Entry point of the trip-list flow. deleteTrip reads the DB_TRIPLIST value and hands it to a
 * DeleteCallback bound to the booking reference, which reports the outcome through the caller's
 * callback.
 */
package app.bravaren;

import kotlin.Unit;

import app.store.DatabaseAccess;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class TripListDeleter {
    public static final TripListDeleter INSTANCE = new TripListDeleter();

    private TripListDeleter() {
    }

    public final void deleteTrip(String bookingRef, Function2<? super Boolean, ? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(bookingRef, "bookingRef");
        Intrinsics.checkNotNullParameter(callback, "callback");
        DatabaseAccess.INSTANCE.readValue("DB_TRIPLIST", new DeleteCallback(callback, bookingRef));
    }
}
