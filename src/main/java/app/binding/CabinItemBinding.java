/*
 * Wraps a cabin_item layout whose root is a ConstraintLayout with no child views referenced;
 * inflate and bind both just produce a binding around that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.ids.LayoutIds;

/**
 * View binding of the layout cabin_item.
 */
public final class CabinItemBinding {
  private final ConstraintLayout rootView;

  private CabinItemBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CabinItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.cabin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CabinItemBinding bind(View rootView) {
    // With no children to look up, the only check is for a null root, which throws with the
    // parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new CabinItemBinding((ConstraintLayout) rootView);
  }
}
