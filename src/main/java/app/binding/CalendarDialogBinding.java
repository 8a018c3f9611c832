/*
 * Binds the calendar dialog layout, whose root is a RelativeLayout, to thirteen typed child
 * references. These cover the header, calendar and date picker, the price labels and
 * currency/miles choice, and the bottom bar with its done button. inflate builds the tree,
 * optionally adds it to parent, and calls bind. bind checks each id in a fixed order and stops at
 * the first one missing, so a binding is returned only when all thirteen views are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.calendarkit.calendar.CalendarPickerView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.datepicker.DatePicker;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

/**
 * View binding of the layout calendar_dialog.
 */
public final class CalendarDialogBinding {
  /**
   * Unlike the other fields, the root is not looked up; it is the view passed to bind, cast to
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout calendarLayout;

  public final PageHeader calendarHeader;

  public final CalendarPickerView calendarView;

  public final DatePicker datePicker;

  public final TextView priceText;

  public final TextView fromLabel;

  public final TextView oneWayPriceLabel;

  /**
   * This field holds a RadioGroup, not a RadioButton; the two RadioButton fields below are found
   * separately by their own ids.
   */
  public final RadioGroup priceInfoRadioButton;

  public final RadioButton currencyRadioButton;

  public final RadioButton milesRadioButton;

  public final ConstraintLayout priceContainer;

  public final ConstraintLayout calendarBottomBar;

  public final ActionButton calendarDoneButton;

  private CalendarDialogBinding(RelativeLayout rootView, RelativeLayout calendarLayout,
      PageHeader calendarHeader, CalendarPickerView calendarView, DatePicker datePicker,
      TextView priceText, TextView fromLabel, TextView oneWayPriceLabel,
      RadioGroup priceInfoRadioButton, RadioButton currencyRadioButton,
      RadioButton milesRadioButton, ConstraintLayout priceContainer,
      ConstraintLayout calendarBottomBar, ActionButton calendarDoneButton) {
    this.rootView = rootView;
    this.calendarLayout = calendarLayout;
    this.calendarHeader = calendarHeader;
    this.calendarView = calendarView;
    this.datePicker = datePicker;
    this.priceText = priceText;
    this.fromLabel = fromLabel;
    this.oneWayPriceLabel = oneWayPriceLabel;
    this.priceInfoRadioButton = priceInfoRadioButton;
    this.currencyRadioButton = currencyRadioButton;
    this.milesRadioButton = milesRadioButton;
    this.priceContainer = priceContainer;
    this.calendarBottomBar = calendarBottomBar;
    this.calendarDoneButton = calendarDoneButton;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CalendarDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root. The explicit addView
    // then attaches when requested, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.calendar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CalendarDialogBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      // Lookup order decides the reported view: if both calendarLayout and datePicker are absent,
      // the message names calendarLayout because it is checked first.
      id = ViewIds.calendarLayout;
      RelativeLayout calendarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = ViewIds.calendarHeader;
      PageHeader calendarHeader = (PageHeader) ViewBindings.findChildViewById(rootView, id);
      if (calendarHeader == null) {
        break missingId;
      }

      id = ViewIds.calendarView;
      CalendarPickerView calendarView = (CalendarPickerView) ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = ViewIds.datePicker;
      // Each cast assumes the found view has exactly this class or a subclass. A different widget
      // under the same id raises ClassCastException rather than the missing-view error.
      DatePicker datePicker = (DatePicker) ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = ViewIds.priceText;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = ViewIds.fromLabel;
      TextView fromLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fromLabel == null) {
        break missingId;
      }

      id = ViewIds.oneWayPriceLabel;
      TextView oneWayPriceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (oneWayPriceLabel == null) {
        break missingId;
      }

      id = ViewIds.priceInfoRadioButton;
      // The group and its two buttons are each looked up from the root, so bind does not check
      // that the buttons sit inside the group.
      RadioGroup priceInfoRadioButton = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (priceInfoRadioButton == null) {
        break missingId;
      }

      id = ViewIds.currencyRadioButton;
      RadioButton currencyRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (currencyRadioButton == null) {
        break missingId;
      }

      id = ViewIds.milesRadioButton;
      RadioButton milesRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (milesRadioButton == null) {
        break missingId;
      }

      id = ViewIds.priceContainer;
      ConstraintLayout priceContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = ViewIds.calendarBottomBar;
      ConstraintLayout calendarBottomBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (calendarBottomBar == null) {
        break missingId;
      }

      id = ViewIds.calendarDoneButton;
      ActionButton calendarDoneButton = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (calendarDoneButton == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the root cast fails if the passed view is
      // not a RelativeLayout.
      return new CalendarDialogBinding((RelativeLayout) rootView,
          calendarLayout, calendarHeader, calendarView, datePicker,
          priceText, fromLabel, oneWayPriceLabel, priceInfoRadioButton,
          currencyRadioButton, milesRadioButton, priceContainer, calendarBottomBar,
          calendarDoneButton);
    }
    // id still holds the failed lookup. So if only calendarDoneButton is missing, twelve views
    // were found and the message names the done button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
