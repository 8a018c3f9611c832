package drarano;

import api.ApiResponse;

import app.state.VoucherState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The `VoucherResponseExtractor` class extracts the voucher state from an API response.
 */
final class VoucherResponseExtractor extends Lambda<VoucherState> implements Function1<ApiResponse, VoucherState> {
    /**
     * Shared stateless instance that VoucherResponseMapper passes to the stream's map.
     */
    public static final VoucherResponseExtractor INSTANCE = new VoucherResponseExtractor();

    VoucherResponseExtractor() {
        // Arity 1 for the single response.
        super(1);
    }

    /**
     * The function takes an ApiResponse object and returns its VoucherState.
     * 
     * @return The result of calling the `getVoucherState` method on the `ApiResponse` object passed
     * as input.
     */
    @Override
    public final VoucherState invoke(ApiResponse it) {
        // A null response throws here instead of being read.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getVoucherState();
    }
}
