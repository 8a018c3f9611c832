/*
 * Shows the travel companions page from a header-only layout, adding one styled TextView per
 * companion to its content area at run time. onCreateView captures the Context and inflates the
 * binding. onViewCreated calls showCompanions and then notifies the callback. The profile is read
 * from the arguments only inside showCompanions, not kept in a field.
 */
package app.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.binding.PageHeaderBinding;
import app.booking2.PassengerName;
import app.callbacks.DialogCallbacks;
import app.config2.AppDataStore;
import app.ids.LayoutIds;
import app.model2.ProfileData;
import app.style.TextStyler;
import app.util.ContextUtilsKt;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The member's travel companions (of the PROFILE_DATA argument), one line each under the page
 * header. After layout it reports "TRAVEL_COMPANIONS" to the callback.
 */
public final class TravelCompanionsFragment extends Fragment {

    public static final Companion Companion = new Companion(null);

    /** Companion.create for Kotlin callers, to whom the name Companion means the nested class. */
    public static TravelCompanionsFragment newInstance(DialogCallbacks callback) {
        return Companion.create(callback);
    }
    /**
     * Set only through Companion.create; when it is null, the "TRAVEL_COMPANIONS" report is
     * skipped.
     */
    private DialogCallbacks pageTracker;
    private Context localContext;
    private PageHeaderBinding binding;

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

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
        // Not attached here, because the framework adds the returned root to the container.
        this.binding = PageHeaderBinding.inflate(inflater, container, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        showCompanions();
        DialogCallbacks dialogCallbacks = this.pageTracker;
        if (dialogCallbacks != null) {
            dialogCallbacks.onDialogReady("TRAVEL_COMPANIONS");
        }
    }


    /** The header's title and back arrow, then each companion's first and last name. */
    private void showCompanions() {
        PageHeader header = getBinding().pageHeader;
        header.getPageHeaderText().setText(AppDataStore.shared.getLabel("tx_merciapps_travel_companion"));
        TextStyler.applyTextStyle(header.getPageHeaderText(), "headerText", localContext);
        header.getPageHeaderIcon().setImageDrawable(ContextUtilsKt.getDrawable(localContext, LayoutIds.backArrow));
        // requireActivity throws IllegalStateException if the fragment has no activity when the
        // arrow is clicked, rather than silently doing nothing.
        header.getPageHeaderIcon().setOnClickListener(v -> requireActivity().onBackPressed());
        ProfileData profile = getArguments() != null ? (ProfileData) getArguments().getParcelable("PROFILE_DATA") : null;
        // With no profile or no companion list, the header is still set up but no lines are added.
        if (profile == null || profile.getCompanions() == null) {
            return;
        }
        for (PassengerName companion : profile.getCompanions()) {
            // Lines are appended in list order and never removed. Each onCreateView inflates a
            // fresh binding, so lines do not pile up across view recreations.
            TextView line = new TextView(localContext);
            // The two names are joined with one space, so "Ann" and "Lee" give "Ann Lee"; Java
            // string concatenation writes a null part as "null".
            line.setText(companion.getFirstName() + " " + companion.getLastName());
            TextStyler.applyTextStyle(line, "inputText", localContext);
            getBinding().contentLayout.addView(line);
        }
    }

    /**
     * checkNotNull throws a NullPointerException if this runs before onCreateView has set the
     * binding.
     */
    private final PageHeaderBinding getBinding() {
        PageHeaderBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        return binding2;
    }
}
