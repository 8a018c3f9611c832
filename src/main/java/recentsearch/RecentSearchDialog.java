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

import bl.x_2;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import nl.l_2;

import ol.DefaultConstructorMarker;
import ol.j_2;

/**
 * Shows stored recent searches; picking one clears its promo, corporate and miles options and
 * passes it to onSearchSelected.
 */
public final class RecentSearchDialog extends DialogFragment {
    public static final RecentSearchDialogFactory companion = new RecentSearchDialogFactory(null);
    private DialogCallbacks callbacks;
    private l_2<? super SearchData, x_2> onSearchSelected;
    private RecentSearchDialogBinding binding;
    public PageHeader pageHeader;
    public RecyclerView recyclerView;
    private RecentSearchAdapter adapter;
    public Context safeContext;
    private RecentSearchService service;

    public static final class RecentSearchDialogFactory {
        private RecentSearchDialogFactory() {
        }

        public RecentSearchDialogFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * callbacks is checked, but onSearchSelected may be null. In that case a picked search is
         * still cleared but forwarded nowhere.
         */
        public final RecentSearchDialog create(DialogCallbacks fragmentCallbacks, l_2<? super SearchData, x_2> onSearchSelected) {
            j_2.f(fragmentCallbacks, "fragmentCallbacks");
            RecentSearchDialog recentSearchDialog = new RecentSearchDialog();
            recentSearchDialog.setCallbacks(fragmentCallbacks);
            recentSearchDialog.setOnSearchSelected(onSearchSelected);
            return recentSearchDialog;
        }
    }

    private static final void onHeaderIconClicked(RecentSearchDialog recentSearchDialog, View view) {
        j_2.f(recentSearchDialog, "this$0");
        Dialog dialog = recentSearchDialog.x6();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public void I4(Bundle bundle) {
        super.I4(bundle);
        Dialog dialog = x6();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Integer.MIN_VALUE is the top bit, 0x80000000, which Android defines as the flag
                // letting a window draw its system bar backgrounds. The status bar colour set next
                // depends on it.
                window.addFlags(Integer.MIN_VALUE);
            }
        }
        Context context = M3();
        if (context != null) {
            ContextUtilsKt.setStatusBarColor2(context, x6(), StringIds.recentSearchStatusBar);
        }
        DialogCallbacks dialogCallbacks = this.callbacks;
        if (dialogCallbacks != null) {
            // Uses the same tag string as onDialogOpened in onViewCreated.
            dialogCallbacks.onDialogShown("recent_search_dialog");
        }
    }

    @Override
    public void O4(Bundle bundle) {
        G6(0, MenuIds.recentSearchDialogStyle);
        Context context = M3();
        // safeContext is assigned only when M3 returns non-null. Until then, getSafeContext takes
        // the j_2.t path and returns null.
        if (context != null) {
            setSafeContext(context);
        }
        super.O4(bundle);
    }

    public final void showRecentSearches(ArrayList<SearchData> searchDataList) {
        j_2.f(searchDataList, "searchDataList");
        // A new adapter is built on every call, and refreshAdapter reaches only the current one.
        this.adapter = new RecentSearchAdapter(getSafeContext(), searchDataList, new l_2<SearchData, x_2>() {
            @Override
            public x_2 k(SearchData searchData) {
                handle(searchData);
                return x_2.a;
            }

            void handle(SearchData recentSearchData) {
                j_2.f(recentSearchData, "recentSearchData");
                // Promo code, corporate code and pay-with-miles are cleared on the passed
                // SearchData itself before it is handed on, so the replayed search carries none of
                // them.
                recentSearchData.setPromoCode("");
                recentSearchData.setCorporateCode("");
                recentSearchData.setPayWithMilesChecked(false);
                // Readiness is reset before onSearchSelected runs.
                SearchManagement.INSTANCE.setReady(false);
                l_2<SearchData, x_2> onSearchSelected = RecentSearchDialog.this.getOnSearchSelected();
                if (onSearchSelected != null) {
                    onSearchSelected.k(recentSearchData);
                }
            }
        });
        getPageHeader().getPageHeaderText().setText(AppDataStore.shared.getString("tx_merci_recent_srch"));
        getRecyclerView().setAdapter(this.adapter);
        getRecyclerView().setLayoutManager(new LinearLayoutManager(M3()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        j_2.f(inflater, "inflater");
        // binding stays null until this point, so getBinding must not be called earlier.
        this.binding = RecentSearchDialogBinding.inflate(inflater, viewGroup, false);
        ConstraintLayout root = getBinding().getRoot();
        j_2.e(root, "binding.root");
        TextStyler.styleBackground(root, "pageBg");
        return root;
    }

    public final void setPageHeader(PageHeader pageHeader) {
        j_2.f(pageHeader, "<set-?>");
        this.pageHeader = pageHeader;
    }

    public final void setRecyclerView(RecyclerView recyclerView) {
        j_2.f(recyclerView, "<set-?>");
        this.recyclerView = recyclerView;
    }

    public final void setSafeContext(Context context) {
        j_2.f(context, "<set-?>");
        this.safeContext = context;
    }

    @Override
    public void l5() {
        super.l5();
        RecentSearchService recentSearchService = this.service;
        if (recentSearchService == null) {
            j_2.t("recentSearchService");
            recentSearchService = null;
        }
        recentSearchService.refresh();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        j_2.f(view, "view");
        super.onViewCreated(view, bundle);
        // recyclerView and pageHeader must be assigned before loadFromStorage below, because its
        // read callback calls showRecentSearches, which reads both through their getters.
        RecyclerView recyclerView = getBinding().recentSearchList;
        j_2.e(recyclerView, "binding.recentSearchList");
        setRecyclerView(recyclerView);
        PageHeader pageHeader = getBinding().recentSearchHeader;
        j_2.e(pageHeader, "binding.recentSearchHeader");
        setPageHeader(pageHeader);
        TextStyler.styleText(getPageHeader().getPageHeaderText(), "headerText", M3());
        ImageView pageHeaderIcon = getPageHeader().getPageHeaderIcon();
        // 0 is View.VISIBLE. The close icon is shown, and tapping it dismisses the dialog.
        pageHeaderIcon.setVisibility(0);
        pageHeaderIcon.setImageDrawable(ContextUtilsKt.getDrawable(getSafeContext(), LayoutIds.closeIcon));
        getPageHeader().getPageHeaderIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                RecentSearchDialog.onHeaderIconClicked(RecentSearchDialog.this, clickedView);
            }
        });
        // The service must exist before l5 calls refresh on it.
        this.service = new RecentSearchService(new WeakReference<>(this));
        this.service.loadFromStorage();
        DialogCallbacks dialogCallbacks = this.callbacks;
        if (dialogCallbacks != null) {
            dialogCallbacks.onDialogOpened("recent_search_dialog");
        }
    }

    private final RecentSearchDialogBinding getBinding() {
        RecentSearchDialogBinding recentSearchDialogBinding = this.binding;
        j_2.c(recentSearchDialogBinding);
        return recentSearchDialogBinding;
    }

    /**
     * This is an unchecked cast of the stored ? super SearchData function. It is only invoked with
     * a SearchData.
     */
    @SuppressWarnings("unchecked")
    public final l_2<SearchData, x_2> getOnSearchSelected() {
        return (l_2<SearchData, x_2>) this.onSearchSelected;
    }

    public final PageHeader getPageHeader() {
        PageHeader pageHeader = this.pageHeader;
        if (pageHeader != null) {
            return pageHeader;
        }
        j_2.t("recentSearchHeader");
        return null;
    }

    public final RecyclerView getRecyclerView() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            return recyclerView;
        }
        j_2.t("recentSearchList");
        return null;
    }

    public final Context getSafeContext() {
        Context context = this.safeContext;
        if (context != null) {
            return context;
        }
        j_2.t("safeContext");
        return null;
    }

    public final void setCallbacks(DialogCallbacks dialogCallbacks) {
        this.callbacks = dialogCallbacks;
    }

    public final void setOnSearchSelected(l_2<? super SearchData, x_2> function1) {
        this.onSearchSelected = function1;
    }

    /**
     * Does nothing until showRecentSearches has created an adapter.
     */
    public final void refreshAdapter() {
        RecentSearchAdapter recentSearchAdapter = this.adapter;
        if (recentSearchAdapter != null) {
            recentSearchAdapter.h();
        }
    }
}
