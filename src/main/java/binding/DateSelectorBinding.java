/*
 * Gives typed access to the date_selector layout: its title, its selector and date containers,
 * paired dep and arr date texts with their empty texts, the separators, an empty view and an
 * arrow. inflate builds the tree and passes it to bind. bind checks 15 children in field order and
 * either returns the binding or throws naming the first missing id. Fields are final, and each
 * refers to a view inside the one root.
 */
package binding;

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
 * View binding of the layout date_selector.
 */
public final class DateSelectorBinding {
  /**
   * Cast from the view given to bind only after every child lookup has passed.
   */
  private final ConstraintLayout rootView;

  public final TextView titleView;

  public final ConstraintLayout dateSelectorView;

  public final ConstraintLayout dateLayout;

  public final TextView depDateView;

  public final TextView depMonthYearView;

  public final TextView depDayView;

  public final TextView commaView;

  public final TextView deptEmpty;

  public final FrameLayout dateHyphen;

  public final TextView arrDateView;

  public final TextView arrMonthYearView;

  public final TextView arrDayView;

  public final TextView arrEmpty;

  public final TextView emptyView;

  public final ImageView arrowView;

  private DateSelectorBinding(ConstraintLayout rootView, TextView titleView,
      ConstraintLayout dateSelectorView, ConstraintLayout dateLayout, TextView depDateView,
      TextView depMonthYearView, TextView depDayView, TextView commaView, TextView deptEmpty,
      FrameLayout dateHyphen, TextView arrDateView, TextView arrMonthYearView, TextView arrDayView,
      TextView arrEmpty, TextView emptyView, ImageView arrowView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.dateSelectorView = dateSelectorView;
    this.dateLayout = dateLayout;
    this.depDateView = depDateView;
    this.depMonthYearView = depMonthYearView;
    this.depDayView = depDayView;
    this.commaView = commaView;
    this.deptEmpty = deptEmpty;
    this.dateHyphen = dateHyphen;
    this.arrDateView = arrDateView;
    this.arrMonthYearView = arrMonthYearView;
    this.arrDayView = arrDayView;
    this.arrEmpty = arrEmpty;
    this.emptyView = emptyView;
    this.arrowView = arrowView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses parent only for layout parameters during inflation, then adds the view when
   * attachToParent is true. Because this happens before bind, a bind failure leaves the new view
   * attached, and a null parent with attachToParent true throws NullPointerException at addView.
   */
  public static DateSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.date_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if arrDateView is missing, the tenth lookup breaks with id set to
   * ViewIds.arrDateView, the five lookups after it are skipped, and the exception names
   * arrDateView.
   */
  public static DateSelectorBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      // A rootView that is not a ViewGroup makes findChildViewById return null here, so the error
      // names titleView whatever the layout holds.
      id = ViewIds.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Looked up from rootView like every other view, so how the found views nest inside each
      // other does not affect the search, only that they lie below the root.
      id = ViewIds.dateSelectorView;
      ConstraintLayout dateSelectorView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateSelectorView == null) {
        break missingId;
      }

      id = ViewIds.dateLayout;
      ConstraintLayout dateLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = ViewIds.depDateView;
      TextView depDateView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (depDateView == null) {
        break missingId;
      }

      id = ViewIds.depMonthYearView;
      TextView depMonthYearView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (depMonthYearView == null) {
        break missingId;
      }

      id = ViewIds.depDayView;
      TextView depDayView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (depDayView == null) {
        break missingId;
      }

      id = ViewIds.commaView;
      TextView commaView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commaView == null) {
        break missingId;
      }

      id = ViewIds.deptEmpty;
      TextView deptEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deptEmpty == null) {
        break missingId;
      }

      // The cast checks the found view's type. If this id sat on a view that is not a FrameLayout,
      // bind would throw ClassCastException here instead of the missing-view exception.
      id = ViewIds.dateHyphen;
      FrameLayout dateHyphen = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateHyphen == null) {
        break missingId;
      }

      id = ViewIds.arrDateView;
      TextView arrDateView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arrDateView == null) {
        break missingId;
      }

      id = ViewIds.arrMonthYearView;
      TextView arrMonthYearView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arrMonthYearView == null) {
        break missingId;
      }

      id = ViewIds.arrDayView;
      TextView arrDayView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arrDayView == null) {
        break missingId;
      }

      id = ViewIds.arrEmpty;
      TextView arrEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arrEmpty == null) {
        break missingId;
      }

      id = ViewIds.emptyView;
      TextView emptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.arrowView;
      ImageView arrowView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      // Reached only once all 15 lookups have returned non-null, so no field of the binding is
      // null. The many adjacent TextView arguments must stay in constructor order, because
      // swapping two would still type-check.
      return new DateSelectorBinding((ConstraintLayout) rootView,
          titleView, dateSelectorView, dateLayout, depDateView,
          depMonthYearView, depDayView, commaView, deptEmpty,
          dateHyphen, arrDateView, arrMonthYearView, arrDayView,
          arrEmpty, emptyView, arrowView);
    }
    // getResourceName maps the id to its package:type/entry name. It runs only after a break, so
    // id was set by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
