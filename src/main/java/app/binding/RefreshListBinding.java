/*
 * Binds a pull-to-refresh list layout whose root SwipeRefreshLayout holds a LinearLayout, an
 * EmptyView and a RecyclerView. inflate creates the tree from LayoutIds.refresh_list and passes it
 * to bind. bind casts the root, looks up the three children and throws NullPointerException naming
 * the first absent ID, in the order content layout, empty view, list. Callers reach the root both
 * through getRoot and through refreshLayout, which hold the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for a pull-to-refresh list layout.
 */
public final class RefreshListBinding {

    private final SwipeRefreshLayout root;

    public final SwipeRefreshLayout refreshLayout;  // the root view itself

    public final LinearLayout contentLayout;

    public final EmptyView emptyView;

    public final RecyclerView recyclerView;

    private RefreshListBinding(SwipeRefreshLayout root, SwipeRefreshLayout refreshLayout, LinearLayout contentLayout, EmptyView emptyView, RecyclerView recyclerView) {
        this.root      = root;
        this.refreshLayout = refreshLayout;
        this.contentLayout = contentLayout;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    public static RefreshListBinding bind(View view) {
        // The cast runs before the lookups, so a root that is not a SwipeRefreshLayout fails with
        // ClassCastException before any child is checked.
        SwipeRefreshLayout root = (SwipeRefreshLayout) view;
        // Each assignment casts the generic result, so a child of the wrong class under one of
        // these IDs throws ClassCastException here rather than reaching the null checks.
        LinearLayout contentLayoutView = ViewBindings.findChildViewById(view, ViewIds.contentLayout);
        EmptyView emptyViewView = ViewBindings.findChildViewById(view, ViewIds.emptyView);
        RecyclerView listView = ViewBindings.findChildViewById(view, ViewIds.recyclerView);

        if (contentLayoutView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.contentLayout));
        }
        if (emptyViewView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.emptyView));
        }
        if (listView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.recyclerView));
        }

        // The same root value fills both the root and refreshLayout arguments.
        return new RefreshListBinding(root, root, contentLayoutView, emptyViewView, listView);
    }

    public static RefreshListBinding inflate(LayoutInflater inflater, ViewGroup container,
                                             boolean attachToRoot) {
        // Passing false keeps the inflater from attaching the view, so bind receives the layout
        // root rather than container. container may be null only when attachToRoot is false.
        View root = inflater.inflate(LayoutIds.refresh_list, container, false);
        if (attachToRoot) {
            container.addView(root);
        }
        return bind(root);
    }

    public SwipeRefreshLayout getRoot() {
        return root;
    }
}
