/*
 * Wraps the concession-pax layout so callers reach its selector, toggle and anchor views through
 * typed fields. inflate builds the view tree from LayoutIds.concessionPax and hands it to bind.
 * bind looks up each required child by ID, throws on the first one that is absent, and otherwise
 * captures them all in one immutable instance whose root is a ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import com.dalrotia.mdp.uiKitCommon.toggleview.ToggleView;
import com.dalrotia.mdp.uikit.concessionPaxSelector.ConcessionPaxSelector;

public final class ConcessionPaxBinding {
    private final ConstraintLayout rootView;

    public final ConcessionPaxSelector selector;

    /**
     * Same object as the root view; bind fills it by casting rootView, not by an ID lookup.
     */
    public final ConstraintLayout layout;

    public final ToggleView toggle;

    public final View anchor;

    private ConcessionPaxBinding(ConstraintLayout rootView, ConcessionPaxSelector selector,
                                 ConstraintLayout layout, ToggleView toggle, View anchor) {
        this.rootView = rootView;
        this.selector = selector;
        this.layout = layout;
        this.toggle = toggle;
        this.anchor = anchor;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ConcessionPaxBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets the parent supply layout params
        // while attachment stays the caller's choice; parent must be non-null when attachToParent
        // is true, or addView throws.
        View root = inflater.inflate(LayoutIds.concessionPax, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConcessionPaxBinding bind(View rootView) {
        int id;

        missingId: {
            id = ViewIds.concessionPaxSelector;
            ConcessionPaxSelector selector = ViewBindings.findChildViewById(rootView, id);
            if (selector == null) {
                break missingId;
            }

            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = ViewIds.concessionPaxToggle;
            ToggleView toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = ViewIds.concessionPaxAnchor;
            View anchor = ViewBindings.findChildViewById(rootView, id);
            if (anchor == null) {
                break missingId;
            }

            return new ConcessionPaxBinding((ConstraintLayout) rootView, selector, layout, toggle, anchor);
        }
        // Reached only through a break, and id still holds the last ID assigned: if the selector
        // exists but the toggle is missing, the message names the resource for
        // ViewIds.concessionPaxToggle.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
