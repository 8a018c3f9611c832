/*
 * Retrofit declarations for two POST endpoints, written in the form Kotlin suspend functions take:
 * each takes a Continuation and returns Object.
 */
package app.network;

import app.api.requests.CheckInRequest;
import app.api.requests.EligibilityRequest;
import app.api.responses.CheckInResponse;
import app.api.responses.EligibleTrip;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import retrofit2.http.POST;

import retrofit2.http.Body;

import java.util.List;

public interface TripApi {

    /**
     * The path is relative to the base URL set in ApiClient, and the body is serialized by its
     * Gson converter.
     */
    @POST("eligible")
    Object getEligibleTrips(@Body EligibilityRequest eligibilityRequest, Continuation<? super Response<List<EligibleTrip>>> continuation);

    @POST("checkin")
    Object checkIn(@Body CheckInRequest checkInRequest, Continuation<? super Response<CheckInResponse>> continuation);
}
