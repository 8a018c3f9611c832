/*
 * Binds the upgrade_dialog layout: a ConstraintLayout root, a nested ConstraintLayout, two
 * TextViews and an ActionButton. inflate inflates the layout detached, adds the root to parent
 * when asked and binds it. bind looks up the four children in order and throws naming the first
 * one missing. Otherwise it returns a holder whose fields never change.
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
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

/**
 * View binding of the layout upgrade_dialog.
 */
public final class UpgradeDialogBinding {
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout, found beneath the root, so it is a different view from the one
   * getRoot returns.
   */
  public final ConstraintLayout mainBackgroundView;

  /**
   * contentTitleTextView and contentTextView share the TextView type, so only their ids in bind
   * keep the two from trading places.
   */
  public final TextView contentTitleTextView;

  public final TextView contentTextView;

  public final ActionButton upgradeButtonView;

  private UpgradeDialogBinding(ConstraintLayout rootView, ConstraintLayout mainBackgroundView,
      TextView contentTitleTextView, TextView contentTextView, ActionButton upgradeButtonView) {
    this.rootView = rootView;
    this.mainBackgroundView = mainBackgroundView;
    this.contentTitleTextView = contentTitleTextView;
    this.contentTextView = contentTextView;
    this.upgradeButtonView = upgradeButtonView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static UpgradeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching. Attaching here would make inflate return parent instead of the new root.
    View root = inflater.inflate(LayoutIds.upgrade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UpgradeDialogBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.mainBackgroundView;
      ConstraintLayout mainBackgroundView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainBackgroundView == null) {
        break missingId;
      }

      id = ViewIds.contentTitleTextView;
      TextView contentTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTitleTextView == null) {
        break missingId;
      }

      id = ViewIds.contentTextView;
      TextView contentTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = ViewIds.upgradeButtonView;
      ActionButton upgradeButtonView = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (upgradeButtonView == null) {
        break missingId;
      }

      return new UpgradeDialogBinding((ConstraintLayout) rootView,
          mainBackgroundView, contentTitleTextView, contentTextView, upgradeButtonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
