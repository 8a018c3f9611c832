/*
 * Binds the list_page layout: two RecyclerViews, a PageHeader, a divider and two LinearLayouts
 * under a ConstraintLayout root returned by getRoot. inflate builds the page, attaches it on
 * request and hands the root to bind. bind looks up the six children in a fixed order and stops at
 * the first absent one. It then throws a NullPointerException naming that view's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

public final class ListPageBinding {
    private final ConstraintLayout rootView;
    public final LinearLayout bottomLayout;
    public final View divider;
    public final RecyclerView primaryList;
    public final PageHeader pageHeader;
    public final RecyclerView secondaryList;
    public final LinearLayout toolbarLayout;

    private ListPageBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView primaryList, @NonNull PageHeader pageHeader, @NonNull View divider, @NonNull LinearLayout toolbarLayout, @NonNull RecyclerView secondaryList, @NonNull LinearLayout bottomLayout) {
        this.rootView = rootView;
        this.primaryList = primaryList;
        this.pageHeader = pageHeader;
        this.divider = divider;
        this.toolbarLayout = toolbarLayout;
        this.secondaryList = secondaryList;
        this.bottomLayout = bottomLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListPageBinding bind(@NonNull View rootView) {
        // Each step stores the id before searching, so on failure id is the first view not found.
        // For example, if list_toolbar and list_bottom are both missing, the error names
        // list_toolbar.
        int id;
        id = ViewIds.list_primary;
        // findChildViewById infers its type from the variable, so a view with this id of another
        // class throws ClassCastException instead of returning null.
        RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
        if (primaryList != null) {
            id = ViewIds.list_page_header;
            PageHeader pageHeader = ViewBindings.findChildViewById(rootView, id);
            if (pageHeader != null) {
                id = ViewIds.list_divider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = ViewIds.list_toolbar;
                    LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
                    if (toolbarLayout != null) {
                        id = ViewIds.list_secondary;
                        RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
                        if (secondaryList != null) {
                            id = ViewIds.list_bottom;
                            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                            if (bottomLayout != null) {
                                // Reached only when all six lookups are non-null. The cast can
                                // still fail if the root is not a ConstraintLayout.
                                return new ListPageBinding((ConstraintLayout) rootView, primaryList, pageHeader, divider, toolbarLayout, secondaryList, bottomLayout);
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup. The message holds the package:type/entry name of id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding afterwards keeps the returned view equal to the page root.
        // With a true flag and a null parent, addView would throw.
        View root = inflater.inflate(LayoutIds.list_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
