/*
 * Renders one card per miles activity entry: an optional heading, the activity text, the points
 * type and the points value with a sign. onBindViewHolder reads the entry at the holder's current
 * position, hides the heading when it is empty and prefixes non-negative points with "+". It then
 * calls applyMilesStyle, which gives the card a rounded bordered background and picks credited or
 * debited text styles from the sign. A null list shows no rows, and getBinding only works after a
 * row has been inflated.
 */
package app.loyalty2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.HeaderRowBinding;

import drawable.BackgroundDrawable;

import java.util.ArrayList;
import java.util.Objects;

import app.model2.MilesActivityObject;

import app.style.TextStyler;

import app.util.StringUtils;

public final class MilesActivityAdapter2 extends RecyclerView.Adapter<MilesActivityAdapter2.MilesActivityViewHolder> {
    /**
     * Replaced by each onCreateViewHolder call. It holds the last inflated row, and getBinding
     * hands it to the new holder.
     */
    private HeaderRowBinding binding;
    private final ArrayList<MilesActivityObject> miles;
    private final Context context;

    public MilesActivityAdapter2(ArrayList<MilesActivityObject> miles, Context context) {
        this.miles = miles;
        this.context = context;
    }

    /**
     * A fresh BackgroundDrawable is created on every bind, so no two cards share one drawable. Its
     * corner radius and stroke width can therefore be set without affecting other rows.
     */
    private final void applyMilesStyle(MilesActivityViewHolder holder, boolean isMilesCredited) {
        View milesActivityBox = holder.getMilesActivityBox();
        // the trailing mask and null select the constructor that fills in default values
        BackgroundDrawable backgroundDrawable = new BackgroundDrawable("widget2Border", 1, "widget2Bg", "widget2BorderShadow", null, 0.0f, 48, null);
        backgroundDrawable.setCornerRadius(10.0f);
        backgroundDrawable.setStrokeWidth(2.0f);
        milesActivityBox.setBackground(backgroundDrawable);
        TextStyler.applyStyle(holder.getDefinition(), "milesHeading1", this.context);
        TextStyler.applyStyle(holder.getActivity(), "milesContent1", this.context);
        // Credited and debited rows differ only in the style names for the value and its type
        // label. The heading and activity styles are the same for both.
        if (isMilesCredited) {
            TextStyler.applyStyle(holder.getMilePoints(), "milesCreditedValue", this.context);
            TextStyler.applyStyle(holder.getMilePointsType(), "milesCreditedText", this.context);
            return;
        }
        TextStyler.applyStyle(holder.getMilePoints(), "milesDebitedValue", this.context);
        TextStyler.applyStyle(holder.getMilePointsType(), "milesDebitedText", this.context);
    }

    @Override
    public void onBindViewHolder(MilesActivityViewHolder holder, int position) {
        ArrayList<MilesActivityObject> arrayList = this.miles;
        // The entry is looked up by the holder's adapter position here and again for each field
        // below. Every lookup reads the same list index during one bind.
        MilesActivityObject milesActivityObject = arrayList == null ? null : arrayList.get(holder.getAdapterPosition());
        CharSequence definition = milesActivityObject == null ? null : milesActivityObject.getDefinition();
        // A null entry or null definition becomes an empty string, so both are handled by the
        // length check that hides the heading.
        if (definition == null) {
            definition = "";
        }
        int definition1 = definition.length();
        // isMilesCredited stays true unless the points are negative.
        boolean isMilesCredited = true;
        // Both branches set the visibility because holders are reused across rows.
        if (definition1 == 0) {
            holder.getDefinition().setVisibility(View.GONE);
        } else {
            holder.getDefinition().setVisibility(View.VISIBLE);
            holder.getDefinition().setText(definition);
        }
        TextView activity = holder.getActivity();
        ArrayList<MilesActivityObject> arrayList2 = this.miles;
        MilesActivityObject milesActivityObject1 = arrayList2 == null ? null : arrayList2.get(holder.getAdapterPosition());
        activity.setText(milesActivityObject1 == null ? null : milesActivityObject1.getActivity());
        TextView milePointsType = holder.getMilePointsType();
        ArrayList<MilesActivityObject> arrayList3 = this.miles;
        MilesActivityObject milesActivityObject3 = arrayList3 == null ? null : arrayList3.get(holder.getAdapterPosition());
        milePointsType.setText(milesActivityObject3 == null ? null : milesActivityObject3.getMilePointsType());
        ArrayList<MilesActivityObject> arrayList4 = this.miles;
        MilesActivityObject milesActivityObject2 = arrayList4 == null ? null : arrayList4.get(holder.getAdapterPosition());
        String milePoints = milesActivityObject2 == null ? null : milesActivityObject2.getMilePoints();
        // With no points value, the row gets no points text and the credited style.
        if (milePoints == null) {
            holder.getMilePoints().setText(null);
            applyMilesStyle(holder, isMilesCredited);
            return;
        }
        // The sign is judged on the parsed value, but the original text is shown. For example,
        // "250" appears as "+250" in credited style, "-40" as "-40" in debited style, and "0" as
        // "+0", still credited.
        holder.getMilePoints().setText(StringUtils.toDoubleOrZero(milePoints) >= 0.0d ? "+" + milePoints : milePoints);
        if (StringUtils.toDoubleOrZero(milePoints) < 0.0d) {
            isMilesCredited = false;
        }
        applyMilesStyle(holder, isMilesCredited);
    }

    @Override
    public MilesActivityViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Each call inflates a new row and stores its binding before the holder is built from
        // getBinding, so the holder and the field point at the same row.
        this.binding = HeaderRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ConstraintLayout root = getBinding().getRoot();
        return new MilesActivityViewHolder(root, getBinding());
    }

    @Override
    public int getItemCount() {
        ArrayList<MilesActivityObject> arrayList = this.miles;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    public final HeaderRowBinding getBinding() {
        HeaderRowBinding headerRowBinding = this.binding;
        Objects.requireNonNull(headerRowBinding);
        return headerRowBinding;
    }

    public static final class MilesActivityViewHolder extends RecyclerView.ViewHolder {
        private final TextView activity;
        private final ConstraintLayout milesActivityBox;
        private final TextView definition;
        private final TextView milePoints;
        private final TextView milePointsType;

        /**
         * The generic row layout's views are reused for this card: rowLayout is the box, titleText
         * the heading, subtitleText the activity, leftText the points value and rightText its
         * type.
         */
        public MilesActivityViewHolder(View view, HeaderRowBinding binding) {
            super(view);
            ConstraintLayout constraintLayout = binding.rowLayout;
            this.milesActivityBox = constraintLayout;
            TextView textView = binding.titleText;
            this.definition = textView;
            TextView textView2 = binding.subtitleText;
            this.activity = textView2;
            TextView textView3 = binding.leftText;
            this.milePoints = textView3;
            TextView textView4 = binding.rightText;
            this.milePointsType = textView4;
        }

        public final TextView getActivity() {
            return this.activity;
        }

        public final TextView getDefinition() {
            return this.definition;
        }

        public final TextView getMilePoints() {
            return this.milePoints;
        }

        public final TextView getMilePointsType() {
            return this.milePointsType;
        }

        public final ConstraintLayout getMilesActivityBox() {
            return this.milesActivityBox;
        }
    }
}
