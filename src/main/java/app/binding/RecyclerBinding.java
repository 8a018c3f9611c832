/*
 * Binds a layout whose ConstraintLayout root holds a single RecyclerView: inflate builds it from
 * LayoutIds.recycler, and bind looks up that one child and throws if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class RecyclerBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView list;

    private RecyclerBinding(ConstraintLayout rootView, RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    public static RecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // Inflates without attaching, so parent only supplies layout params; parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(LayoutIds.recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerBinding bind(View rootView) {
        int id;

        id = ViewIds.recyclerList;
        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
        // With only one required view there is no labeled block: the throw is inline, and the root
        // cast below runs only after the list is found.
        if (list == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new RecyclerBinding((ConstraintLayout) rootView, list);
    }
}
