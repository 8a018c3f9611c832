/*
 * Shows a list of miles-and-cash payment options, marks the selected one with a check icon, and
 * dims restricted options. Binding a row attaches a click handler: tapping an allowed row stores
 * its index, reports it through onMilesCashSelected and redraws every row, while tapping a
 * restricted row only shows a toast naming that option. The view holder reads its views from the
 * adapter's shared binding field, so each holder must be built straight after onCreateViewHolder
 * inflates that binding.
 */
package app.miles2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.AppDataStore;
import app.binding.MilesCashItemBinding;
import app.booking.MilesAndCashItem;
import app.cabin.ColorUtilKt;
import app.style.TextStyler;
import toast.ToastUtils;
import app.util.StringUtils;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class MilesCashAdapter extends RecyclerView.Adapter<MilesCashAdapter.MilesCashViewHolder> {
    /**
     * Holds only the most recently inflated row; each onCreateViewHolder replaces it before the
     * new holder reads from it.
     */
    private MilesCashItemBinding binding;
    /**
     * Index of the chosen row; a restricted row is never drawn as selected even when this index
     * points to it.
     */
    private int selectedIndex;
    private final Context context;
    private final ArrayList<MilesAndCashItem> items;
    private final Function1<Integer, Unit> onMilesCashSelected;

    /**
     * Last toast shown, kept so the next one can cancel it instead of queuing behind it.
     */
    private Toast toast;

    public MilesCashAdapter(Context context, ArrayList<MilesAndCashItem> items, int selectedIndex, Function1<? super Integer, Unit> onMilesCashSelected) {
        Intrinsics.checkNotNullParameter(onMilesCashSelected, "onMilesCashSelected");
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onMilesCashSelected = (Function1<Integer, Unit>) onMilesCashSelected;
    }

    @Override
    public MilesCashViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The holder's constructor reads views through getBinding, so this assignment must come
        // before the holder is built.
        this.binding = MilesCashItemBinding.inflate(LayoutInflater.from(this.context), parent, false);

        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return new MilesCashViewHolder(root);
    }

    @Override
    public void onBindViewHolder(MilesCashViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        ArrayList<MilesAndCashItem> arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    private final MilesCashItemBinding getBinding() {
        MilesCashItemBinding milesCashItemBinding = this.binding;
        // Throws if called before any row has been inflated.
        Intrinsics.checkNotNull(milesCashItemBinding);
        return milesCashItemBinding;
    }

    public final class MilesCashViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final ImageView iconView;
        private final FrameLayout dividerView;

        public MilesCashViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            TextView textView = getBinding().milesAndCashText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.milesAndCashText");
            this.textView = textView;
            ImageView imageView = getBinding().milesSelectionIcon;
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.milesSelectionIcon");
            this.iconView = imageView;
            FrameLayout frameLayout = getBinding().milesAndCashDivider;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.milesAndCashDivider");
            this.dividerView = frameLayout;
            // Every row's divider gets the theme's divider1 colour once, when the holder is
            // created.
            this.dividerView.setBackgroundColor(ColorUtilKt.parseThemeColor("divider1"));
        }

        /**
         * Takes the adapter explicitly so it can update selection and call back from a static
         * context.
         */
        private static final void onItemClicked(MilesAndCashItem milesAndCashItem, MilesCashAdapter milesCashAdapter, int i, View view) {
            Intrinsics.checkNotNullParameter(milesAndCashItem, "$milesCashObject");
            Intrinsics.checkNotNullParameter(milesCashAdapter, "this$0");
            if (!milesAndCashItem.isRestricted()) {
                milesCashAdapter.selectedIndex = i;
                milesCashAdapter.onMilesCashSelected.invoke(Integer.valueOf(i));
                // Rebinds every row so the check icon leaves the old row and appears on the new
                // one.
                milesCashAdapter.notifyDataSetChanged();
                return;
            }
            milesCashAdapter.showRestrictedToast(milesAndCashItem);
        }

        public final void bind(int i) {
            ArrayList arrayList = MilesCashAdapter.this.items;
            if (arrayList != null) {
                MilesAndCashItem milesAndCashItem = (MilesAndCashItem) arrayList.get(i);
                this.textView.setText(milesAndCashItem.getLabel());
                // Shows the check and selected style only when the row is the selected index and
                // not restricted; every other row gets the plain list style.
                if (i != MilesCashAdapter.this.selectedIndex || milesAndCashItem.isRestricted()) {
                    this.iconView.setVisibility(View.GONE);
                    TextStyler.applyStyle(this.textView, "list3ItemText", MilesCashAdapter.this.context);
                } else {
                    this.iconView.setVisibility(View.VISIBLE);
                    TextStyler.applyStyle(this.textView, "list3SelectedText", MilesCashAdapter.this.context);
                }
                if (milesAndCashItem.isRestricted()) {
                    this.textView.setAlpha(0.4f);
                    // setOnClickListener below makes the row clickable again, so a tap on a
                    // restricted row still reaches onItemClicked, which shows the restricted
                    // toast.
                    this.itemView.setClickable(false);
                    this.textView.setEnabled(false);
                } else {
                    this.textView.setAlpha(1.0f);
                    this.textView.setEnabled(true);
                }
                // A new listener is set on every bind, capturing this position and item, so a
                // recycled row always acts on the item it currently shows.
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        onItemClicked(milesAndCashItem, MilesCashAdapter.this, i, view);
                    }
                });
            }
        }
    }

    public static final MilesCashItemBinding bindingOf(MilesCashAdapter adapter) {
        return adapter.getBinding();
    }

    public static final Context getContext(MilesCashAdapter adapter) {
        return adapter.context;
    }

    public static final ArrayList getItems(MilesCashAdapter adapter) {
        return adapter.items;
    }

    public static final Function1 getOnMilesCashSelected(MilesCashAdapter adapter) {
        return adapter.onMilesCashSelected;
    }

    public static final int getSelectedIndex(MilesCashAdapter adapter) {
        return adapter.selectedIndex;
    }

    public static final void setSelectedIndex(MilesCashAdapter adapter, int index) {
        adapter.selectedIndex = index;
    }

    public static final void handleItemClick(MilesCashAdapter adapter, MilesAndCashItem item) {
        adapter.showRestrictedToast(item);
    }

    /**
     * Cancels any earlier toast, then builds a message by filling the restricted-cabin label's
     * placeholder with the option's label; with a null context no toast is built and the stored
     * toast becomes null.
     */
    private final void showRestrictedToast(MilesAndCashItem milesCashObject) {
        Toast current = this.toast;
        if (current != null && current != null) {
            current.cancel();
        }

        Context context = this.context;
        Toast toast;
        if (context != null) {
            String fillPlaceholders = StringUtils.fillPlaceholders(AppDataStore.Companion.getLabel("tx_merciapps_restricted_cabin_info"), CollectionsKt.listOf(milesCashObject.getLabel()));
            toast = ToastUtils.makeToast(context, fillPlaceholders, 1, false);
        } else {
            toast = null;
        }

        this.toast = toast;
        if (toast != null) {
            toast.show();
        }
    }
}
