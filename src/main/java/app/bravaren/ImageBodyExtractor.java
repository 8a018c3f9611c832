/*
 * Selector used by ImageUpdateMapper: given one ApiResponse, it returns that response's
 * AccountHelper, which is the state handed to UpcomingTripsPresenter.newState.
 */
package app.bravaren;

import state.AccountHelper;

import api.ApiResponse;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless singleton that yields a response's body; newState ignores a null body.
 */
final class ImageBodyExtractor extends Lambda<AccountHelper> implements Function1<ApiResponse, AccountHelper> {
    public static final ImageBodyExtractor INSTANCE = new ImageBodyExtractor();

    @Override
    public final AccountHelper invoke(ApiResponse it) {
        // A null response throws NullPointerException before getAccountHelper is reached.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getAccountHelper();
    }
    ImageBodyExtractor() {
        super(1);
    }
}
