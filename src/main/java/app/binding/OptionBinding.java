/*
 * Binds the option layout, whose SquareRelativeLayout root includes an option_content subtree, and
 * exposes that subtree as a nested OptionContentBinding. bind finds the included root by the
 * content id and hands it to OptionContentBinding.bind, which performs its own lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uiKitCommon.squareLayout.SquareRelativeLayout;

/**
 * View binding of the layout option.
 */
public final class OptionBinding {
  private final SquareRelativeLayout rootView;

  public final OptionContentBinding content;

  private OptionBinding(SquareRelativeLayout rootView, OptionContentBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  public static OptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OptionBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.content;
      View contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }
      // A failure inside the nested bind throws from OptionContentBinding with the inner view's
      // name. So an error from this method does not always name the content id.
      OptionContentBinding content = OptionContentBinding.bind(contentRoot);

      return new OptionBinding((SquareRelativeLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
