/*
 * Binds cabin classes into RecyclerView rows, marking the current selection and dimming cabins
 * flagged as disabled. Each CabinViewHolder reads its cabin from the shared cabins list by
 * position. A tap on an enabled row stores that position in selectedIndex, passes it to
 * onCabinSelected and rebinds every row. A tap on a disabled row goes to showRestrictedToast,
 * which builds a message from AppDataStore text and, for passenger-type limits, the passenger
 * list. Each new toast cancels the previous one.
 */
package app.cabin;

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

import app.binding.CabinItemBinding;
import app.booking.CabinObject;
import app.booking.PaxObject;
import app.config2.AppDataStore;
import app.ids.StringIds;
import app.ids.ViewIds;
import app.search.PaxLabelFormatter;
import app.style.TextStyler;
import app.util.StringUtils;
import toast.ToastUtils;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/*

Lists the cabin classes; a disabled one shows why it cannot be chosen.
 */
public final class CabinListAdapter extends RecyclerView.Adapter<CabinListAdapter.CabinViewHolder> {


    /**
     * May be null; the pax-label and toast code check it before use.
     */
    private final Context context;

    /**
     * Receives the tapped row's position; in CabinDialogFragment it ends the dialog.
     */
    private final Function1<Integer, Unit> onCabinSelected;

    /**
     * A null list yields zero rows, and bind then draws nothing.
     */
    private final ArrayList<CabinObject> cabins;

    private final ArrayList<PaxObject> paxList;
    /**
     * Last restriction toast shown, kept so the next one can cancel it.
     */
    private  Toast toast;

    /**
     * Position drawn with the selection icon; starts at the constructor value and moves on each
     * tap of an enabled row.
     */
    private int selectedIndex;

    /**
     * Holds only the binding from the latest onCreateViewHolder call; each holder keeps its own
     * view references.
     */
    private CabinItemBinding binding;

    public CabinListAdapter(Context context, ArrayList<CabinObject> cabins, ArrayList<PaxObject> paxList,int selectedIndex, Function1<? super Integer, Unit> onCabinSelected) {
        Intrinsics.checkNotNullParameter(onCabinSelected, "onCabinSelected");
        this.context = context;
        this.cabins = cabins;
        this.paxList = paxList;
        this.selectedIndex = selectedIndex;
        // The unchecked cast narrows the wildcard type so invoke can be called with an Integer.
        this.onCabinSelected = (Function1<Integer, Unit>) onCabinSelected;
    }

    private final CabinItemBinding getBinding() {
        CabinItemBinding object = this.binding;
        Intrinsics.checkNotNull(object);
        return object;
    }


    /**
     * Despite its name, the second parameter is the adapter position; bind uses it as an index
     * into cabins.
     */
    @Override
    public void onBindViewHolder(CabinViewHolder cabinViewHolder, int selectedIndex) {
        Intrinsics.checkNotNullParameter(cabinViewHolder, "holder");
        cabinViewHolder.bind(selectedIndex);
    }

    @Override
     public CabinViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToParent is false because RecyclerView attaches item views itself.
        this.binding= CabinItemBinding.inflate(LayoutInflater.from(this.context),viewGroup,false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return new CabinViewHolder(root);
    }

    @Override
    public int getItemCount() {
        ArrayList<CabinObject> arrayList = this.cabins;
        return arrayList != null ? arrayList.size() : 0;
    }

    public final class CabinViewHolder extends RecyclerView.ViewHolder {


        private TextView cabinText;

        private ImageView selectionIcon;

        private FrameLayout divider;



        public CabinViewHolder( View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // Views are looked up once per holder and reused for every position it is bound to.
            // The divider color does not depend on the row, so it is set here.
            this.cabinText = (TextView) view.findViewById(ViewIds.cabinText);
            this.selectionIcon = (ImageView) view.findViewById(ViewIds.selectionIcon);
            this.divider = (FrameLayout) view.findViewById(ViewIds.divider);
            FrameLayout frameLayout = this.divider;
            frameLayout.setBackgroundColor(ColorUtilKt.parseThemeColor("divider1"));
        }


        private final void onItemClick(CabinObject cabinObject, CabinListAdapter adapter, int selectedIndex, View view) {

        // selectedIndex is updated before the callback, and notifyDataSetChanged then redraws
        // every row, so the previously marked row loses its icon.
        if (cabinObject.isDisabled() == false) {
            adapter.selectedIndex = selectedIndex;
            Function1 function1 = adapter.onCabinSelected;
            Integer valueOf = Integer.valueOf(selectedIndex);

            function1.invoke(valueOf);

            adapter.notifyDataSetChanged();
        }else{
            adapter.showRestrictedToast(cabinObject);
            }
        }

        public final void bind(int selectedIndex) {
            // Reads the enclosing adapter's cabins field; when it is null the row gets no text,
            // style or click listener.
            ArrayList arrayList = cabins;
            if (arrayList != null) {
                Object obj = arrayList.get(selectedIndex);
                Intrinsics.checkNotNullExpressionValue(obj, "it[position]");
                CabinObject cabinObject = (CabinObject) obj;
                this.cabinText.setText(cabinObject.getName());
                // A row is marked only if its position equals selectedIndex and its cabin is
                // enabled. Example: with selectedIndex 2 and cabin 2 disabled, no row shows the
                // icon.
                if ((selectedIndex == CabinListAdapter.this.selectedIndex) && !cabinObject.isDisabled()) {
                    ImageView imageView = this.selectionIcon;
                    Intrinsics.checkNotNullExpressionValue(imageView, "selectionIcon");
                    imageView.setVisibility(View.VISIBLE);
                    TextView textView = this.cabinText;
                    Intrinsics.checkNotNullExpressionValue(textView, "cabinText");
                    TextStyler.applyStyle(textView, "list3SelectedText", context);
                } else {
                    ImageView imageView2 = this.selectionIcon;
                    Intrinsics.checkNotNullExpressionValue(imageView2, "selectionIcon");
                    imageView2.setVisibility(View.GONE);
                    TextView textView2 = this.cabinText;
                    Intrinsics.checkNotNullExpressionValue(textView2, "cabinText");
                    TextStyler.applyStyle(textView2, "list3ItemText", context);
                }
                // Disabled rows are drawn at 40% opacity. Holders are reused, so the else branch
                // restores alpha and enabled state for a view that showed a disabled cabin before.
                if (cabinObject.isDisabled()) {
                    this.cabinText.setAlpha(0.4f);
                    itemView.setClickable(false);
                    this.cabinText.setEnabled(false);
                } else {
                    this.cabinText.setAlpha(1.0f);
                    this.cabinText.setEnabled(true);
                }
                // setOnClickListener makes itemView clickable again. A tap on a disabled row
                // therefore still reaches onItemClick, which shows the toast instead of selecting.
                itemView.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                onItemClick(cabinObject, CabinListAdapter.this, selectedIndex, view);
                            }
                        });
            }
        }







    }

    private final void showRestrictedToast(CabinObject cabinObject) {
        String messageText;
        // Exact string match; areEqual is null-safe, so a missing reason gets the general message.
        boolean reasonToDisable = Intrinsics.areEqual(cabinObject.getReasonToDisable(), "restrictedByPaxTypeCabinClassRestriction");
        if (reasonToDisable) {
            String messageText2 = AppDataStore.shared.getString("tx_merciapps_pax_cabin_restriction_msg");
            // Two placeholder values in order: first a passenger label built from the cabin code,
            // paxList and the paxLabel resource string (null without a context), then the cabin
            // name.
            messageText = StringUtils.fillPlaceholders(messageText2, CollectionsKt.listOf(PaxLabelFormatter.buildPaxLabel(cabinObject.getCode(), this.paxList, this.context != null ? this.context.getString(StringIds.paxLabel) : null), cabinObject.getName()));
        } else {
            messageText = StringUtils.fillPlaceholders(AppDataStore.shared.getString("tx_merciapps_restricted_cabin_info"), CollectionsKt.listOf(cabinObject.getName()));


        }

        // Cancelling the old toast first makes repeated taps replace the message rather than queue
        // behind it.
        Toast toast = this.toast;
        if (toast != null) {
            if (toast != null) {
                toast.cancel();
            }
        }
        // Without a context no toast is made and nothing is shown.
        this.toast = this.context != null ? ToastUtils.createToast(this.context, messageText, 1, false) : null;

        Toast newToast = this.toast;
        if (newToast != null) {
            newToast.show();
        }
    }




}
