package com.dalrotia.mdesmdp;

import app.trip.model.TripStateMapper;

import api.ApiResponse;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import org.rekotlin.Action;

/**
 * Single shared reducer reference that forwards to TripStateMapper.mergeTrip, used by the store
 * built in AppController.
 */
final class AppReducerFunction implements Function2<Action, ApiResponse, ApiResponse> {
    public static final AppReducerFunction INSTANCE = new AppReducerFunction();

    AppReducerFunction() {
    }

    @Override
    public final ApiResponse invoke(Action p0, ApiResponse p1) {
        // The action must be non-null, while the state may be null and is passed on as it is.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return TripStateMapper.mergeTrip(p0, p1);
    }
}
