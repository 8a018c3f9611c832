/*
 * Receives the stored booking-reference JSON and passes the trip list, with the known references,
 * to TripAnalytics.buildTripList, then forwards its result to the callback. buildTripList returns
 * a pair: the first value says whether the trip mapping changed and the second is the trip array.
 * CemProfileRegistrar.fetchBookingReferences creates this callback with an empty BookingReference
 * in the holder.
 */
package app.push.cem;

import app.booking2.BookingReference;
import app.booking2.Trip;

import com.google.gson.Gson;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import org.json.JSONArray;

import trips.TripAnalytics;

final class BookingReferenceCallback extends Lambda implements Function1 {
    final Ref.ObjectRef<BookingReference> collectedData;
    private final ArrayList<Trip> trips;
    private final Function2<JSONArray, Boolean, Unit> callback;
    
    BookingReferenceCallback(Ref.ObjectRef<BookingReference> bookingRef, ArrayList<Trip> trips,
            Function2<? super JSONArray, ? super Boolean, Unit> callback) {
        super(1);
        this.collectedData = bookingRef;
        this.trips = trips;
        this.callback = (Function2)callback;
    }
    
    @Override
    public Object invoke(Object p1) {
        handleBookingResponse((String)p1);
        return Unit.INSTANCE;
    }
    
    public final void handleBookingResponse(String it) {
        final boolean response;
        // response is true when nothing is stored, so the first branch below handles stored data.
        if (it != null && it.length() != 0) {
            response = false;
        } else {
            response = true;
        }

        if (!response) {
            collectedData.element = new Gson().fromJson(it, BookingReference.class);
            Pair<Boolean, JSONArray> trip =
                    TripAnalytics.INSTANCE.buildTripList(trips,
                            collectedData.element);
            boolean isTripMappingUpdated = trip.getFirst();
            JSONArray updatedTripArray = trip.getSecond();
            callback.invoke(updatedTripArray, isTripMappingUpdated);
        } else {
            // With nothing stored, buildTripList sees the empty BookingReference from
            // fetchBookingReferences. Both branches call it the same way, and nothing is written
            // back to storage here.
            JSONArray tripData;
            Pair<Boolean, JSONArray> trip = TripAnalytics.INSTANCE.buildTripList(trips,
                    collectedData.element);
            boolean isTripMappingUpdated = trip.getFirst();
            tripData = trip.getSecond();
            callback.invoke(tripData, isTripMappingUpdated);
        }

    }
}
