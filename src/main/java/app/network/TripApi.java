package app.network;

import app.api.requests.CheckInRequest;
import app.api.requests.EligibilityRequest;
import app.api.responses.CheckInResponse;
import app.api.responses.EligibleTrip;

import eo.c0_2;

import fl.d_2;

import go.o_2;

import go.a_2;

import java.util.List;

/**
 * Endpoints for trip eligibility and check-in. Each takes a request object followed by a
 * continuation parameter.
 */
public interface TripApi {

    @o_2("eligible")
    Object getEligibleTrips(@a_2 EligibilityRequest eligibilityRequest, d_2<? super c0_2<List<EligibleTrip>>> continuation);

    @o_2("checkin")
    Object checkIn(@a_2 CheckInRequest checkInRequest, d_2<? super c0_2<CheckInResponse>> continuation);
}
