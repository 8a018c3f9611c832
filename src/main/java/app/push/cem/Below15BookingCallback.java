/*
 * Decides, once the stored booking-reference map has been read, whether a trip's registration or
 * removal request goes out. Below15NotificationManager.updateBookingReference starts the read and
 * passes in an empty holder, the trip and the action.
 */
package app.push.cem;

import app.booking2.BookingReferenceData;
import app.booking2.Trip;

import com.google.gson.Gson;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class Below15BookingCallback extends Lambda implements Function1 {
    final String type;
    final Trip trip;
    final Ref.ObjectRef<BookingReferenceData> bookingRef;

    Below15BookingCallback(Ref.ObjectRef<BookingReferenceData> bookingRef, Trip trip, String type) {
        super(1);
        this.bookingRef = bookingRef;
        this.trip = trip;
        this.type = type;
    }

    @Override
    public Object invoke(Object p1) {
        handleBelow15Response((String)p1);
        return Unit.INSTANCE;
    }

    public final void handleBelow15Response(String it) {
        boolean isEmpty = it == null || it.length() == 0;
        if (!isEmpty) {
            bookingRef.element = new Gson().fromJson(it, BookingReferenceData.class);
            // A PUT is skipped when the trip reference is already a key in the stored map, so a
            // trip registers once. A DELETE goes out whether or not the key is there.
            if (!(bookingRef.element)
                    .getBookingReferenceMap().containsKey(trip.getTripReference())
                    && Intrinsics.areEqual(type, "PUT")) {
                Below15NotificationManager.INSTANCE.sendRequest(trip, type);
            }

            if (Intrinsics.areEqual(type, "DELETE")) {
                Below15NotificationManager.INSTANCE.sendRequest(trip, type);
            }
        } else {
            // When nothing is stored yet, the request goes out for any action. sendRequest itself
            // ignores types other than PUT and DELETE.
            Below15NotificationManager.INSTANCE.sendRequest(trip, type);
        }
    }
}
