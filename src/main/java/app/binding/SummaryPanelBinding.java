/*
 * Binds the summary panel layout, whose root is a LinearLayout, to ten text views, two nested
 * LinearLayouts, a RelativeLayout, a Guideline, a ConstraintLayout and an icon. bind looks up
 * fourteen children by id in a fixed order and passes them with the root to the constructor, which
 * stores them under field names that differ from its parameter names. footerRow is the root
 * itself, so it is the same LinearLayout as getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.ids.ColorIds;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class SummaryPanelBinding {
  /**
   * The root here is a LinearLayout, so bind casts the root to LinearLayout, and a
   * ConstraintLayout root would fail that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView depCode;

  @NonNull
  public final TextView depCity;

  @NonNull
  public final TextView arrCode;

  @NonNull
  public final TextView arrCity;

  @NonNull
  public final LinearLayout summaryRow;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView depDate;

  @NonNull
  public final TextView arrDate;

  @NonNull
  public final TextView depTime;

  @NonNull
  public final TextView arrTime;

  @NonNull
  public final LinearLayout innerRow;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final ConstraintLayout panelLayout;

  @NonNull
  public final ImageView iconImage;

  /**
   * The constructor is private, so bind is its only caller and supplies all sixteen arguments in
   * this order.
   */
  private SummaryPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView amountText, @NonNull TextView totalText,
      @NonNull LinearLayout summaryRow, @NonNull RelativeLayout relativeContainer,
      @NonNull Guideline guideline, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull LinearLayout innerRow,
      @NonNull LinearLayout footerRow, @NonNull ConstraintLayout panelLayout,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    // Fields are filled by position: titleText, subtitleText, amountText and totalText become
    // depCode, depCity, arrCode and arrCity, and labelOne to labelFour become depDate, arrDate,
    // depTime and arrTime.
    this.depCode = titleText;
    this.depCity = subtitleText;
    this.arrCode = amountText;
    this.arrCity = totalText;
    this.summaryRow = summaryRow;
    this.relativeContainer = relativeContainer;
    this.guideline = guideline;
    this.depDate = labelOne;
    this.arrDate = labelTwo;
    this.depTime = labelThree;
    this.arrTime = labelFour;
    this.innerRow = innerRow;
    this.footerRow = footerRow;
    this.panelLayout = panelLayout;
    this.iconImage = iconImage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The view is added below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(ColorIds.summary_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryPanelBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = ViewIds.summary_panel_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.summary_panel_subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.summary_panel_amount;
      TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = ViewIds.summary_panel_total;
      TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = ViewIds.summary_panel_summary_row;
      LinearLayout summaryRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (summaryRow == null) {
        break missingId;
      }

      id = ViewIds.summary_panel_relative_container;
      RelativeLayout relativeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = ViewIds.summary_panel_guideline;
      // The Guideline is required, so a layout without this id makes bind throw before the labels
      // are checked.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.summary_panel_label_one;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ViewIds.summary_panel_label_two;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = ViewIds.summary_panel_label_three;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = ViewIds.summary_panel_label_four;
      TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = ViewIds.summary_panel_inner_row;
      LinearLayout innerRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (innerRow == null) {
        break missingId;
      }

      // Not looked up by id: the root is cast to LinearLayout, so footerRow and getRoot() are the
      // same view. A root of another type throws ClassCastException here, after innerRow was found
      // and before the panel is checked.
      LinearLayout footerRow = (LinearLayout) rootView;

      id = ViewIds.summary_panel_panel;
      // panelLayout is found by id and is a ConstraintLayout descendant, while the root itself
      // stays a LinearLayout.
      ConstraintLayout panelLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = ViewIds.summary_panel_icon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Example: a view found under summary_panel_label_three is passed as labelThree and ends up
      // in the field depTime.
      return new SummaryPanelBinding((LinearLayout) rootView, titleText, subtitleText, amountText,
          totalText, summaryRow, relativeContainer, guideline, labelOne, labelTwo, labelThree,
          labelFour, innerRow, footerRow, panelLayout, iconImage);
    }
    // id holds the id of the lookup that broke out, and its resource name is put into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
