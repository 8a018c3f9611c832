package drarano;

import api.ApiResponse;

import app.state.VoucherState;

import org.rekotlin.Subscription;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The `VoucherResponseMapper` class maps a stream of API responses to a stream of voucher states.
 */
final class VoucherResponseMapper extends Lambda<Subscription<VoucherState>> implements Function1<Subscription<ApiResponse>, Subscription<VoucherState>> {
    /**
     * Single instance handed to EventBus.register by VoucherController.
     */
    public static final VoucherResponseMapper INSTANCE = new VoucherResponseMapper();

    VoucherResponseMapper() {
        // Arity 1 for the one stream argument.
        super(1);
    }

    /**
     * The function takes a Subscription of ApiResponse objects and maps them to a Subscription of
     * VoucherState objects.
     * 
     * @return A `Subscription<VoucherState>` after mapping the input `Subscription<ApiResponse>` using
     * the `VoucherResponseExtractor.INSTANCE` function.
     */
    @Override
    public final Subscription<VoucherState> invoke(Subscription<ApiResponse> it) {
        // A null stream throws here; each response becomes its VoucherState, none filtered out.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.select(VoucherResponseExtractor.INSTANCE);
    }
}
