/*
 * Bottom-sheet-style dialog that lets the user pick one miles-and-cash payment option. newInstance
 * stores the option list and current selection in the arguments and keeps the host's callbacks in
 * a field; onCreateView inflates the layout, onViewCreated styles the header and wires a
 * MilesCashAdapter whose selection callback returns the chosen index to the target fragment and
 * dismisses the dialog. onActivityCreated sets the window animation and reports creation, onStart
 * sizes and places the window, and onViewCreated reports readiness once the list is attached.
 */
package app.miles2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.AppDataStore;
import app.booking.MilesAndCashItem;
import app.binding.TextListBinding;
import app.callbacks.DialogCallbacks;
import app.cabin.ColorUtilKt;
import app.ids.MenuIds;
import app.style.TextStyler;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MilesCashDialog extends DialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Filled in during onViewCreated; the getters below throw if they are read before that.
     */
    public MilesCashAdapter milesCashListAdapter;
    public RecyclerView milesCashListView;
    public TextView milesCashHeader;

    private TextListBinding binding;
    /**
     * Set only by newInstance and not saved in the arguments, so an instance built any other way,
     * including one the system recreates, skips both notifications.
     */
    private DialogCallbacks fragmentCallbacks;

    public final void setMilesCashListView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "<set-?>");
        this.milesCashListView = recyclerView;
    }

    public final void setMilesCashHeader(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.milesCashHeader = textView;
    }

    public final void setMilesCashListAdapter(MilesCashAdapter milesCashAdapter) {
        Intrinsics.checkNotNullParameter(milesCashAdapter, "<set-?>");
        this.milesCashListAdapter = milesCashAdapter;
    }

    public final RecyclerView getMilesCashListView() {
        RecyclerView recyclerView = this.milesCashListView;
        if (recyclerView != null) {
            return recyclerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("milesCashListView");
        return null;
    }

    public final TextView getMilesCashHeader() {
        TextView textView = this.milesCashHeader;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("milesCashHeader");
        return null;
    }

    public final MilesCashAdapter getMilesCashListAdapter() {
        MilesCashAdapter milesCashAdapter = this.milesCashListAdapter;
        if (milesCashAdapter != null) {
            return milesCashAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("milesCashListAdapter");
        return null;
    }

    /**
     * Valid only between onCreateView and the view's destruction; throws when the binding is null.
     */
    private final TextListBinding getBinding() {
        TextListBinding textListBinding = this.binding;
        Intrinsics.checkNotNull(textListBinding);
        return textListBinding;
    }

    /**
     * Runs in onStart because the dialog's window is available by then; without it the dialog
     * keeps the default centred, padded frame.
     */
    private final void setupWindow() {
        Dialog x6 = getDialog();
        if (x6 != null) {
            Window window = x6.getWindow();
            if (window != null) {
                // 80 is Gravity.BOTTOM, pinning the dialog to the bottom edge.
                window.setGravity(80);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height sized to the
                // list.
                window.setLayout(-1, -2);
                // Clears the window background so only the layout's own background shows.
                window.setBackgroundDrawable(null);
            }
        }
    }

    /**
     * Result code -1 is Activity.RESULT_OK. The result is delivered only when getTargetFragment() is non-null,
     * but dismiss() runs either way.
     */
    private final void finishWithSelection(int i) {
        Intent intent = new Intent();
        // The target reads the chosen index from this extra key.
        intent.putExtra("miles_cash_selection_key", i);
        Fragment q4 = getTargetFragment();
        if (q4 != null) {
            q4.onActivityResult(getTargetRequestCode(), -1, intent);
        }
        dismiss();
    }


    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Dialog x6 = getDialog();
        if (x6 != null) {
            Window window = x6.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    // Applies the dialog's enter and exit animation before it is shown.
                    attributes.windowAnimations = MenuIds.dialogAnimation;
                }
            }
        }
        DialogCallbacks dialogCallbacks = this.fragmentCallbacks;
        if (dialogCallbacks != null) {
            dialogCallbacks.onDialogCreated("miles_and_cash_dialog");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = TextListBinding.inflate(inflater, container, false);

        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        setupWindow();
    }

    /**
     * Views are looked up and styled first, then the adapter is built from the arguments and
     * attached, and only after that is readiness reported.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);

        // Set up the views
        RecyclerView list = getBinding().list;
        Intrinsics.checkNotNullExpressionValue(list, "binding.milesAndCashListView");
        setMilesCashListView(list);

        TextView label = getBinding().label;
        Intrinsics.checkNotNullExpressionValue(label, "binding.milesAndCashHeader");
        setMilesCashHeader(label);

        AppDataStore.Companion companion = AppDataStore.Companion;
        getMilesCashHeader().setText(companion.getLabel("tx_merciapps_select_payment_option"));
        TextStyler.applyStyle(getMilesCashHeader(), "list3TitleText", getContext());
        Drawable background = getMilesCashHeader().getBackground();
        // Only a GradientDrawable background is recoloured; any other background keeps its own
        // colour.
        GradientDrawable gradientDrawable = background instanceof GradientDrawable ? (GradientDrawable) background : null;
        if (gradientDrawable != null) {
            gradientDrawable.setColor(ColorUtilKt.parseThemeColor("list3TitleBg"));
        }

        // Load the arguments
        Bundle bundleExtra = getArguments();
        // Arguments are required: without them no adapter is set and getMilesCashListAdapter below
        // throws.
        if (bundleExtra != null) {
            // Adapter callback that closes the dialog with the chosen index as its result.
            final class SelectionCallback extends Lambda implements Function1 {
                SelectionCallback() {
                    super(1);
                }

                public final void onSelected(int i2) {
                    finishWithSelection(i2);
                }

                @Override
                public Object invoke(Object o) {
                    // The adapter passes the index boxed as an Integer, so it is unboxed here.
                    onSelected(((Number) o).intValue());
                    return Unit.INSTANCE;
                }
            }

            // These keys must match the ones newInstance writes.
            ArrayList parcelableArrayList = bundleExtra.getParcelableArrayList("miles_and_cash_list_key");
            // A missing selection reads as 0, preselecting the first option.
            int i = bundleExtra.getInt("milesCashSelection");

            // getActivity can be null once the fragment is detached; the adapter then has no
            // context and shows no restricted toast.
            MilesCashAdapter milesCashAdapter = new MilesCashAdapter(getActivity(), parcelableArrayList, i, new SelectionCallback());
            setMilesCashListAdapter(milesCashAdapter);
        }

        getMilesCashListView().setBackgroundColor(ColorUtilKt.parseThemeColor("list3SelectedBg"));
        getMilesCashListView().setAdapter(getMilesCashListAdapter());
        // A vertical LinearLayoutManager stacks the options one per row.
        getMilesCashListView().setLayoutManager(new LinearLayoutManager(getContext()));

        DialogCallbacks dialogCallbacks = this.fragmentCallbacks;
        if (dialogCallbacks != null) {
            dialogCallbacks.onDialogReady("miles_and_cash_dialog");
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds the dialog with the options and the selected index in its arguments, so they
         * survive recreation, while the callbacks are kept only in a field.
         */
        public final MilesCashDialog newInstance(ArrayList<MilesAndCashItem> arrayList, int i, DialogCallbacks dialogCallbacks) {
            Intrinsics.checkNotNullParameter(arrayList, "milesAndCashList");
            Intrinsics.checkNotNullParameter(dialogCallbacks, "fragmentCallbacks");
            MilesCashDialog milesCashDialog = new MilesCashDialog();
            milesCashDialog.fragmentCallbacks = dialogCallbacks;
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("miles_and_cash_list_key", arrayList);
            bundle.putInt("milesCashSelection", i);
            milesCashDialog.setArguments(bundle);
            return milesCashDialog;
        }

        public Companion(DefaultConstructorMarker markerVar) {
            this();
        }
    }
}
