/*
 * Binds the field_selector_row layout: a LinearLayout root holding a FieldSelector and a separator
 * view. inflate builds the row, optionally adds it to a parent and delegates to bind. bind
 * requires both children and throws naming whichever is missing first. getRoot exposes the
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;

public final class FieldSelectorRowBinding {
    private final LinearLayout rootView;
    public final FieldSelector fieldSelector;
    public final View separator;

    private FieldSelectorRowBinding(@NonNull LinearLayout rootView, @NonNull FieldSelector fieldSelector, @NonNull View separator) {
        this.rootView = rootView;
        this.fieldSelector = fieldSelector;
        this.separator = separator;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FieldSelectorRowBinding bind(@NonNull View rootView) {
        int id;
        // The selector is checked first, so if both views are missing the error names
        // field_selector.
        id = ViewIds.field_selector;
        FieldSelector fieldSelector = ViewBindings.findChildViewById(rootView, id);
        if (fieldSelector != null) {
            id = ViewIds.field_separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator != null) {
                // The cast happens only after both lookups. A root that is not a LinearLayout
                // throws ClassCastException here instead of the missing-view error.
                return new FieldSelectorRowBinding((LinearLayout) rootView, fieldSelector, separator);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FieldSelectorRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the row itself. The addView below attaches it
        // when asked, which requires a non-null parent.
        View root = inflater.inflate(LayoutIds.field_selector_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
