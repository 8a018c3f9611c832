package drarano;

import api.ApiResponse;

import app.state.VoucherState;

import events.EventStream;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The `VoucherResponseMapper` class maps a stream of API responses to a stream of voucher states.
 */
final class VoucherResponseMapper extends Lambda<EventStream<VoucherState>> implements Function1<EventStream<ApiResponse>, EventStream<VoucherState>> {
    /**
     * Single instance handed to EventBus.register by VoucherController.
     */
    public static final VoucherResponseMapper INSTANCE = new VoucherResponseMapper();

    VoucherResponseMapper() {
        // Arity 1 for the one stream argument.
        super(1);
    }

    /**
     * The function takes an EventStream of ApiResponse objects and maps them to an EventStream of
     * VoucherState objects.
     * 
     * @return An `EventStream<VoucherState>` after mapping the input `EventStream<ApiResponse>` using
     * the `VoucherResponseExtractor.INSTANCE` function.
     */
    @Override
    public final EventStream<VoucherState> invoke(EventStream<ApiResponse> it) {
        // A null stream throws here; each response becomes its VoucherState, none filtered out.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.map(VoucherResponseExtractor.INSTANCE);
    }
}
