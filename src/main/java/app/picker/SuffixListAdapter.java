/*
 * RecyclerView adapter that lists SuffixItem names, highlights one selected row and forwards taps
 * to a callback. A null list gives zero rows. Each holder binds the row from its own adapter
 * position and ignores the position argument. The holders and the click handler share
 * selectedIndex. A click first stores the new index, then calls onSuffixSelected with it, and then
 * asks for every row to be rebound so that the styles follow the new selection.
 */
package app.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import app.user.model.SuffixItem;

import app.ids.ColorIds;
import app.ids.ViewIds;

import app.style.TextStyler;
import app.text.TextStyles;

import kotlin.jvm.internal.Intrinsics;

public final class SuffixListAdapter extends RecyclerView.Adapter<SuffixListAdapter.SuffixViewHolder> {
    private final Context context;
    private final ArrayList<SuffixItem> suffixList;
    /**
     * Index of the row drawn with the icon and the selected style. It is set from the constructor
     * and again on each click. Any value with no matching row, such as -1, highlights nothing.
     */
    private int selectedIndex;
    private final Function1<Integer, Unit> onSuffixSelected;

    
    /**
     * Only onSuffixSelected is null-checked. A null list is allowed and leads to an empty list,
     * and the list is stored by reference, not copied.
     */
    public SuffixListAdapter(Context context, ArrayList<SuffixItem> arrayList, int selectedIndex, Function1<? super Integer, Unit> onSuffixSelected) {
        super();
        Intrinsics.checkNotNullParameter(onSuffixSelected, "onSuffixSelected");
        this.context = context;
        this.suffixList = arrayList;
        this.selectedIndex = selectedIndex;
        this.onSuffixSelected = (Function1<Integer, Unit>) onSuffixSelected;
    }

    @Override
    public int getItemCount() {
        int size;
        ArrayList arrayList = this.suffixList;
        if (arrayList != null && (size = arrayList.size()) >= 0) {
            return size;
        }
        return 0;
    }

    @Override
    public SuffixViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The same row layout is used for every view type. It is inflated without attaching,
        // because RecyclerView adds the row to the parent itself.
        View _view = LayoutInflater.from(this.context).inflate(ColorIds.itemLayout, parent, false);
        Intrinsics.checkNotNullExpressionValue(_view, "from(context).inflate(\n \u2026      false\n            )");
        return new SuffixViewHolder(_view);
    }

    public void onBindViewHolder(SuffixViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind();
    }

    public final class SuffixViewHolder extends RecyclerView.ViewHolder {
        private final TextView suffixText;
        private final ImageView selectionIcon;
        private final FrameLayout dividerView;

        
        /**
         * Finds the text, icon and divider views once per holder. The divider color does not
         * depend on the item, so it is set here and not on every bind.
         */
        public SuffixViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.suffixText = (TextView) view.findViewById(ViewIds.textView);
            this.selectionIcon = (ImageView) view.findViewById(ViewIds.selectionIcon);
            FrameLayout frameLayout = (FrameLayout) view.findViewById(ViewIds.dividerView);
            this.dividerView = frameLayout;
            frameLayout.setBackgroundColor(TextStyles.colorFromName("divider1"));
        }

        
        public final void bind() {
            // Used only when suffixList is null. getItemCount then returns 0, so no row is ever
            // bound with this placeholder.
            SuffixItem suffixItem = new SuffixItem(null, null, 3, null);
            if (suffixList != null) {
                suffixItem = suffixList.get(getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(suffixItem, "suffixList[adapterPosition]");
            }
            SuffixItem model = suffixItem;
            this.suffixText.setText(model.getName());
            // Both branches reset the icon and the style because a recycled holder may still carry
            // the previous row's look. Example: if selectedIndex is 0, only row 0 shows the icon
            // and list3SelectedText, and every other row gets list3ItemText.
            if (getAdapterPosition() == selectedIndex) {
                ImageView imageView = this.selectionIcon;
                Intrinsics.checkNotNullExpressionValue(imageView, "selectionIcon");
                // Unselected rows below take no space for the icon.
                imageView.setVisibility(View.VISIBLE);
                TextView textView = this.suffixText;
                Intrinsics.checkNotNullExpressionValue(textView, "suffixText");
                TextStyler.applyStyle(textView, "list3SelectedText", context);
            } else {
                ImageView imageView = this.selectionIcon;
                Intrinsics.checkNotNullExpressionValue(imageView, "selectionIcon");
                imageView.setVisibility(View.GONE);
                TextView textView = this.suffixText;
                Intrinsics.checkNotNullExpressionValue(textView, "suffixText");
                TextStyler.applyStyle(textView, "list3ItemText", context);
            }
            View view = this.itemView;
            // The click listener is replaced on each bind. The handler looks up the holder's
            // adapter position at click time.
            view.setOnClickListener(it -> onItemClick(SuffixListAdapter.this, this, it));
        }

        /**
         * The order matters: the new index is stored, the callback gets that same position, and
         * only then does notifyDataSetChanged rebind every row so that the old and the new
         * selection both change style.
         */
        private static final void onItemClick(SuffixListAdapter suffixListAdapter, SuffixViewHolder suffixViewHolder, View it) {
            suffixListAdapter.selectedIndex = suffixViewHolder.getAdapterPosition();
            suffixListAdapter.onSuffixSelected.invoke(Integer.valueOf(suffixViewHolder.getAdapterPosition()));
            suffixListAdapter.notifyDataSetChanged();
        }
    }
}
