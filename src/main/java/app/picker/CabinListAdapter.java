/*
 * RecyclerView adapter that lists TitleItem names, marks one row as selected and reports taps to a
 * callback supplied by the caller. A null list is allowed and gives zero rows. Each holder binds
 * from its own adapter position, not from the position argument. The only mutable state is
 * selectedIndex, which binding and the click handler share. A tap moves the selection, passes the
 * tapped index to onCabinSelected, and then redraws every row so that both the old and the new
 * selected row change style.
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

import app.user.model.TitleItem;

import app.ids.ColorIds;
import app.ids.ViewIds;

import app.style.TextStyler;
import app.text.TextStyles;

import kotlin.jvm.internal.Intrinsics;

public final class CabinListAdapter extends RecyclerView.Adapter<CabinListAdapter.CabinViewHolder> {
    private final Context context;
    private final ArrayList<TitleItem> cabinList;
    /**
     * Row drawn with the selection icon and the selected text style. It starts from the
     * constructor value and changes on each tap. A value outside 0..size-1, such as -1, leaves no
     * row marked.
     */
    private int selectedIndex;
    private final Function1<Integer, Unit> onCabinSelected;

    
    /**
     * Only the callback is checked for null. A null list is accepted and makes getItemCount return
     * 0. The list is stored by reference, so the adapter sees later changes to it only after a
     * notify call.
     */
    public CabinListAdapter(Context context, ArrayList<TitleItem> arrayList, int selectedIndex, Function1<? super Integer, Unit> onCabinSelected) {
        super();
        Intrinsics.checkNotNullParameter(onCabinSelected, "onCabinSelected");
        this.context = context;
        this.cabinList = arrayList;
        this.selectedIndex = selectedIndex;
        this.onCabinSelected = (Function1<Integer, Unit>) onCabinSelected;
    }

    public int getItemCount() {
        int num;
        ArrayList<TitleItem> list = this.cabinList;
        return list != null && (num = list.size()) >= 0 ? num : 0;
    }

    public CabinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates the one shared row layout with attachToRoot false, because RecyclerView
        // attaches rows itself. viewType is ignored, so every row uses this layout.
        View view = LayoutInflater.from(this.context).inflate(ColorIds.itemLayout, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(context).inflate(\n \u2026      false\n            )");
        return new CabinViewHolder(view);
    }

    public void onBindViewHolder(CabinViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind();
    }

    public final class CabinViewHolder extends RecyclerView.ViewHolder {
        
        private final TextView titleText;
        
        private final ImageView selectionIcon;
        
        private final FrameLayout dividerView;

        /**
         * Looks up the three row views once per holder. The divider color is set here and not in
         * bind because it never depends on the row's data.
         */
        public CabinViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.titleText = (TextView) view.findViewById(ViewIds.textView);
            this.selectionIcon = (ImageView) view.findViewById(ViewIds.selectionIcon);
            FrameLayout frameLayout = (FrameLayout) view.findViewById(ViewIds.dividerView);
            this.dividerView = frameLayout;
            frameLayout.setBackgroundColor(TextStyles.colorFromName("divider1"));
        }

        public void bind() {
            // Fallback model, used only when the list is null. In that case getItemCount is 0, so
            // RecyclerView has no row to bind.
            TitleItem titleItem = new TitleItem(null, null, 3, null);
            if (cabinList != null) {
                titleItem = cabinList.get(getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(titleItem, "cabinList[adapterPosition]");
            }
            TitleItem model = titleItem;
            this.titleText.setText(model.getName());
            // Both branches set the icon visibility and the text style, because holders are
            // recycled and a holder last used for the selected row must be reset. Example: with
            // selectedIndex 2, row 2 shows the icon with list3SelectedText, and rows 0, 1 and 3
            // get GONE with list3ItemText.
            if (getAdapterPosition() == selectedIndex) {
                ImageView imageView = this.selectionIcon;
                Intrinsics.checkNotNullExpressionValue(imageView, "selectionIcon");
                imageView.setVisibility(View.VISIBLE);
                TextView textView = this.titleText;
                Intrinsics.checkNotNullExpressionValue(textView, "titleText");
                TextStyler.applyStyle(textView, "list3SelectedText", context);
            } else {
                ImageView imageView = this.selectionIcon;
                Intrinsics.checkNotNullExpressionValue(imageView, "selectionIcon");
                imageView.setVisibility(View.GONE);
                TextView textView = this.titleText;
                Intrinsics.checkNotNullExpressionValue(textView, "titleText");
                TextStyler.applyStyle(textView, "list3ItemText", context);
            }
            View view = this.itemView;
            // The listener is set again on every bind. The handler reads getAdapterPosition when
            // the click happens, not when the row was bound.
            view.setOnClickListener(it -> onItemClick(CabinListAdapter.this, this, it));
        }

        /**
         * selectedIndex is updated before the callback runs, so the callback sees the new
         * selection. notifyDataSetChanged then rebinds all rows, which restyles both the
         * previously selected row and the newly selected one.
         */
        private static final void onItemClick(CabinListAdapter this$0, CabinViewHolder this$1, View view) {
            this$0.selectedIndex = this$1.getAdapterPosition();
            Function1<Integer, Unit> function1 = this$0.onCabinSelected;
            function1.invoke(Integer.valueOf(this$1.getAdapterPosition()));
            this$0.notifyDataSetChanged();
        }
    }
}
