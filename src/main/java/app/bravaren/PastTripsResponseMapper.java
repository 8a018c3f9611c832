package app.bravaren;

import state.AccountHelper;

import api.ApiResponse;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import streams.EventStream;

/**
 * Stateless singleton given at registration: maps each response on the stream to its body, so
 * listeners receive the account model.
 */
final class PastTripsResponseMapper extends Lambda<EventStream<AccountHelper>> implements Function1<EventStream<ApiResponse>, EventStream<AccountHelper>> {
    public static final PastTripsResponseMapper INSTANCE = new PastTripsResponseMapper();

    @Override
    public final EventStream<AccountHelper> invoke(EventStream<ApiResponse> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.map(ResponseBodyExtractor.INSTANCE);
    }
    PastTripsResponseMapper() {
        super(1);
    }
}
