package app.bravaren;

import state.AccountHelper;

import api.ApiResponse;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.rekotlin.Subscription;

/**
 * Stateless singleton given at registration: maps each response on the stream to its body for
 * newState.
 */
final class TripsResponseMapper extends Lambda<Subscription<AccountHelper>> implements Function1<Subscription<ApiResponse>, Subscription<AccountHelper>> {
    public static final TripsResponseMapper INSTANCE = new TripsResponseMapper();

    @Override
    public final Subscription<AccountHelper> invoke(Subscription<ApiResponse> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.select(TripsBodyExtractor.INSTANCE);
    }
    TripsResponseMapper() {
        super(1);
    }
}
