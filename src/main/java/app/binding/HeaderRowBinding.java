/*
 * Binds the header row layout, whose root ConstraintLayout holds title, subtitle, left and right
 * text views and a Guideline. bind finds the five children by id in a fixed order and stops at the
 * first null. rowLayout is the root cast rather than a child, so it is the same view as getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.ids.ColorIds;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class HeaderRowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The Guideline is required like the text views, so a layout without this id makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final ConstraintLayout rowLayout;

  private HeaderRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull Guideline guideline, @NonNull TextView leftText,
      @NonNull TextView rightText, @NonNull ConstraintLayout rowLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.guideline = guideline;
    this.leftText = leftText;
    this.rightText = rightText;
    this.rowLayout = rowLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. attachToParent decides below whether the root is added, and a
    // null parent with attachToParent true fails in addView.
    View root = inflater.inflate(ColorIds.header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = ViewIds.header_row_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.header_row_subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.header_row_guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = ViewIds.header_row_left_text;
      TextView leftText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = ViewIds.header_row_right_text;
      TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // Not looked up by id: the root is cast, because the lookup covers descendants only. After
      // this step no check can break out, so the binding is built.
      ConstraintLayout rowLayout = (ConstraintLayout) rootView;

      return new HeaderRowBinding((ConstraintLayout) rootView, titleText, subtitleText, guideline,
          leftText, rightText, rowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name of the first id whose view was null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
