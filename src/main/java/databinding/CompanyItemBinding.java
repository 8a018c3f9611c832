/*
 * Gives typed access to the two views of the company_item layout. inflate builds it unattached,
 * adds it to parent only when asked and then calls bind. bind looks up companyName and then
 * companyDivider by id, throwing a NullPointerException that names the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding of the layout company_item.
 */
public final class CompanyItemBinding {
  private final ConstraintLayout rootView;

  public final TextView companyName;

  public final FrameLayout companyDivider;

  private CompanyItemBinding(ConstraintLayout rootView, TextView companyName,
      FrameLayout companyDivider) {
    this.rootView = rootView;
    this.companyName = companyName;
    this.companyDivider = companyDivider;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CompanyItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passes false so the view is attached at most once, by the addView below.
    View root = inflater.inflate(LayoutIds.company_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CompanyItemBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.companyName;
      TextView companyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = ViewIds.companyDivider;
      FrameLayout companyDivider = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (companyDivider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new CompanyItemBinding((ConstraintLayout) rootView, companyName, companyDivider);
    }
    // Reached only by a break, with id still naming the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
