package com.dalrotia.mdesmdp;

import app.trip.model.TripStateMapper;

import b4.AppState;

import nl.Function2;

import ol.FunctionReferenceImpl;
import ol.Intrinsics;

import vn.Action;

/**
 * Single shared reducer reference that forwards to TripStateMapper.appReducer, used by the store
 * built in AppController.
 */
final class AppReducerFunction extends FunctionReferenceImpl implements Function2<Action, AppState, AppState> {
    public static final AppReducerFunction INSTANCE = new AppReducerFunction();

    AppReducerFunction() {
        super(2, TripStateMapper.class, "appReducer", "appReducer(Lorg/rekotlin/Action;Lcom/dalrotia/mdp/appState/state/AppState;)Lcom/dalrotia/mdp/appState/state/AppState;", 1);
    }

    @Override
    public final AppState invoke(Action p0, AppState p1) {
        // The action must be non-null, while the state may be null and is passed on as it is.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return TripStateMapper.appReducer(p0, p1);
    }
}
