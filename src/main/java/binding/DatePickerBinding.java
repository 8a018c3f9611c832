/*
 * Gives typed access to the date_picker layout: a departure container with its title and date
 * text, and a return container with the same pair. inflate builds the tree and hands its root to
 * bind. bind checks the six children in field order and either returns the binding or throws
 * naming the first id it could not find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding of the layout date_picker.
 */
public final class DatePickerBinding {
  /**
   * Typed LinearLayout, but bind casts the root only after all six lookups pass, so a missing
   * child is reported before a wrong root type.
   */
  private final LinearLayout rootView;

  public final FrameLayout departureContainer;

  public final TextView departureTitleText;

  public final TextView departureDateText;

  public final FrameLayout returnContainer;

  public final TextView returnTitleText;

  public final TextView returnDateText;

  private DatePickerBinding(LinearLayout rootView, FrameLayout departureContainer,
      TextView departureTitleText, TextView departureDateText, FrameLayout returnContainer,
      TextView returnTitleText, TextView returnDateText) {
    this.rootView = rootView;
    this.departureContainer = departureContainer;
    this.departureTitleText = departureTitleText;
    this.departureDateText = departureDateText;
    this.returnContainer = returnContainer;
    this.returnTitleText = returnTitleText;
    this.returnDateText = returnDateText;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attach set to false lets its layout parameters apply. The view is added
   * before bind, so a failed bind leaves it attached, and attachToParent true with a null parent
   * throws at addView.
   */
  public static DatePickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: without returnContainer, id equals ViewIds.returnContainer at the break,
   * returnTitleText and returnDateText are never looked up, and the message names returnContainer.
   */
  public static DatePickerBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.departureContainer;
      FrameLayout departureContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (departureContainer == null) {
        break missingId;
      }

      id = ViewIds.departureTitleText;
      TextView departureTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (departureTitleText == null) {
        break missingId;
      }

      id = ViewIds.departureDateText;
      TextView departureDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (departureDateText == null) {
        break missingId;
      }

      id = ViewIds.returnContainer;
      FrameLayout returnContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (returnContainer == null) {
        break missingId;
      }

      id = ViewIds.returnTitleText;
      TextView returnTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (returnTitleText == null) {
        break missingId;
      }

      id = ViewIds.returnDateText;
      TextView returnDateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (returnDateText == null) {
        break missingId;
      }

      return new DatePickerBinding((LinearLayout) rootView,
          departureContainer, departureTitleText, departureDateText, returnContainer,
          returnTitleText, returnDateText);
    }
    // Reached only through a break, so id names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
