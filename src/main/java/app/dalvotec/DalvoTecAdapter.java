/*
 * Shows a RecyclerView list of switch rows for pax options, each labelled from AppDataStore and
 * with an optional info icon. The adapter works on copies of the lists it receives: its own types
 * are the rows, a filtered subset holds the UNN_AIR_CORSICA entries for Corsica mode, and
 * allDalvoTecTypes holds the extra types plus the same own-type objects. PaxToggleViewHolder takes
 * the item for a position from whichever list the mode selects and binds its switch. A switch
 * change can update the item, open a dialog or run the UNN callback, and always reaches
 * PaxToggleListener.
 */
package app.dalvotec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ToggleInfoBinding;
import app.booking.DalvoTecType;
import app.cabin.ColorUtilKt;
import app.config2.AppDataStore;
import app.dialog.AlertDialogFragment;

import kotlin.Unit;

import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter that shows a toggle row for each DalvoTecType.
 */
public final class DalvoTecAdapter extends RecyclerView.Adapter<DalvoTecAdapter.PaxToggleViewHolder> {
    private ArrayList<DalvoTecType> allDalvoTecTypes; // Copy of the extra types, followed by the adapter's own types
    private ArrayList<DalvoTecType> corsicaDalvoTecTypes;
    /**
     * Holds the most recently inflated row; PaxToggleViewHolder reads its views in its
     * constructor, so this field must be set just before each holder is built.
     */
    private ToggleInfoBinding binding;
    private boolean corsicaOnly; // When set, only the first Corsica entry is shown

    /**
     * The adapter's own copy of the constructor list; setChecked from the switches changes these
     * objects, not the caller's.
     */
    private final ArrayList<DalvoTecType> dalvoTecTypes;
    private final FragmentActivity activity;
    private final PaxToggleListener toggleListener;
    private final Function0<Unit> loadUmnrCallback;

    /**
     * @param activity Host activity
     * @param dalvoTecTypes Pax info types to add to the adapter
     * @param allDalvoTecTypes Further pax info types; copied and followed by the adapter's own types
     * @param toggleListener Listener for Pax toggle changes
     * @param corsicaOnly When set, only the first Corsica entry is shown
     * @param loadUMNRCallback Called when the UNN toggle is switched on
     */
    public DalvoTecAdapter(FragmentActivity activity, ArrayList<DalvoTecType> dalvoTecTypes, ArrayList<DalvoTecType> allDalvoTecTypes, PaxToggleListener toggleListener, boolean corsicaOnly, Function0<Unit> loadUMNRCallback) {
        super();

        this.activity = activity;
        this.toggleListener = toggleListener;
        this.corsicaOnly = corsicaOnly;
        this.loadUmnrCallback = loadUMNRCallback;
        this.dalvoTecTypes = DalvoTecCopiesKt.copyDalvoTecTypes(dalvoTecTypes);
        // Filtering runs on the copy, so the Corsica entries are the same objects as in
        // dalvoTecTypes. A setChecked on a shown Corsica row is seen in both lists.
        corsicaDalvoTecTypes = filterCorsica(this.dalvoTecTypes);
        this.allDalvoTecTypes = DalvoTecCopiesKt.copyDalvoTecTypes(allDalvoTecTypes);
        // The own types are appended without a second copy, so both lists share them. Example:
        // extra [A, B] and own [C] give [A', B', C'], where C' is the very object shown in the
        // row, so its switch state also shows through getAllDalvoTecTypes.
        this.allDalvoTecTypes.addAll(this.dalvoTecTypes);
    }

    @Override
    public PaxToggleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The new binding replaces the field before the holder is built, because the holder's
        // constructor reads it through requireBinding.
        binding = ToggleInfoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        LinearLayout view = requireBinding().getRoot();
        return new PaxToggleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PaxToggleViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return visibleItemCount();
    }

    public ArrayList<DalvoTecType> getAllDalvoTecTypes() {
        return allDalvoTecTypes;
    }

    public ArrayList<DalvoTecType> getDalvoTecTypes() {
        return dalvoTecTypes;
    }

    public ArrayList<DalvoTecType> getCorsicaDalvoTecTypes() {
        return corsicaDalvoTecTypes;
    }

    public boolean isCorsicaOnly() { return corsicaOnly; }

    /**
     * Only the field changes; no RecyclerView notification is sent from here.
     */
    public void setCorsicaOnly(boolean corsicaOnly) {
        this.corsicaOnly = corsicaOnly;
    }

    /**
     * Corsica mode shows at most one row, position 0 of the Corsica list, even when several
     * entries match. Otherwise there is one row per own type; the extra types in allDalvoTecTypes
     * are never shown.
     */
    private int visibleItemCount() {
        // Example: Corsica mode with two matches gives 1 and with none gives 0; with the mode off
        // and five own types the result is 5.
        return corsicaOnly
               ? hasCorsicaItems()
                 ? 1
                 : 0
               : dalvoTecTypes.size();
    }

    private boolean hasCorsicaItems() {
        return corsicaDalvoTecTypes.size() > 0;
    }

    private ToggleInfoBinding requireBinding() {
        ToggleInfoBinding toggleInfoBinding = binding;
        // Throws a NullPointerException if no row has been inflated yet.
        Intrinsics.checkNotNull(toggleInfoBinding);
        return toggleInfoBinding;
    }

    private ArrayList<DalvoTecType> filterCorsica(ArrayList<DalvoTecType> src) {
        ArrayList<DalvoTecType> filtered = new ArrayList<>();
        if (src != null) {
            for (DalvoTecType dalvoTecType: src) {
                // Only the exact code UNN_AIR_CORSICA matches, and source order is kept, so
                // Corsica mode shows the first match.
                if (Intrinsics.areEqual(dalvoTecType.getCode(), "UNN_AIR_CORSICA")) {
                    filtered.add(dalvoTecType);
                }
            }
        }
        return filtered;
    }

    private void showInfoDialog(DalvoTecType dalvoTecType) {
        AppDataStore.Companion dataStore = AppDataStore.shared;
        String button1 = dataStore.getLabel("tx_merciapps_cancel");
        String button0 = dataStore.getLabel("tx_merciapps_view_more");
        String descriptionKey = dalvoTecType.getPopupKey();
        // This label's text is also what UrlDialogConfigurer opens as a URL from the primary
        // button.
        String description = dataStore.getLabel(descriptionKey);
        // An empty popup label makes this a single-button notice: button0 becomes the OK label and
        // button1 is emptied. The empty string still goes to UrlDialogConfigurer, whose URL
        // handler then only dismisses.
        if (description.length() == 0) {
            button0 = dataStore.getLabel("tx_merci_awd_ok");
            button1 = "";
        }
        AlertDialogFragment.Companion
                .createWithDefaults(AlertDialogFragment.Companion, null, dataStore.getLabel(dalvoTecType.getInfoKey()), button0, button1, new UrlDialogConfigurer(description), null, false, 97, null)
                .show(activity.getSupportFragmentManager(), "alert_dialog");
    }

    private void showMessageDialog(DalvoTecType dalvoTecType) {
        // The message key's label is shown with CloseDialogConfigurer, so the primary button only
        // closes the dialog.
        AlertDialogFragment.Companion
                .createWithDefaults(AlertDialogFragment.Companion, null, AppDataStore.shared.getLabel(dalvoTecType.getMessageKey()), null, "", CloseDialogConfigurer.INSTANCE, null, false, 101, null)
                .show(activity.getSupportFragmentManager(), "alert_dialog");
    }

    public final class PaxToggleViewHolder
            extends RecyclerView.ViewHolder {
        private final View divider;
        private final ToggleInfoView toggleInfoView;

        public PaxToggleViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            // Views come from the adapter's current binding, which onCreateViewHolder set for this
            // same view; the view parameter itself is only checked for null.
            ToggleInfoView toggleView = requireBinding().toggleInfoView;
            Intrinsics.checkNotNullExpressionValue(toggleView, "binding.toggleInfoView");
            this.toggleInfoView = toggleView;
            View dividerView = requireBinding().separator;
            Intrinsics.checkNotNullExpressionValue(dividerView, "binding.toggleInfoDivider");
            this.divider = dividerView;
            divider.setBackgroundColor(ColorUtilKt.parseThemeColor("divider1"));
        }

        /**
         * In Corsica mode getItemCount is at most 1, so position is always 0 there; otherwise
         * position indexes the own types directly.
         */
        private DalvoTecType getDalvoTecAt(int position) {
            DalvoTecType dalvoTecTypes;
            if (isCorsicaOnly()) {
                dalvoTecTypes = getCorsicaDalvoTecTypes().get(position);
                Intrinsics.checkNotNullExpressionValue(dalvoTecTypes, "rOfCorsicaDalvoTecTypes[position]");
            } else {
                dalvoTecTypes = getDalvoTecTypes().get(position);
                Intrinsics.checkNotNullExpressionValue(dalvoTecTypes, "dalvoTecTypes[position]");
            }
            return dalvoTecTypes;
        }

        private void bindItem(ToggleInfoView view, DalvoTecType dalvoTecType) {
            final DalvoTecAdapter adapter = DalvoTecAdapter.this;
            // Each instance of ToggleInfoView binds its own show info popup and onSwitch
            view.getToggleText().setText(AppDataStore.shared.getLabel(dalvoTecType.getLabelKey()));
            // Clearing the listener before setChecked keeps a recycled row from reporting the new
            // item's stored state as a user change to the previous item's handler.
            view.getToggleSwitch().setOnCheckedChangeListener(null);
            view.getToggleSwitch().setChecked(dalvoTecType.isChecked());
            if (dalvoTecType.getInfoKey().length() == 0) {
                view.getInfoImage().setVisibility(View.GONE);
            } else {
                view.getInfoImage().setVisibility(View.VISIBLE);
                view.getInfoImage().setOnClickListener(v -> onInfoIconClick(adapter, dalvoTecType, v));
            }
            // Attached last, once the switch already shows the stored state, so only later user
            // changes reach it.
            view.getToggleSwitch().setOnCheckedChangeListener((buttonView, isChecked) ->
                    onToggleChanged(dalvoTecType, adapter, buttonView, isChecked)
            );
        }

        private final void onInfoIconClick(DalvoTecAdapter adapter, DalvoTecType dalvoTecType, View view) {
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            Intrinsics.checkNotNullParameter(dalvoTecType, "$this_apply");
            adapter.showInfoDialog(dalvoTecType);
        }

        private final void onToggleChanged(DalvoTecType dalvoTecType, DalvoTecAdapter adapter, CompoundButton buttonView, boolean isChecked) {
            Intrinsics.checkNotNullParameter(dalvoTecType, "$this_apply");
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            // Switching UNN on goes only to loadUmnrCallback: no message dialog is shown and the
            // item's checked flag is not written. Any other change stores isChecked, and switching
            // on also shows the type's message dialog.
            boolean isUMNR = Intrinsics.areEqual(dalvoTecType.getCode(), "UNN");
            if(isUMNR && isChecked) {
                adapter.loadUmnrCallback.invoke();
            } else {
                if (isChecked) {
                    adapter.showMessageDialog(dalvoTecType);
                }
                dalvoTecType.setChecked(isChecked);
            }

            // Runs after either branch, so every change is reported, UNN switched on included.
            adapter.toggleListener.onToggleChanged(dalvoTecType.getCode(), isChecked);
        }

        public final void bind(int position) {
            DalvoTecType dalvoTecType = getDalvoTecAt(position);
            bindItem(toggleInfoView, dalvoTecType);
        }
    }
}
