/*
 * Dialog fragment that shows TitleItem names through CabinListAdapter under a styled header and
 * hands back the tapped index. Factory.newInstance puts the list and the initial selection into
 * the arguments and sets the listener directly on the instance. onCreateView inflates the binding.
 * onViewCreated reads the header and the list view from it, sets the header text and colors,
 * builds the adapter with selectAndDismiss as its callback, and attaches it. onStart positions the
 * window, and onActivityCreated sets its animation. The listener gets onDialogCreated and
 * onDialogReady, both tagged "item_dialog".
 */
package app.picker;

import android.app.Dialog;
import android.content.Intent;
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

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.user.model.TitleItem;

import app.binding.RecyclerBinding2;
import app.callbacks.DialogCallbacks;
import app.config2.AppDataStore;
import app.ids.MenuIds;
import app.style.TextStyler;
import app.text.TextStyles;

/**
 * Bottom-anchored picker dialog for TitleItem rows. The chosen index is sent back to the fragment
 * returned by getTargetFragment() as an Intent extra.
 */
public final class TitleDialogFragment extends DialogFragment {
    /**
     * Shared Factory instance through which callers build the dialog. The marker constructor only
     * calls the private one.
     */
    public static final Factory Companion = new Factory(null);
    
    /**
     * Set in onCreateView. getBinding throws NullPointerException if it is used before then.
     */
    private RecyclerBinding2 binding;
    public CabinListAdapter titleAdapter;
    public RecyclerView titleListView;
    public TextView titleHeader;
    /**
     * Lives only on this object and is not stored in the Bundle, so an instance the system
     * recreates from its arguments has no listener and sends neither callback.
     */
    private DialogCallbacks listener;

    
    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }
        
        /**
         * Writes the list under "item_list_key" and the index under "selection", the same keys
         * that onViewCreated reads back. An empty list yields only the header, and an index with
         * no matching row leaves every row unmarked.
         */
        public final TitleDialogFragment newInstance(ArrayList<TitleItem> arrayList, int selection, DialogCallbacks listener) {
            Intrinsics.checkNotNullParameter(arrayList, "cabinList");
            TitleDialogFragment titleDialogFragment = new TitleDialogFragment();
            titleDialogFragment.listener = listener;
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("item_list_key", arrayList);
            bundle.putInt("selection", selection);
            titleDialogFragment.setArguments(bundle);
            return titleDialogFragment;
        }
    }

    private final RecyclerBinding2 getBinding() {
        RecyclerBinding2 recyclerBinding2 = this.binding;
        Intrinsics.checkNotNull(recyclerBinding2);
        return recyclerBinding2;
    }

    public final void setTitleHeader(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.titleHeader = textView;
    }

    public final TextView getTitleHeader() {
        TextView textView = this.titleHeader;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("titleHeader");
        return null;
    }

    public final void setTitleAdapter(CabinListAdapter cabinListAdapter) {
        Intrinsics.checkNotNullParameter(cabinListAdapter, "<set-?>");
        this.titleAdapter = cabinListAdapter;
    }

    public final CabinListAdapter getTitleAdapter() {
        CabinListAdapter cabinListAdapter = this.titleAdapter;
        if (cabinListAdapter != null) {
            return cabinListAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("titleListAdapter");
        return null;
    }

    public final void setTitleListView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "<set-?>");
        this.titleListView = recyclerView;
    }

    public final RecyclerView getTitleListView() {
        RecyclerView recyclerView = this.titleListView;
        if (recyclerView != null) {
            return recyclerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("titleListView");
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container.
        this.binding = RecyclerBinding2.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = getBinding().actionListView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.actionListView");
        setTitleListView(recyclerView);
        TextView textView = getBinding().actionSheetHeader;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.actionSheetHeader");
        setTitleHeader(textView);
        getTitleHeader().setText(AppDataStore.shared.getString("tx_merciapps_loyalty_select_title"));
        TextStyler.applyStyle(getTitleHeader(), "list3TitleText", getContext());
        getTitleHeader().setBackgroundColor(TextStyles.colorFromName("list3TitleBg"));
        // The adapter exists only if arguments were set. Otherwise titleAdapter stays null and
        // getTitleAdapter throws UninitializedPropertyAccessException at setAdapter. Dialogs built
        // through the Factory always carry arguments.
        Bundle args = this.getArguments();
        if (args != null) {
            // The boxed invoke unboxes the position and calls the int overload, which runs
            // selectAndDismiss. A row tap therefore both returns the index and closes the dialog.
            Function1 function1 = new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer position) {
                    invoke(position.intValue());
                    return Unit.INSTANCE;
                }

                public void invoke(int position) {
                    selectAndDismiss(position);
                }
            };
            // The activity is the context the adapter uses to inflate rows and apply text styles.
            setTitleAdapter(new CabinListAdapter(getActivity(), args.getParcelableArrayList("item_list_key"), args.getInt("selection"), function1));
        }
        getTitleListView().setBackgroundColor(TextStyles.colorFromName("list3SelectedBg"));
        getTitleListView().setAdapter(getTitleAdapter());
        // Without a layout manager the RecyclerView shows no rows. It is attached together with
        // the adapter, before the first layout.
        getTitleListView().setLayoutManager(new LinearLayoutManager(getContext()));
        DialogCallbacks it = this.listener;
        if (it != null) {
            // Fires once the list is wired, after onDialogCreated in onActivityCreated. The tag is the same
            // "item_dialog" used by the suffix dialog.
            it.onDialogReady("item_dialog");
        }
    }

    /**
     * Calls onActivityResult directly, with result code -1 (Activity.RESULT_OK) and the index
     * under "selection_key". dismiss() runs after that delivery, whether or not a fragment received it.
     */
    private final void selectAndDismiss(int selection) {
        Intent intent = new Intent();
        intent.putExtra("selection_key", selection);
        Fragment fragment = getTargetFragment();
        if (fragment != null) {
            fragment.onActivityResult(this.getTargetRequestCode(), -1, intent);
        }
        dismiss();
    }

    /**
     * Invoked from onStart, once the dialog window exists. It pins the window to the bottom (80 is
     * Gravity.BOTTOM), makes it full width with wrap-content height (-1 is MATCH_PARENT and -2 is
     * WRAP_CONTENT), and removes the window background so the layout's own colors show. A missing
     * dialog or window skips each step.
     */
    private final void applyWindowStyle() {
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            window.setGravity(80);
        }
        if (window != null) {
            window.setLayout(-1, -2);
        }
        if (window != null) {
            window.setBackgroundDrawable(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindowStyle();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window win = dialog.getWindow();
            if (win != null) {
                WindowManager.LayoutParams lp = win.getAttributes();
                if (lp != null) {
                    lp.windowAnimations = MenuIds.dialogAnimation;
                }
            }
        }
        DialogCallbacks it = this.listener;
        if (it != null) {
            it.onDialogCreated("item_dialog");
        }
    }
}
