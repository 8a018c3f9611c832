/*
 * Shows the stored recent searches in a dialog and hands the one the user taps back to the caller.
 * The factory wires in the dialog callbacks and the selection function. onCreate keeps the context
 * and onCreateView inflates the binding. onViewCreated looks up the header and list, sets up the
 * close icon and creates a RecentSearchService; the service reads the saved searches and later
 * calls showRecentSearches and refreshAdapter, and onStart asks it to refresh its missing-image
 * check. The header, list, safeContext and service fields are filled during these lifecycle steps,
 * so their getters throw if used earlier.
 */
package recentsearch;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecentSearchDialogBinding;
import app.booking.SearchData;
import app.callbacks.DialogCallbacks;
import app.config2.AppDataStore;
import app.ids.LayoutIds;
import app.ids.MenuIds;
import app.ids.StringIds;
import app.search.SearchManagement;
import app.style.TextStyler;
import app.util.ContextUtilsKt;

import kotlin.Unit;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecentSearchDialog extends DialogFragment {
    /**
     * Shared factory instance; creating the dialog through it is what attaches callbacks and the
     * selection function, since the no-argument constructor leaves both null.
     */
    public static final RecentSearchDialogFactory companion = new RecentSearchDialogFactory(null);
    /**
     * Optional; when null, the created and ready notifications are skipped.
     */
    private DialogCallbacks callbacks;
    private Function1<? super SearchData, Unit> onSearchSelected;
    private RecentSearchDialogBinding binding;
    public PageHeader pageHeader;
    public RecyclerView recyclerView;
    private RecentSearchAdapter adapter;
    public Context safeContext;
    private RecentSearchService service;

    public static final class RecentSearchDialogFactory {
        private RecentSearchDialogFactory() {
        }

        /**
         * Public constructor whose marker argument is ignored; it only delegates to the private
         * one.
         */
        public RecentSearchDialogFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Requires non-null callbacks but accepts a null onSearchSelected, in which case a tapped
         * search is reset but not passed on.
         */
        public final RecentSearchDialog create(DialogCallbacks fragmentCallbacks, Function1<? super SearchData, Unit> onSearchSelected) {
            Intrinsics.checkNotNullParameter(fragmentCallbacks, "fragmentCallbacks");
            RecentSearchDialog recentSearchDialog = new RecentSearchDialog();
            recentSearchDialog.setCallbacks(fragmentCallbacks);
            recentSearchDialog.setOnSearchSelected(onSearchSelected);
            return recentSearchDialog;
        }
    }

    /**
     * Close-icon handler: dismisses the dialog when getDialog returns one and does nothing when it
     * returns null.
     */
    private static final void onHeaderIconClicked(RecentSearchDialog recentSearchDialog, View view) {
        Intrinsics.checkNotNullParameter(recentSearchDialog, "this$0");
        Dialog dialog = recentSearchDialog.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Runs after onViewCreated: adjusts the dialog window flags, colors the status bar when a
     * context is attached, then tells the callbacks the dialog is created.
     */
    @Override
    @SuppressLint({"InlinedApi"})
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.addFlags(Integer.MIN_VALUE);
            }
        }
        Context context = getContext();
        if (context != null) {
            ContextUtilsKt.setStatusBarColor2(context, getDialog(), StringIds.recentSearchStatusBar);
        }
        DialogCallbacks dialogCallbacks = this.callbacks;
        if (dialogCallbacks != null) {
            // Uses the same tag string as onDialogReady in onViewCreated.
            dialogCallbacks.onDialogCreated("recent_search_dialog");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The style is applied here so it is in place when the fragment builds its dialog later.
        setStyle(0, MenuIds.recentSearchDialogStyle);
        Context context = getContext();
        // safeContext is assigned only when getContext returns non-null. Until then, getSafeContext takes
        // the throwUninitializedPropertyAccessException path and returns null.
        if (context != null) {
            setSafeContext(context);
        }
        super.onCreate(bundle);
    }

    /**
     * Called by the service once saved searches are parsed; each call builds a new adapter over
     * the given list and replaces the previous one.
     */
    public final void showRecentSearches(ArrayList<SearchData> searchDataList) {
        Intrinsics.checkNotNullParameter(searchDataList, "searchDataList");
        this.adapter = new RecentSearchAdapter(getSafeContext(), searchDataList, new Function1<SearchData, Unit>() {
            @Override
            public Unit invoke(SearchData searchData) {
                handle(searchData);
                return Unit.INSTANCE;
            }

            // Before forwarding, the tapped entry is changed in place: promo and corporate codes
            // become empty, pay-with-miles is cleared and SearchManagement is marked not ready.
            void handle(SearchData recentSearchData) {
                Intrinsics.checkNotNullParameter(recentSearchData, "recentSearchData");
                recentSearchData.setPromoCode("");
                recentSearchData.setCorporateCode("");
                recentSearchData.setPayWithMilesChecked(false);
                SearchManagement.INSTANCE.setReady(false);
                Function1<SearchData, Unit> onSearchSelected = RecentSearchDialog.this.getOnSearchSelected();
                if (onSearchSelected != null) {
                    onSearchSelected.invoke(recentSearchData);
                }
            }
        });
        // The header and list getters throw if onViewCreated has not stored them yet; the service
        // only calls this from its storage callback, which it starts in onViewCreated.
        getPageHeader().getPageHeaderText().setText(AppDataStore.shared.getString("tx_merci_recent_srch"));
        getRecyclerView().setAdapter(this.adapter);
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = RecentSearchDialogBinding.inflate(inflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        TextStyler.applyBackground(root, "pageBg");
        return root;
    }

    public final void setPageHeader(PageHeader pageHeader) {
        Intrinsics.checkNotNullParameter(pageHeader, "<set-?>");
        this.pageHeader = pageHeader;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "<set-?>");
        this.recyclerView = recyclerView;
    }

    public final void setSafeContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.safeContext = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start runs another missing-image check through refresh, for example when the dialog
        // comes back after being stopped.
        RecentSearchService recentSearchService = this.service;
        if (recentSearchService == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recentSearchService");
            recentSearchService = null;
        }
        recentSearchService.refresh();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Copies the bound list and header into the public fields so the getters and
        // showRecentSearches can reach them.
        RecyclerView recyclerView = getBinding().recentSearchList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recentSearchList");
        setRecyclerView(recyclerView);
        PageHeader pageHeader = getBinding().recentSearchHeader;
        Intrinsics.checkNotNullExpressionValue(pageHeader, "binding.recentSearchHeader");
        setPageHeader(pageHeader);
        TextStyler.applyTextStyle(getPageHeader().getPageHeaderText(), "headerText", getContext());
        ImageView pageHeaderIcon = getPageHeader().getPageHeaderIcon();
        // The close icon is shown, and tapping it dismisses the dialog.
        pageHeaderIcon.setVisibility(View.VISIBLE);
        pageHeaderIcon.setImageDrawable(ContextUtilsKt.getDrawable(getSafeContext(), LayoutIds.closeIcon));
        getPageHeader().getPageHeaderIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                RecentSearchDialog.onHeaderIconClicked(RecentSearchDialog.this, clickedView);
            }
        });
        // The service must exist before onStart calls refresh on it.
        this.service = new RecentSearchService(new WeakReference<>(this));
        // Starts the asynchronous read of saved searches; results arrive later through the
        // service's callback, which only acts if this dialog is still reachable.
        this.service.loadFromStorage();
        DialogCallbacks dialogCallbacks = this.callbacks;
        if (dialogCallbacks != null) {
            dialogCallbacks.onDialogReady("recent_search_dialog");
        }
    }

    /**
     * Throws if called before onCreateView has inflated the binding.
     */
    private final RecentSearchDialogBinding getBinding() {
        RecentSearchDialogBinding recentSearchDialogBinding = this.binding;
        Intrinsics.checkNotNull(recentSearchDialogBinding);
        return recentSearchDialogBinding;
    }

    /**
     * The cast only narrows the stored wildcard type; any function that accepts a supertype of
     * SearchData also accepts a SearchData.
     */
    @SuppressWarnings("unchecked")
    public final Function1<SearchData, Unit> getOnSearchSelected() {
        return (Function1<SearchData, Unit>) this.onSearchSelected;
    }

    /**
     * Throws an uninitialized-property error while the field is still null; the return null after
     * that call is never reached.
     */
    public final PageHeader getPageHeader() {
        PageHeader pageHeader = this.pageHeader;
        if (pageHeader != null) {
            return pageHeader;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recentSearchHeader");
        return null;
    }

    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            return recyclerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recentSearchList");
        return null;
    }

    /**
     * Same pattern as the other getters: throws when onCreate found no context to store.
     */
    public final Context getSafeContext() {
        Context context = this.safeContext;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("safeContext");
        return null;
    }

    public final void setCallbacks(DialogCallbacks dialogCallbacks) {
        this.callbacks = dialogCallbacks;
    }

    public final void setOnSearchSelected(Function1<? super SearchData, Unit> function1) {
        this.onSearchSelected = function1;
    }

    /**
     * Called from the service's image subscription; does nothing until showRecentSearches has
     * created an adapter, and otherwise redraws every row.
     */
    public final void refreshAdapter() {
        RecentSearchAdapter recentSearchAdapter = this.adapter;
        if (recentSearchAdapter != null) {
            recentSearchAdapter.notifyDataSetChanged();
        }
    }
}
