package merge;

import app.state.VoucherState;

import org.rekotlin.Action;
import actions.SubmitVoucherAction;
import actions.VouchersCloseAction;
import actions.VouchersLoadAction;
import app.model2.VoucherItem;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Folds an action into the vouchers part of the root state.
 */
public final class VoucherStateMerger {

    private VoucherStateMerger() {
    }

    public static VoucherState merge(Action action, VoucherState state) {
        // loading is set while the vouchers load (VoucherController hands the list on only when it
        // is false): a request starts the loading, the vouchers answer ends it,
        // and closing clears them.
        if (action instanceof VouchersLoadAction) {
            return new VoucherState(true, state != null ? state.getVouchers() : new ArrayList<VoucherItem>());
        }
        if (action instanceof SubmitVoucherAction) {
            ArrayList<VoucherItem> vouchers = null;
            try {
                JsonElement answer = JsonParser.parseString(((SubmitVoucherAction) action).getVoucherJson());
                // The vouchers answer holds them under "vouchers"; a bare array is the list itself.
                JsonElement list = answer.isJsonObject() ? answer.getAsJsonObject().get("vouchers") : answer;
                vouchers = new Gson().fromJson(list, new TypeToken<ArrayList<VoucherItem>>() {}.getType());
            } catch (JsonParseException | IllegalStateException e) {
                // Anything but a JSON array holds no vouchers.
            }
            return new VoucherState(false, vouchers != null ? vouchers : new ArrayList<VoucherItem>());
        }
        if (action instanceof VouchersCloseAction) {
            return new VoucherState(false, new ArrayList<VoucherItem>());
        }
        return state != null ? state : new VoucherState();
    }
}
