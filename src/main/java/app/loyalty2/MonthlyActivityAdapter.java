/*
 * Lists months, each showing its name and year and either a nested list of that month's dated
 * activities or a no-records message. monthsMap maps each month to a map from date to activities.
 * The constructor copies its keys into monthKeys so that a row position can be turned into a month
 * key. onBindViewHolder uses that key to fetch the inner map and hand it to a MilesActivityAdapter
 * for the nested RecyclerView. The row count comes from the map's size, and a null map means no
 * rows.
 */
package app.loyalty2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import databinding.MonthlyActivityBinding;

import app.config2.AppDataStore;

import drawable.BackgroundDrawable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.model2.DateObject;
import app.model2.MilesActivityObject;
import app.model2.MonthKey;

import app.style.TextStyler;

public final class MonthlyActivityAdapter extends RecyclerView.Adapter<MonthlyActivityAdapter.MonthViewHolder> {
    private MonthlyActivityBinding binding;
    private final Context context;
    /**
     * Outer keys are months and inner keys are dates. LinkedHashMap keeps a stable iteration
     * order, which monthKeys relies on for position order.
     */
    private final LinkedHashMap<MonthKey, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> monthsMap;
    private final List<MonthKey> monthKeys;

    public MonthlyActivityAdapter(LinkedHashMap<MonthKey, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> monthsMap, Context context) {
        this.monthsMap = monthsMap;
        this.context = context;
        // keySet of a non-null map is never null, so monthKeys ends up null only when monthsMap is
        // null. Every key lookup below then yields no key.
        Set<MonthKey> set = null;
        if (monthsMap != null && (set = monthsMap.keySet()) == null) {
            set = null;
        }
        // The key list is a snapshot taken once here, while the row count is read from monthsMap
        // on each call.
        this.monthKeys = set == null ? null : CollectionsKt.toList(set);
    }

    /**
     * Runs on every bind, for both outcomes, so the heading and the message box are styled even
     * when the box is hidden.
     */
    private final void applyNoRecordsStyle(MonthViewHolder holder) {
        TextStyler.applyStyle(holder.getMonthAndYear(), "milesHeading4", this.context);
        View noTransactions = holder.getNoTransactions();
        // the trailing mask and null select the constructor that fills in default values
        BackgroundDrawable backgroundDrawable = new BackgroundDrawable("widget2Border", 1, "widget2Bg", "widget2BorderShadow", null, 0.0f, 48, null);
        backgroundDrawable.setCornerRadius(10.0f);
        backgroundDrawable.setStrokeWidth(2.0f);
        noTransactions.setBackground(backgroundDrawable);
        // the mask and trailing null leave the omitted argument at its default
        TextStyler.applyStyle(holder.getNoTransactions(), "milesNoRecord", null);
    }

    @Override
    public void onBindViewHolder(MonthViewHolder holder, int position) {
        TextView monthAndYear = holder.getMonthAndYear();
        StringBuilder sb = new StringBuilder();
        List<MonthKey> list = this.monthKeys;
        MonthKey monthKey = list == null ? null : list.get(holder.getAdapterPosition());
        // append(Object) writes "null" for a missing value, so a null key shows "null null".
        // Otherwise the text is the month, a space, then the year.
        sb.append((Object) (monthKey == null ? null : monthKey.getMonth())).append(' ');
        List<MonthKey> list2 = this.monthKeys;
        MonthKey monthKey2 = list2 == null ? null : list2.get(holder.getAdapterPosition());
        sb.append((Object) (monthKey2 == null ? null : monthKey2.getYear()));
        monthAndYear.setText(sb.toString());
        RecyclerView recyclerViewDatesList = holder.getDatesList();
        // A new LinearLayoutManager is set on every bind, since the nested list may belong to a
        // recycled holder.
        recyclerViewDatesList.setLayoutManager(new LinearLayoutManager(holder.getDatesList().getContext()));
        LinkedHashMap<MonthKey, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> linkedHashMap = this.monthsMap;
        boolean hasNoRecords;
        if (linkedHashMap != null) {
            List<MonthKey> list3 = this.monthKeys;
            LinkedHashMap<DateObject, ArrayList<MilesActivityObject>> linkedHashMap2 = linkedHashMap.get(list3 == null ? null : list3.get(holder.getAdapterPosition()));
            // Only an inner map that exists and has no entries counts as no records. A missing
            // inner map, or a null monthsMap, goes to the list branch.
            hasNoRecords = linkedHashMap2 != null && linkedHashMap2.size() == 0;
        } else {
            hasNoRecords = false;
        }
        // The message text comes from the label store by key.
        if (hasNoRecords) {
            // The message, its spacer and the list are all set in both branches, and the spacer
            // shows only together with the message.
            holder.getDatesList().setVisibility(View.GONE);
            holder.getNoTransactions().setVisibility(View.VISIBLE);
            holder.getSpaceCard().setVisibility(View.VISIBLE);
            holder.getNoTransactions().setText(AppDataStore.shared.getLabel("tx_merciapps_loyalty_loyalty_no_records"));
        } else {
            holder.getDatesList().setVisibility(View.VISIBLE);
            holder.getNoTransactions().setVisibility(View.GONE);
            holder.getSpaceCard().setVisibility(View.GONE);
            LinkedHashMap<MonthKey, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> linkedHashMap3 = this.monthsMap;
            // If the month's inner map is missing, the list is made visible but no adapter is set,
            // so it keeps whatever adapter an earlier bind of this holder gave it.
            if (linkedHashMap3 != null) {
                List<MonthKey> list4 = this.monthKeys;
                LinkedHashMap<DateObject, ArrayList<MilesActivityObject>> linkedHashMap4 = linkedHashMap3.get(list4 == null ? null : list4.get(holder.getAdapterPosition()));
                if (linkedHashMap4 != null) {
                    // Each bind builds a new nested adapter over the month's date map as passed
                    // in.
                    recyclerViewDatesList.setAdapter(new MilesActivityAdapter(linkedHashMap4, this.context));
                }
            }
        }
        applyNoRecordsStyle(holder);
    }

    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        this.binding = MonthlyActivityBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MonthViewHolder(getBinding());
    }

    @Override
    public int getItemCount() {
        LinkedHashMap<MonthKey, LinkedHashMap<DateObject, ArrayList<MilesActivityObject>>> linkedHashMap = this.monthsMap;
        if (linkedHashMap == null) {
            return 0;
        }
        return linkedHashMap.size();
    }

    /**
     * Throws NullPointerException before the first onCreateViewHolder. Afterwards it returns the
     * most recently inflated row's binding.
     */
    public final MonthlyActivityBinding getBinding() {
        MonthlyActivityBinding monthlyActivityBinding = this.binding;
        Objects.requireNonNull(monthlyActivityBinding);
        return monthlyActivityBinding;
    }

    public static final class MonthViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView datesList;
        private final TextView monthAndYear;
        private final TextView noTransactions;
        private final Space spaceCard;

        /**
         * Caches the four views from the binding so each bind reads them directly. rvDatesList
         * becomes the nested dates list.
         */
        public MonthViewHolder(MonthlyActivityBinding binding) {
            super(binding.getRoot());
            TextView textView = binding.monthAndYear;
            this.monthAndYear = textView;
            RecyclerView recyclerView = binding.rvDatesList;
            this.datesList = recyclerView;
            TextView textView2 = binding.noTransactions;
            this.noTransactions = textView2;
            Space space = binding.spaceCard;
            this.spaceCard = space;
        }

        public final RecyclerView getDatesList() {
            return this.datesList;
        }

        public final TextView getMonthAndYear() {
            return this.monthAndYear;
        }

        public final TextView getNoTransactions() {
            return this.noTransactions;
        }

        public final Space getSpaceCard() {
            return this.spaceCard;
        }
    }
}
