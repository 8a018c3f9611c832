/*
 * Shows a list of voucher code strings as rows that pair an icon with a label. onCreateViewHolder
 * inflates a row and stores its binding in the adapter's shared binding field. The
 * VoucherViewHolder constructor then reads its two views from that field, not from the itemView it
 * is given, so it must run straight after that inflation and before the next one. onBindViewHolder
 * passes the string at the position to bind. bind trims it, compares it with four fixed codes to
 * pick a drawable and a localized label, and shows any other string as-is with a default icon.
 */
package app.boardingpass.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.ids.LayoutIds;

import app.binding.LabelIconBinding;

import app.style.TextStyler;

import app.util.ContextUtilsKt;

import app.config2.AppDataStore;

import logging.Logger;

public final class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.VoucherViewHolder> {

    private final Context context;

    /**
     * The caller's list object is kept as given, so getItemCount and each bind read whatever it
     * holds at that moment.
     */
    private final ArrayList<String> voucherItems;

    /**
     * These four codes are compared with the trimmed item by exact, case-sensitive equality. For
     * example, " LNGE " trims to "LNGE" and matches the lounge code, but "lnge" matches none of
     * them.
     */
    private final String drinkCode;

    private final String snackCode;

    private final String loungeCode;

    private final String fastTrackCode;

    /**
     * Holds the binding of the most recently inflated row. It is null until the first
     * onCreateViewHolder and is replaced on every later call.
     */
    private LabelIconBinding binding;

    public VoucherAdapter(Context context, ArrayList<String> voucherItems) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(voucherItems, "voucherItems");
        this.context = context;
        this.voucherItems = voucherItems;
        this.drinkCode = "DRNK";
        this.snackCode = "SNAK";
        this.loungeCode = "LNGE";
        this.fastTrackCode = "FAST";
    }

    /**
     * Fetches the string at the given position and hands it to the holder. An index outside the
     * list makes ArrayList.get throw.
     */
    @Override
    public void onBindViewHolder(VoucherViewHolder voucherViewHolder, int position) {
        Intrinsics.checkNotNullParameter(voucherViewHolder, "voucherViewHolder");
        String voucherItem = voucherItems.get(position);
        Intrinsics.checkNotNullExpressionValue(voucherItem, "voucherItems[position]");
        voucherViewHolder.bind(voucherItem);
    }

    /**
     * Inflates a new row without attaching it to the parent, because RecyclerView attaches it
     * itself. The binding is stored before the holder is built, since the holder's constructor
     * reads its views through requireBinding.
     */
    @Override
    public VoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        binding = LabelIconBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ConstraintLayout view = requireBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return new VoucherViewHolder(view);
    }

    /**
     * Returns the stored binding, or throws through Intrinsics.checkNotNull if no row has been
     * inflated yet.
     */
    private final LabelIconBinding requireBinding() {
        LabelIconBinding labelIconBinding = binding;
        Intrinsics.checkNotNull(labelIconBinding);
        return labelIconBinding;
    }

    /**
     * The row count follows the current size of the shared list, so an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return voucherItems.size();
    }

    public final class VoucherViewHolder extends RecyclerView.ViewHolder {

        private TextView description;

        private ImageView icon;

        public VoucherViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Reads from the adapter's latest binding, which at this point is the same binding
            // whose root became itemView.
            TextView textView = requireBinding().labelText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.voucherDescription");
            this.description = textView;
            ImageView imageView = requireBinding().iconImage;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.voucherItemIcon");
            this.icon = imageView;
        }

        /**
         * Called on every bind, including when a recycled holder is reused, so it restyles the
         * text and overwrites both the icon and the text each time.
         */
        public final void bind(String voucherItem) {
            Intrinsics.checkNotNullParameter(voucherItem, "voucherItem");
            TextStyler.applyTextStyle(description, "bpInfoHeading2", null);
            try {
                // Only the comparison uses the trimmed code. The fallback branch below displays
                // the untrimmed item.
                String voucherCode = StringsKt.trim(voucherItem).toString();
                if (Intrinsics.areEqual(voucherCode, drinkCode)) {
                    icon.setImageDrawable(ContextUtilsKt.getDrawable(context, LayoutIds.drinkVoucherIcon));
                    description.setText(AppDataStore.Companion.getLabel("tx_merciapps_drink_voucher"));
                } else if (Intrinsics.areEqual(voucherCode, snackCode)) {
                    icon.setImageDrawable(ContextUtilsKt.getDrawable(context, LayoutIds.snackVoucherIcon));
                    description.setText(AppDataStore.Companion.getLabel("tx_merciapps_snack_voucher"));
                } else if (Intrinsics.areEqual(voucherCode, loungeCode)) {
                    icon.setImageDrawable(ContextUtilsKt.getDrawable(context, LayoutIds.loungeVoucherIcon));
                    description.setText(AppDataStore.Companion.getLabel("tx_merciapps_lounge_voucher"));
                } else if (Intrinsics.areEqual(voucherCode, fastTrackCode)) {
                    icon.setImageDrawable(ContextUtilsKt.getDrawable(context, LayoutIds.fastTrackVoucherIcon));
                    description.setText(AppDataStore.Companion.getLabel("tx_merciapps_fasttrack_voucher"));
                } else {
                    // Unknown codes show the raw voucher text with a generic icon
                    icon.setImageDrawable(ContextUtilsKt.getDrawable(context, LayoutIds.defaultVoucherIcon));
                    description.setText(voucherItem);
                }
            } catch (Exception e) {
                // Any exception while loading the drawable or label is only logged. The row keeps
                // whatever was set before the failure, and a recycled row may still show its
                // previous icon or text.
                Logger.error(e.toString());
            }
        }
    }
}
