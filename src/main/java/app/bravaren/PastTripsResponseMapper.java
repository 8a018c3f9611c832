/*
 * Transform that PastTripsPresenter hands to EventBus.register. It narrows a Subscription of
 * ApiResponse to one of AccountHelper by passing each response through ResponseBodyExtractor, so
 * the presenter's newState receives only the extracted state.
 */
package app.bravaren;

import state.AccountHelper;

import api.ApiResponse;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.rekotlin.Subscription;

final class PastTripsResponseMapper extends Lambda<Subscription<AccountHelper>> implements Function1<Subscription<ApiResponse>, Subscription<AccountHelper>> {
    public static final PastTripsResponseMapper INSTANCE = new PastTripsResponseMapper();

    @Override
    public final Subscription<AccountHelper> invoke(Subscription<ApiResponse> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.select(ResponseBodyExtractor.INSTANCE);
    }
    PastTripsResponseMapper() {
        super(1);
    }
}
