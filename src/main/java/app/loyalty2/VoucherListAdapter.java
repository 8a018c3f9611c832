/*
 * Shows the member's vouchers as a list of cards built in code, with no layout file.
 * onCreateViewHolder hands each holder an empty LinearLayout, the holder's constructor adds and
 * styles the five child views once, and bind only sets their text and the QR image, so a recycled
 * card gets every value rewritten. Positions index straight into the list passed in.
 */
package app.loyalty2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dates.DateFormatter;
import app.model2.VoucherItem;
import app.style.TextStyler;
import app.util.QrCodes;
import app.util.ResourceUtilsKt;

import drawable.BackgroundDrawable;

import java.util.ArrayList;

/**
 * One card per voucher of the member: its title, description, number and expiry date, and the QR
 * code of its number to show at a partner.
 */
public final class VoucherListAdapter extends RecyclerView.Adapter<VoucherListAdapter.VoucherViewHolder> {
    private final Context context;
    /**
     * Held by reference, not copied: getItemCount and onBindViewHolder read the caller's list at
     * each call, so a caller that changes it must also notify the adapter.
     */
    private final ArrayList<VoucherItem> vouchers;

    public VoucherListAdapter(Context context, ArrayList<VoucherItem> vouchers) {
        this.context = context;
        this.vouchers = vouchers;
    }

    @Override
    public VoucherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, since every row is the same card.
        return new VoucherViewHolder(new LinearLayout(context));
    }

    @Override
    public void onBindViewHolder(VoucherViewHolder holder, int position) {
        holder.bind(vouchers.get(position));
    }

    @Override
    public int getItemCount() {
        return vouchers.size();
    }

    public final class VoucherViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView description;
        private final TextView number;
        private final TextView expiry;
        private final ImageView qrCode;

        VoucherViewHolder(LinearLayout card) {
            super(card);
            card.setOrientation(LinearLayout.VERTICAL);
            // dpToPx returns a float and the cast drops the fraction, so at a density of 2.625, 12
            // dp gives 31.5 and then 31 pixels on each side.
            int padding = (int) ResourceUtilsKt.dpToPx(12);
            card.setPadding(padding, padding, padding, padding);
            card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            card.setBackground(new BackgroundDrawable("widget2Border", 1, "widget2Bg", "widget2BorderShadow", null, 0.0f, 48, null));
            title = new TextView(context);
            description = new TextView(context);
            number = new TextView(context);
            expiry = new TextView(context);
            qrCode = new ImageView(context);
            // The order of addView is the order of the views from top to bottom on the card.
            card.addView(title);
            card.addView(description);
            card.addView(number);
            card.addView(expiry);
            card.addView(qrCode);
            TextStyler.applyStyle(title, "milesHeading1", context);
            TextStyler.applyStyle(description, "milesContent1", context);
            TextStyler.applyStyle(number, "milesContent1", context);
            TextStyler.applyStyle(expiry, "milesContent1", context);
        }

        void bind(VoucherItem voucher) {
            title.setText(voucher.getTitle());
            description.setText(voucher.getDescription());
            number.setText(voucher.getVoucherNumber());
            // A null expiry sets empty text, so a recycled card does not keep the date of the
            // voucher it showed before.
            expiry.setText(voucher.getExpiryDate() == null ? "" : DateFormatter.format(voucher.getExpiryDate()));
            // The QR bitmap is encoded again at each bind, with a side of 120 dp in pixels; its
            // content description is the voucher number, so a screen reader reads the number for
            // the image.
            qrCode.setImageBitmap(QrCodes.encode(voucher.getVoucherNumber(), (int) ResourceUtilsKt.dpToPx(120), 0, 0));
            qrCode.setContentDescription(voucher.getVoucherNumber());
        }
    }
}
