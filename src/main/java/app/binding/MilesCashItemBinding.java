/*
 * Binds the miles_cash_item layout, whose ConstraintLayout root holds a text, a selection icon and
 * a divider container. inflate creates the view tree and passes it to bind. bind resolves the
 * three children in that order and returns a binding only when all are present. A missing one cuts
 * the chain short and is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding of the layout miles_cash_item.
 */
public final class MilesCashItemBinding {
  private final ConstraintLayout rootView;

  public final TextView milesAndCashText;

  public final ImageView milesSelectionIcon;

  /**
   * The divider is typed as FrameLayout, so the view under milesAndCashDivider must be one. A view
   * of any other class fails the cast with ClassCastException instead of producing the
   * missing-view message.
   */
  public final FrameLayout milesAndCashDivider;

  private MilesCashItemBinding(ConstraintLayout rootView, TextView milesAndCashText,
      ImageView milesSelectionIcon, FrameLayout milesAndCashDivider) {
    this.rootView = rootView;
    this.milesAndCashText = milesAndCashText;
    this.milesSelectionIcon = milesSelectionIcon;
    this.milesAndCashDivider = milesAndCashDivider;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MilesCashItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.miles_cash_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MilesCashItemBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.milesAndCashText;
      TextView milesAndCashText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (milesAndCashText == null) {
        break missingId;
      }

      id = ViewIds.milesSelectionIcon;
      ImageView milesSelectionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (milesSelectionIcon == null) {
        break missingId;
      }

      id = ViewIds.milesAndCashDivider;
      FrameLayout milesAndCashDivider = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (milesAndCashDivider == null) {
        break missingId;
      }

      return new MilesCashItemBinding((ConstraintLayout) rootView,
          milesAndCashText, milesSelectionIcon, milesAndCashDivider);
    }
    // A rootView that is not a ViewGroup makes findChildViewById return null at the first lookup,
    // so such input ends here with the message naming milesAndCashText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
