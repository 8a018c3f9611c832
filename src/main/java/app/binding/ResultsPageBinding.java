/*
 * Binds the results_page layout. Its ConstraintLayout root holds a list container, PageHeader,
 * counter text, PaginationSelector, filter and sort ActionButtons, a ScrollView and a footer
 * ConstraintLayout with its LinearLayout of actions. bind requires all nine descendants, looks
 * them up in a fixed order, and throws a NullPointerException naming the first that is missing.
 * The root is both rootView and pageContainer and is returned by getRoot. inflate produces the
 * tree, optionally attaches it, and routes through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.pagination.PaginationSelector;

public final class ResultsPageBinding {
    private final ConstraintLayout rootView;
    public final TextView counterText;
    public final ActionButton filterButton;
    public final LinearLayout footerActions;
    public final ConstraintLayout footerLayout;
    public final LinearLayout listContainer;
    /**
     * The same object as rootView, not found by id: bind passes the cast root for both.
     */
    public final ConstraintLayout pageContainer;
    public final PageHeader pageHeader;
    public final PaginationSelector paginationSelector;
    public final ScrollView scrollView;
    public final ActionButton sortButton;

    private ResultsPageBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout listContainer, @NonNull ConstraintLayout pageContainer, @NonNull PageHeader pageHeader, @NonNull TextView counterText, @NonNull PaginationSelector paginationSelector, @NonNull ActionButton filterButton, @NonNull ScrollView scrollView, @NonNull ActionButton sortButton, @NonNull ConstraintLayout footerLayout, @NonNull LinearLayout footerActions) {
        this.rootView = rootView;
        this.listContainer = listContainer;
        this.pageContainer = pageContainer;
        this.pageHeader = pageHeader;
        this.counterText = counterText;
        this.paginationSelector = paginationSelector;
        this.filterButton = filterButton;
        this.scrollView = scrollView;
        this.sortButton = sortButton;
        this.footerLayout = footerLayout;
        this.footerActions = footerActions;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ResultsPageBinding bind(@NonNull View rootView) {
        // Written before each lookup and left untouched by the cast. At the throw, it always names
        // the lookup that returned null.
        int id;
        id = ViewIds.results_list_container;
        LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
        if (listContainer != null) {
            // The cast happens right after the first lookup. A root that is not a ConstraintLayout
            // fails here with ClassCastException, before the remaining eight searches.
            ConstraintLayout pageContainer = (ConstraintLayout) rootView;
            id = ViewIds.results_page_header;
            PageHeader pageHeader = ViewBindings.findChildViewById(rootView, id);
            if (pageHeader != null) {
                id = ViewIds.results_counter;
                TextView counterText = ViewBindings.findChildViewById(rootView, id);
                if (counterText != null) {
                    // The chain continues in this order: pagination, filter button, scroll, sort
                    // button, footer, then footer actions. If only the scroll and the footer are
                    // missing, the message names results_scroll.
                    id = ViewIds.results_pagination;
                    PaginationSelector paginationSelector = ViewBindings.findChildViewById(rootView, id);
                    if (paginationSelector != null) {
                        id = ViewIds.results_filter_button;
                        ActionButton filterButton = ViewBindings.findChildViewById(rootView, id);
                        if (filterButton != null) {
                            id = ViewIds.results_scroll;
                            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                            if (scrollView != null) {
                                id = ViewIds.results_sort_button;
                                ActionButton sortButton = ViewBindings.findChildViewById(rootView, id);
                                if (sortButton != null) {
                                    id = ViewIds.results_footer;
                                    // The footer is a descendant ConstraintLayout found by id. It
                                    // is distinct from pageContainer, which is the root.
                                    ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (footerLayout != null) {
                                        id = ViewIds.results_footer_actions;
                                        LinearLayout footerActions = ViewBindings.findChildViewById(rootView, id);
                                        if (footerActions != null) {
                                            // pageContainer appears twice in the argument list,
                                            // filling both rootView and the public pageContainer
                                            // field.
                                            return new ResultsPageBinding(pageContainer, listContainer, pageContainer, pageHeader, counterText, paginationSelector, filterButton, scrollView, sortButton, footerLayout, footerActions);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a package:type/entry string for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ResultsPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach, so it returns the page root instead of the parent.
        // Attaching is then done explicitly below.
        View root = inflater.inflate(LayoutIds.results_page, parent, false);
        if (attachToParent) {
            // Dereferences parent, so a true flag must come with a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }
}
