/*
 * Binds a row layout with a divider and two text views under a ConstraintLayout root. inflate
 * builds it from LayoutIds.simple_row and passes it to bind, which looks up all three children,
 * throws on the first one absent, and then stores the root in both root and container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding for a simple row layout.
 */
public final class SimpleRowBinding {

    private final ConstraintLayout root;

    /**
     * Typed as plain View, so any view class under ViewIds.rowDivider passes the lookup.
     */
    public final View divider;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ConstraintLayout container;  // the root view itself

    private SimpleRowBinding(ConstraintLayout root, View divider, TextView titleText, TextView subtitleText, ConstraintLayout container) {
        this.root      = root;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
    }

    public static SimpleRowBinding bind(View view) {
        View dividerView = ViewBindings.findChildViewById(view, ViewIds.rowDivider);
        // The two text lookups cast their generic results on assignment, so a non-TextView under
        // rowTitle or rowSubtitle throws ClassCastException before any null check.
        TextView titleTextView = ViewBindings.findChildViewById(view, ViewIds.rowTitle);
        TextView subtitleTextView = ViewBindings.findChildViewById(view, ViewIds.rowSubtitle);

        // Checks come after all three lookups. If both rowTitle and rowSubtitle are absent, only
        // rowTitle is reported, because its check comes first.
        if (dividerView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.rowDivider));
        }
        if (titleTextView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.rowTitle));
        }
        if (subtitleTextView == null) {
            throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(ViewIds.rowSubtitle));
        }

        // The root is cast after the checks, so an absent child is reported before a root of the
        // wrong class.
        return new SimpleRowBinding((ConstraintLayout) view, dividerView, titleTextView, subtitleTextView, (ConstraintLayout) view);
    }

    public static SimpleRowBinding inflate(LayoutInflater inflater, ViewGroup container,
                                           boolean attachToRoot) {
        // Passing false makes the inflater return the layout root. When attachToRoot is true,
        // container must be non-null for addView.
        View root = inflater.inflate(LayoutIds.simple_row, container, false);
        if (attachToRoot) {
            container.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
