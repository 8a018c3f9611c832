package app.bravaren;

import state.AccountHelper;

import api.ApiResponse;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import streams.EventStream;

/**
 * Stateless singleton given at registration: maps each response on the stream to its body for
 * onTripsUpdated.
 */
final class ImageUpdateMapper extends Lambda<EventStream<AccountHelper>> implements Function1<EventStream<ApiResponse>, EventStream<AccountHelper>> {
    public static final ImageUpdateMapper INSTANCE = new ImageUpdateMapper();

    @Override
    public final EventStream<AccountHelper> invoke(EventStream<ApiResponse> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.map(ImageBodyExtractor.INSTANCE);
    }
    ImageUpdateMapper() {
        super(1);
    }
}
