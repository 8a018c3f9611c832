/*
 * Shows a list of company names and reports the tapped one to a callback. onCreateViewHolder
 * inflates a row binding and wraps it in a CompanyViewHolder. onBindViewHolder fills in the name,
 * styles the text and divider and attaches the click handler. onCompanyClicked looks the company
 * up again at tap time, invokes onCompanySelected and then redraws every row. A null companies
 * list is treated as empty throughout.
 */
package app.loyalty2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import databinding.CompanyItemBinding;

import java.util.ArrayList;
import java.util.Objects;

import app.model2.CompanyObject;

import kotlin.jvm.functions.Function1;

import app.style.TextStyler;

import app.text.TextStyles;

public final class CompanyListAdapter extends RecyclerView.Adapter<CompanyListAdapter.CompanyViewHolder> {
    /**
     * Overwritten on each onCreateViewHolder, so it refers only to the most recently inflated row,
     * not to any particular bound row.
     */
    private CompanyItemBinding binding;
    private final Context context;
    private final ArrayList<CompanyObject> companies;
    private final Function1<String, Unit> onCompanySelected;

    public CompanyListAdapter(Context context, ArrayList<CompanyObject> companies, Function1<? super String, Unit> onCompanySelected) {
        this.context = context;
        this.companies = companies;
        this.onCompanySelected = (Function1<String, Unit>) onCompanySelected;
    }

    private final void applyItemStyle(CompanyViewHolder holder) {
        TextStyler.applyStyle(holder.getCompanyName(), "list3ItemText", this.context);
        holder.getCompanyDivider().setBackgroundColor(TextStyles.colorFromName("divider1"));
    }

    @Override
    public void onBindViewHolder(final CompanyViewHolder holder, int position) {
        TextView textView = holder.getCompanyName();
        ArrayList<CompanyObject> arrayList = this.companies;
        CompanyObject companyObject = arrayList == null ? null : arrayList.get(holder.getAdapterPosition());
        textView.setText(companyObject == null ? null : companyObject.getCompanyName());
        applyItemStyle(holder);
        // The listener is replaced on every bind because holders are recycled. It reads the
        // holder's position when tapped, not the position passed here.
        holder.itemView.setOnClickListener(view -> onCompanyClicked(this, holder, view));
    }

    @Override
    public CompanyViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        this.binding = CompanyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CompanyViewHolder(getBinding());
    }

    @Override
    public int getItemCount() {
        ArrayList<CompanyObject> arrayList = this.companies;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    public final CompanyItemBinding getBinding() {
        CompanyItemBinding companyItemBinding = this.binding;
        // Throws NullPointerException if called before the first onCreateViewHolder.
        Objects.requireNonNull(companyItemBinding);
        return companyItemBinding;
    }

    public static final class CompanyViewHolder extends RecyclerView.ViewHolder {
        private final TextView companyName;
        private final FrameLayout companyDivider;

        public CompanyViewHolder(CompanyItemBinding binding) {
            super(binding.getRoot());
            TextView textView = binding.companyName;
            this.companyName = textView;
            FrameLayout frameLayout = binding.companyDivider;
            this.companyDivider = frameLayout;
        }

        public final FrameLayout getCompanyDivider() {
            return this.companyDivider;
        }

        public final TextView getCompanyName() {
            return this.companyName;
        }
    }

    /**
     * A null list, a null entry or a null name all fall back to an empty string, so the callback
     * is never given null. notifyDataSetChanged then rebinds every row from the current companies
     * list after the callback runs.
     */
    private static final void onCompanyClicked(CompanyListAdapter adapter, CompanyViewHolder holder, View view) {
        String companyName;
        CompanyObject companyObject;
        Function1<String, Unit> function1 = adapter.onCompanySelected;
        ArrayList<CompanyObject> arrayList = adapter.companies;
        if (arrayList == null || (companyObject = arrayList.get(holder.getAdapterPosition())) == null || (companyName = companyObject.getCompanyName()) == null) {
            companyName = "";
        }
        function1.invoke(companyName);
        adapter.notifyDataSetChanged();
    }
}
