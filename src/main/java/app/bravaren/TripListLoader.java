/*
 * Deferred task run by executeAsync. It calls TripDatabase.getTripList with the booking reference
 * and the stored trip-list string, and its nullable string result goes to DeleteResultCallback.
 */
package app.bravaren;

import app.trip2.TripDatabase;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class TripListLoader extends Lambda<String> implements Function0<String> {
    final String bookingRef;
    final String tripListValue;

    @Override
    public final String invoke() {
        return TripDatabase.INSTANCE.getTripList(this.bookingRef, this.tripListValue);
    }
    TripListLoader(String bookingRef, String tripListValue) {
        super(0);
        this.bookingRef = bookingRef;
        this.tripListValue = tripListValue;
    }
}
