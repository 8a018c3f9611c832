/*
 * Binds the field_selector layout to three typed fields: an inner ConstraintLayout holder, a title
 * TextView and a FieldSelector. inflate creates the layout and passes its root to bind. bind looks
 * up the three children by id in that order and builds the binding only when all of them exist.
 * The root is cast to ConstraintLayout and kept privately.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;

import androidx.viewbinding.ViewBindings;

public final class FieldSelectorBinding {
  /**
   * This is the outer root. selectorHolder is a separate child found by id, not this view.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout selectorHolder;

  public final TextView selectorTitle;

  public final FieldSelector selectorView;

  /**
   * The parameters are stored under different field names: selectorLayout becomes selectorHolder,
   * selectorLabel becomes selectorTitle, and fieldSelector becomes selectorView.
   */
  private FieldSelectorBinding(ConstraintLayout rootView,
      ConstraintLayout selectorLayout, TextView selectorLabel,
      FieldSelector fieldSelector) {
    this.rootView = rootView;
    this.selectorHolder = selectorLayout;
    this.selectorTitle = selectorLabel;
    this.selectorView = fieldSelector;
  }

  public static FieldSelectorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.field_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FieldSelectorBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.field_selector_layout;
      // findChildViewById searches the root's children, so the holder has to be a child view and
      // cannot be the root itself.
      ConstraintLayout selectorLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectorLayout == null) {
        break missingId;
      }

      id = ViewIds.field_selector_label;
      TextView selectorLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectorLabel == null) {
        break missingId;
      }

      id = ViewIds.field_selector;
      FieldSelector fieldSelector = (FieldSelector) ViewBindings.findChildViewById(rootView, id);
      if (fieldSelector == null) {
        break missingId;
      }

      // The root cast runs last, only after all three lookups succeed, so a root of the wrong type
      // throws a ClassCastException here.
      return new FieldSelectorBinding((ConstraintLayout) rootView, selectorLayout, selectorLabel,
          fieldSelector);
    }
    // For example, when field_selector_label is absent, the holder was found, id holds the label
    // constant, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
