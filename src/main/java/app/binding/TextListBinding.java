/*
 * Binds a ConstraintLayout layout holding a label and a RecyclerView: inflate builds it from
 * LayoutIds.textList, and bind resolves both children, returning a binding or throwing for the
 * missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class TextListBinding {
    private final ConstraintLayout rootView;

    public final TextView label;

    public final RecyclerView list;

    private TextListBinding(ConstraintLayout rootView, TextView label, RecyclerView list) {
        this.rootView = rootView;
        this.label = label;
        this.list = list;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TextListBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        // Passing parent with attachToRoot false keeps its layout params without attaching;
        // addView below attaches only on request and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.textList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TextListBinding bind(View rootView) {
        int id;

        missingId: {
            id = ViewIds.textListLabel;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = ViewIds.textList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only after both lookups succeed, so a missing view
            // is reported before a wrong root type.
            return new TextListBinding((ConstraintLayout) rootView, label, list);
        }
        // id holds whichever ID failed, and it is the label's if both are missing, since the label
        // is checked first.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
