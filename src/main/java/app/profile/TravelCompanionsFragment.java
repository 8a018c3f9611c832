package app.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.binding.PageHeaderBinding;
import app.callbacks.DialogCallbacks;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows only the page header layout. After layout its one task is to report "TRAVEL_COMPANIONS" to
 * the callback.
 */
public final class TravelCompanionsFragment extends Fragment {

    public static final Companion Companion = new Companion(null);

    /** Companion.create for Kotlin callers, to whom the name Companion means the nested class. */
    public static TravelCompanionsFragment newInstance(DialogCallbacks callback) {
        return Companion.create(callback);
    }
    private DialogCallbacks pageTracker;
    private Context localContext;
    private PageHeaderBinding binding;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The callback is held only in a field, so an instance the framework recreates has none
         * and stays silent.
         */
        public final TravelCompanionsFragment create(DialogCallbacks callback) {
            TravelCompanionsFragment fragment = new TravelCompanionsFragment();
            fragment.pageTracker = callback;
            return fragment;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = getContext();
        if (context != null) {
            this.localContext = context;
        }
        // attachToRoot is false because the fragment returns the root for the container to attach.
        this.binding = PageHeaderBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Skipped when the fragment was built without create or was recreated by the framework.
        DialogCallbacks dialogCallbacks = this.pageTracker;
        if (dialogCallbacks != null) {
            dialogCallbacks.onDialogReady("TRAVEL_COMPANIONS");
        }
    }


    private final PageHeaderBinding getBinding() {
        PageHeaderBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        return binding2;
    }
}
