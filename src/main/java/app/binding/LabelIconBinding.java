/*
 * Binds the label_icon layout: a TextView and an ImageView inside a ConstraintLayout root exposed
 * by getRoot. inflate creates the view, optionally attaches it and passes it to bind. bind
 * requires both children and throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class LabelIconBinding {
    private final ConstraintLayout rootView;
    public final ImageView iconImage;
    public final TextView labelText;

    private LabelIconBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText, @NonNull ImageView iconImage) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.iconImage = iconImage;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LabelIconBinding bind(@NonNull View rootView) {
        int id;
        // The label is looked up before the icon, so when both are absent the message names
        // label_text.
        id = ViewIds.label_text;
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText != null) {
            id = ViewIds.label_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                // The root is cast only once both children are found. A non-ConstraintLayout root
                // throws ClassCastException at this point.
                return new LabelIconBinding((ConstraintLayout) rootView, labelText, iconImage);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LabelIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout constant shares its name with the ViewIds.label_icon view id, but the two
        // live in different id classes. Inflating unattached keeps the returned view as the
        // layout's own root.
        View root = inflater.inflate(LayoutIds.label_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
