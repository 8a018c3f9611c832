/*
 * Records the outcome of a successful registration call in the stored booking-reference map. It
 * reads the current map as JSON, marks the tag's trip reference as SUCCESS for a PUT or removes it
 * for any other action, and writes the whole map back under the same key.
 */
package app.push.cem;

import app.booking2.BookingReferenceData;

import com.google.gson.Gson;

import kotlin.Unit;

import app.store.DatabaseAccess;
import app.store.DatabaseAccess.AsyncOps;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class Below15StatusUpdater extends Lambda implements Function1 {
    final Ref.ObjectRef<BookingReferenceData> bookingRef;
    final List<String> parts;

    Below15StatusUpdater(Ref.ObjectRef<BookingReferenceData> bookingRef, List<String> parts) {
        super(1);
        this.bookingRef = bookingRef;
        this.parts = parts;
    }

    /**
     * When nothing is stored, the empty map created in onSuccess is updated instead, so the first
     * PUT starts a map with one entry.
     */
    public final void applyStatusUpdate(String it) {
        boolean isEmpty = it == null || it.length() == 0;
        if (!isEmpty) {
            bookingRef.element = new Gson().fromJson(it, BookingReferenceData.class);
            // parts must hold at least two elements: index 0 is the trip reference and index 1 the
            // action. Any action other than PUT, DELETE included, removes the key, and removing an
            // absent key changes nothing.
            if (Intrinsics.areEqual(parts.get(1), "PUT")) {
                bookingRef.element.getBookingReferenceMap()
                            .put(parts.get(0), "SUCCESS");
            } else {
                bookingRef.element.getBookingReferenceMap().remove(parts.get(0));
            }
        } else if (Intrinsics.areEqual(parts.get(1), "PUT")) {
            bookingRef.element.getBookingReferenceMap()
                        .put(parts.get(0), "SUCCESS");
        } else {
            bookingRef.element.getBookingReferenceMap().remove(parts.get(0));
        }

        AsyncOps asyncOps = DatabaseAccess.async;
        String json = new Gson().toJson(bookingRef.element);
        // The write replaces the stored JSON with the full updated map.
        AsyncOps.putValue$default(asyncOps, "BELOW15_BOOKING_REFERENCE_DATA",
                json, null, 4, null);
    }

    @Override
    public Object invoke(Object p1) {
        applyStatusUpdate((String)p1);
        return Unit.INSTANCE;
    }
}
