/*
 * Builds a list of cabin classes from its arguments and reports the tapped row to the host.
 * newInstance puts the cabin list, the passenger list and the current selection into the arguments
 * Bundle and keeps the DialogCallbacks in a field. onCreateView inflates the binding, and
 * onViewCreated turns the arguments into a CabinListAdapter whose callback leads to
 * finishWithSelection. onStart sizes and places the window. The host gets onDialogCreated from
 * onActivityCreated and onDialogReady once the list is wired, both tagged "cabin_dialog".
 */
package app.cabin;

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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CabinDialogBinding;
import app.booking.CabinObject;
import app.booking.PaxObject;
import app.callbacks.DialogCallbacks;
import app.config2.AppDataStore;
import app.ids.StyleIds;
import app.style.TextStyler;

import kotlin.Unit;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/*

Bottom dialog for picking a cabin class; the choice is sent back to the target fragment.
 */

public final class CabinDialogFragment extends androidx.fragment.app.DialogFragment {

    /**
     * Single static instance of the factory holder, so callers write
     * CabinDialogFragment.Companion.newInstance(...).
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Set only by newInstance and never stored in the arguments, so an instance built any other
     * way has it null; that is why each use is null-checked.
     */
    private DialogCallbacks fragmentCallbacks;


    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    private CabinDialogBinding binding;

    /**
     * Assigned in onViewCreated; until then getCabinListAdapter throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    public CabinListAdapter cabinListAdapter;

    public RecyclerView cabinListView;

    public TextView cabinHeader;


    /**
     * binding is assigned in onCreateView and cleared in onDestroyView, so call this only between the two.
     */
    private CabinDialogBinding getBinding() {
        CabinDialogBinding cabinDialogBinding = this.binding;
        Intrinsics.checkNotNull(cabinDialogBinding);
        return cabinDialogBinding;
    }

 private final void configureWindow() {
    // getDialog() or its window can be null, and then nothing is changed.
    Dialog dialog = getDialog();
    if (dialog != null) {
        Window window = dialog.getWindow();
        if (window != null) {
            // 80 is Gravity.BOTTOM. Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the
            // dialog spans the full width at the foot of the screen and is as tall as its content.
            // The null drawable leaves no window background behind the layout.
            window.setGravity(80);
            window.setLayout(-1, -2);
            window.setBackgroundDrawable(null);
        }
    }
}

 private final void finishWithSelection(int selected) {

     Intent intent = new Intent();
     intent.putExtra("selection_key", selected);
     Fragment target = getTargetFragment();
     if (target != null) {
         // -1 is Activity.RESULT_OK, and the extra under "selection_key" carries the chosen row
         // index. With no target the result is dropped, but dismiss() still runs.
         target.onActivityResult(getTargetRequestCode(), -1, intent);
     }
     dismiss();

}


    @Override  // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog1 = getDialog();
        if (dialog1 != null) {
            Window it = dialog1.getWindow();
            if (it != null) {
                WindowManager.LayoutParams attrs = it.getAttributes();
                if (attrs != null) {
                    // Sets the enter and exit animation style before onStart shows the dialog.
                    attrs.windowAnimations = StyleIds.dialogAnimation;
                }
            }
        }
        // Read into a local, so the null check and the call use the same reference.
        DialogCallbacks dialogCallbacks = fragmentCallbacks;
        if (dialogCallbacks != null) {
            dialogCallbacks.onDialogCreated("cabin_dialog");
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the framework adds the returned root to the container
        // itself.
        this.binding=CabinDialogBinding.inflate(inflater, viewGroup, false);
        CabinDialogBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ConstraintLayout constraintLayout = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
        return constraintLayout;
    }

    @Override  // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Leaves no reference to the inflated views once onDestroyView has run.
        this.binding = null;
    }

    @Override  // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        configureWindow();
    }

    @Override  // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedState);

        // Copies the binding's views into the public fields that the getters below read.
        RecyclerView recyclerView = getBinding().cabinListView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.cabinListView");
        setCabinListView(recyclerView);
        TextView textView = getBinding().cabinHeader;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.cabinHeader");
        setCabinHeader(textView);
        // The header text is looked up in AppDataStore by key, not taken from Android resources.
        getCabinHeader().setText(AppDataStore.shared.getString("tx_merciapps_select_class"));

        TextStyler.applyStyle(getCabinHeader(),"list3TitleText", getContext());
        // Only a GradientDrawable background is recoloured; any other background, or none, is left
        // as it is. parseThemeColor returns 0, which is fully transparent, when the key has no
        // configured color.
        Drawable drawable1 = getCabinHeader().getBackground();
        GradientDrawable drawable2=null;
        if(drawable1 instanceof GradientDrawable){
            drawable2 = (GradientDrawable)drawable1;
        }
        if (drawable2 != null) {
            drawable2.setColor(ColorUtilKt.parseThemeColor("list3TitleBg"));
        }
        Bundle bundle=getArguments();

        // Without arguments no adapter is created, and getCabinListAdapter a few lines down then
        // throws; newInstance always sets them.
        if(bundle != null){

           // The stored "selection" becomes the adapter's marked row. The lambda is a Kotlin
           // Function1, so it must return Unit.INSTANCE. A tap on an enabled row sends its
           // position to finishWithSelection, which delivers it and dismisses.
           setCabinListAdapter(new CabinListAdapter(getActivity(),bundle.getParcelableArrayList("cabin_list_key"),bundle.getParcelableArrayList("pax_list_key"),bundle.getInt("selection"),selection -> {
               finishWithSelection(selection);
               return Unit.INSTANCE;
           }));

        }
        getCabinListView().setBackgroundColor(ColorUtilKt.parseThemeColor("list3SelectedBg"));
        getCabinListView().setAdapter(getCabinListAdapter());
        getCabinListView().setLayoutManager(new LinearLayoutManager(getContext()));

        // Sent only after the list has its adapter and its layout manager.
        if(this.fragmentCallbacks != null){
            this.fragmentCallbacks.onDialogReady("cabin_dialog");
        }


    }

    public final TextView getCabinHeader() {
        TextView textView = this.cabinHeader;
        if (textView != null) {
            return textView;
        }
        // throwUninitializedPropertyAccessException always throws, so the return after it is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("cabinHeader");
        return null;
    }

    public final CabinListAdapter getCabinListAdapter() {
        CabinListAdapter cabinListAdapter = this.cabinListAdapter;
        if (cabinListAdapter != null) {
            return cabinListAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cabinListAdapter");
        return null;
    }

    public final RecyclerView getCabinListView() {
        RecyclerView recyclerView = this.cabinListView;
        if (recyclerView != null) {
            return recyclerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cabinListView");
        return null;
    }

    public final void setCabinHeader(TextView textView) {
        // Rejects null, so once set the field stays non-null.
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        this.cabinHeader = textView;
    }

    public final void setCabinListAdapter(CabinListAdapter cabinListAdapter) {
        Intrinsics.checkNotNullParameter(cabinListAdapter, "<set-?>");
        this.cabinListAdapter = cabinListAdapter;
    }

    public final void setCabinListView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "<set-?>");
        this.cabinListView = recyclerView;

    }

    public static final class Companion {

        /**
         * The static Companion field creates the instance through this overload, passing null for
         * the unused marker.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * cabinList, paxList and fragmentCallbacks must be non-null or checkNotNullParameter
         * throws. selection is stored under "selection", the key onViewCreated reads back.
         */
        public final  CabinDialogFragment newInstance(ArrayList<CabinObject> cabinList, ArrayList<PaxObject> paxList, int selection, DialogCallbacks fragmentCallbacks) {
            Intrinsics.checkNotNullParameter(cabinList, "cabinList");
            Intrinsics.checkNotNullParameter(paxList, "paxList");
            Intrinsics.checkNotNullParameter(fragmentCallbacks, "fragmentCallbacks");

            CabinDialogFragment dialogFragment = new CabinDialogFragment();
            dialogFragment.fragmentCallbacks = fragmentCallbacks;

            Bundle args = new Bundle();
            args.putParcelableArrayList("cabin_list_key", cabinList);
            args.putParcelableArrayList("pax_list_key", paxList);
            args.putInt("selection", selection);
            dialogFragment.setArguments(args);
            return dialogFragment;
        }

        private Companion() {}

    }





}
