/*
 * Selector used by PastTripsResponseMapper: returns the AccountHelper carried by each ApiResponse,
 * which becomes the value passed to PastTripsPresenter.newState. A null response throws
 * NullPointerException.
 */
package app.bravaren;

import state.AccountHelper;

import api.ApiResponse;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResponseBodyExtractor extends Lambda<AccountHelper> implements Function1<ApiResponse, AccountHelper> {
    public static final ResponseBodyExtractor INSTANCE = new ResponseBodyExtractor();

    @Override
    public final AccountHelper invoke(ApiResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getAccountHelper();
    }
    ResponseBodyExtractor() {
        super(1);
    }
}
