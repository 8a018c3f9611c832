/*
 * Binds the detail-list layout: a ConstraintLayout root holding a nested content layout, title,
 * subtitle, icon, arrow, badge, a RecyclerView and a footer. inflate creates the tree from
 * LayoutIds.detailList and passes it to bind. bind checks every required child in a fixed order,
 * then either returns one instance holding them all or throws for the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class DetailListBinding {
    private final ConstraintLayout rootView;

    /**
     * Refers to the root itself, filled by a cast in bind, so it is the same object getRoot
     * returns.
     */
    public final ConstraintLayout layout;

    public final ConstraintLayout contentLayout;

    public final TextView title;

    public final ImageView icon;

    public final TextView subtitle;

    public final ImageView arrow;

    public final ImageView badge;

    public final RecyclerView list;

    public final TextView footer;

    private DetailListBinding(ConstraintLayout rootView, ConstraintLayout layout,
                              ConstraintLayout contentLayout, TextView title, ImageView icon,
                              TextView subtitle, ImageView arrow, ImageView badge, RecyclerView list,
                              TextView footer) {
        this.rootView = rootView;
        this.layout = layout;
        this.contentLayout = contentLayout;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.arrow = arrow;
        this.badge = badge;
        this.list = list;
        this.footer = footer;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DetailListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot is false, so the inflater only borrows parent's layout params; addView then
        // attaches on request, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.detailList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DetailListBinding bind(View rootView) {
        int id;

        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException rather than the missing-ID error below.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            // Each lookup assigns id first, so a break leaves the failed ID in id for the error
            // message.
            id = ViewIds.detailContentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = ViewIds.detailTitle;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ViewIds.detailIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ViewIds.detailSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ViewIds.detailArrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = ViewIds.detailBadge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            // ViewIds.detailList is the view ID of the RecyclerView, separate from
            // LayoutIds.detailList, which inflates the whole layout.
            id = ViewIds.detailList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ViewIds.detailFooter;
            TextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            return new DetailListBinding((ConstraintLayout) rootView, layout, contentLayout, title, icon,
                    subtitle, arrow, badge, list, footer);
        }
        // Reached only by a break; for example, if the arrow is absent, the content layout, title,
        // icon and subtitle have already passed and id equals ViewIds.detailArrow, whose resource
        // name ends the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
