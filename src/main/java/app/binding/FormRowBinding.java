/*
 * Binds the form_row layout, whose ConstraintLayout root holds two icons, a title, an EditText
 * input, a hint, a divider and a LinearLayout of actions. inflate builds the row and passes its
 * root to bind. bind resolves the seven children one after another and stops at the first missing
 * one, throwing a NullPointerException that names it. A returned binding therefore has every
 * public field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;

public final class FormRowBinding {
    private final ConstraintLayout rootView;
    public final LinearLayout actionsLayout;
    public final View divider;
    public final EditText inputField;
    public final ImageView leadingIcon;
    public final TextView hintText;
    public final TextView titleText;
    public final ImageView trailingIcon;

    private FormRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leadingIcon, @NonNull ImageView trailingIcon, @NonNull TextView titleText, @NonNull EditText inputField, @NonNull TextView hintText, @NonNull View divider, @NonNull LinearLayout actionsLayout) {
        this.rootView = rootView;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.titleText = titleText;
        this.inputField = inputField;
        this.hintText = hintText;
        this.divider = divider;
        this.actionsLayout = actionsLayout;
    }

    @NonNull
    public static FormRowBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup. If both form_trailing_icon and form_input are missing,
        // the chain stops at the trailing icon with id left at ViewIds.form_trailing_icon, so the
        // message names that one and never reaches the input.
        int id;
        id = ViewIds.form_leading_icon;
        ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
        if (leadingIcon != null) {
            id = ViewIds.form_trailing_icon;
            ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
            if (trailingIcon != null) {
                id = ViewIds.form_title;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ViewIds.form_input;
                    EditText inputField = ViewBindings.findChildViewById(rootView, id);
                    if (inputField != null) {
                        id = ViewIds.form_hint;
                        TextView hintText = ViewBindings.findChildViewById(rootView, id);
                        if (hintText != null) {
                            id = ViewIds.form_divider;
                            View divider = ViewBindings.findChildViewById(rootView, id);
                            if (divider != null) {
                                id = ViewIds.form_actions;
                                LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
                                if (actionsLayout != null) {
                                    // The root cast comes last. A root of the wrong class is
                                    // reported as ClassCastException only after all seven children
                                    // are found.
                                    return new FormRowBinding((ConstraintLayout) rootView, leadingIcon, trailingIcon, titleText, inputField, hintText, divider, actionsLayout);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup. getResourceName gives the package:type/entry form of
        // the id in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FormRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching the view. That keeps the inflated
        // root as the value handed to bind.
        View root = inflater.inflate(LayoutIds.form_row, parent, false);
        // With true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
