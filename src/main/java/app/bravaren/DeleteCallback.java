/*
 * Receives the stored trip-list string for one booking reference. A null or empty value makes it
 * log a warning and report (false, null) to the caller's callback. Any other value goes to
 * executeAsync as a TripListLoader, and DeleteResultCallback turns that loader's string result
 * into the same two-argument report.
 */
package app.bravaren;

import kotlin.Unit;

import app.analytics4.AsyncExecutorKt;

import logging.Logger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

final class DeleteCallback extends Lambda<Unit> implements Function1<String, Unit> {

    final Function2<Boolean, String, Unit> callback;
    final String bookingRef;

    @Override
    public final Unit invoke(String tripListValue) {
        Object missing = null;
        // An empty string is treated like null, so "" never reaches TripListLoader.
        if (tripListValue == null || tripListValue.length() == 0) {
            missing = 1;
        }
        if (missing == null) {
            AsyncExecutorKt.executeAsync(new TripListLoader(this.bookingRef, tripListValue), new DeleteResultCallback(callback));
        } else {
            Logger.warn("TripList not found to delete");
            callback.invoke(false, null);
        }
        return Unit.INSTANCE;
    }
    DeleteCallback(Function2<? super Boolean, ? super String, Unit> callback, String bookingRef) {
        super(1);
        this.callback = (Function2<Boolean, String, Unit>) callback;
        this.bookingRef = bookingRef;
    }
}
