/*
 * Dialog fragment that shows a single list of SuffixItem names under a styled header and returns
 * the index the user taps. The Factory puts the list and the initial selection into the arguments
 * Bundle and keeps the listener on the instance. onCreateView inflates the binding. onViewCreated
 * takes the list view and header from it, builds a SuffixListAdapter whose callback is
 * selectAndDismiss, and attaches that adapter. onStart then sizes and places the window, and
 * onActivityCreated sets the window animation. The listener receives onDialogCreated and
 * onDialogReady, both with the tag "item_dialog".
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

import app.user.model.SuffixItem;

import app.binding.RecyclerBinding2;
import app.callbacks.DialogCallbacks;
import app.config2.AppDataStore;
import app.ids.MenuIds;
import app.style.TextStyler;
import app.text.TextStyles;

/**
 * Bottom-anchored picker dialog for suffix items. The chosen index is sent back to the fragment
 * returned by getTargetFragment() as an Intent extra.
 */
public final class SuffixDialogFragment extends DialogFragment {
    /**
     * Single shared Factory. Callers create the dialog through Companion.newInstance, and the
     * constructor that takes a DefaultConstructorMarker just delegates to the private one.
     */
    public static final Factory Companion = new Factory(null);
    
    /**
     * Non-null from onCreateView onward. getBinding throws NullPointerException if it is called
     * before that.
     */
    private RecyclerBinding2 binding;
    public SuffixListAdapter suffixAdapter;
    public RecyclerView suffixListView;
    public TextView suffixHeader;
    /**
     * Held only on this instance and not in the arguments Bundle. A fragment that the system
     * recreates from its arguments therefore has a null listener and skips both callbacks.
     */
    private DialogCallbacks listener;

    
    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }
        
        /**
         * The keys "item_list_key" and "selection" must match the keys read in onViewCreated. An
         * empty list is accepted and shows only the header, and a selection outside the list marks
         * no row.
         */
        public final SuffixDialogFragment newInstance(ArrayList<SuffixItem> arrayList, int selection, DialogCallbacks listener) {
            Intrinsics.checkNotNullParameter(arrayList, "cabinList");
            SuffixDialogFragment suffixDialogFragment = new SuffixDialogFragment();
            suffixDialogFragment.listener = listener;
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("item_list_key", arrayList);
            bundle.putInt("selection", selection);
            suffixDialogFragment.setArguments(bundle);
            return suffixDialogFragment;
        }
    }

    private final RecyclerBinding2 getBinding() {
        RecyclerBinding2 recyclerBinding2 = this.binding;
        Intrinsics.checkNotNull(recyclerBinding2);
        return recyclerBinding2;
    }

    public final void setSuffixHeader(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.suffixHeader = textView;
    }

    public final TextView getSuffixHeader() {
        TextView textView = this.suffixHeader;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("suffixHeader");
        return null;
    }

    public final void setSuffixAdapter(SuffixListAdapter suffixListAdapter) {
        Intrinsics.checkNotNullParameter(suffixListAdapter, "<set-?>");
        this.suffixAdapter = suffixListAdapter;
    }

    public final SuffixListAdapter getSuffixAdapter() {
        SuffixListAdapter suffixListAdapter = this.suffixAdapter;
        if (suffixListAdapter != null) {
            return suffixListAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("suffixListAdapter");
        return null;
    }

    public final void setSuffixListView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "<set-?>");
        this.suffixListView = recyclerView;
    }

    public final RecyclerView getSuffixListView() {
        RecyclerView recyclerView = this.suffixListView;
        if (recyclerView != null) {
            return recyclerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("suffixListView");
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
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
        setSuffixListView(recyclerView);
        TextView textView = getBinding().actionSheetHeader;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.actionSheetHeader");
        setSuffixHeader(textView);
        getSuffixHeader().setText(AppDataStore.shared.getString("tx_merciapps_loyalty_select_suffix"));
        TextStyler.applyStyle(getSuffixHeader(), "list3TitleText", getContext());
        getSuffixHeader().setBackgroundColor(TextStyles.colorFromName("list3TitleBg"));
        // The adapter is built only when arguments exist. Without them suffixAdapter stays null
        // and getSuffixAdapter below throws UninitializedPropertyAccessException. Every instance
        // built by the Factory has arguments.
        Bundle args = this.getArguments();
        if (args != null) {
            // Function1 bridge: the boxed invoke unboxes the Integer and forwards it to the int
            // overload, which calls selectAndDismiss. A single tap therefore both delivers the
            // result and closes the dialog.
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
            // getActivity() supplies the context that the adapter uses to inflate rows and apply
            // text styles.
            setSuffixAdapter(new SuffixListAdapter(getActivity(), args.getParcelableArrayList("item_list_key"), args.getInt("selection"), function1));
        }
        getSuffixListView().setBackgroundColor(TextStyles.colorFromName("list3SelectedBg"));
        getSuffixListView().setAdapter(getSuffixAdapter());
        // A RecyclerView lays out no rows without a layout manager. It is set here, in the same
        // pass as the adapter, before the list is first drawn.
        getSuffixListView().setLayoutManager(new LinearLayoutManager(getContext()));
        DialogCallbacks it = this.listener;
        if (it != null) {
            // Fires after the list is wired, as opposed to onDialogCreated in onActivityCreated. Both fragments
            // use the same "item_dialog" tag.
            it.onDialogReady("item_dialog");
        }
    }

    /**
     * Delivers the result by calling onActivityResult directly, with result code -1
     * (Activity.RESULT_OK) and the index under "selection_key". dismiss() runs only after that
     * delivery, whether or not a fragment received it.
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
     * Runs from onStart, when the dialog window exists. It sets bottom gravity (80 is
     * Gravity.BOTTOM), full width with wrap-content height (-1 is MATCH_PARENT and -2 is
     * WRAP_CONTENT), and no window background, so only the layout's own background shows. If there
     * is no dialog or window, each step is skipped.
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
