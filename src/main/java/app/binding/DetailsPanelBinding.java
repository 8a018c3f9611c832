/*
 * Binds the details panel layout to its icons, texts, dividers, rows and thumbnail. inflate
 * creates the views and bind resolves eleven child views by id in a fixed order, storing them with
 * the root in final fields. The first null ends the sequence, so the exception names only the
 * earliest missing id even when several are absent. rowTwo is not looked up: it is the root
 * itself, so rowTwo and getRoot() return the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.ColorIds;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class DetailsPanelBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Typed as plain View, so any view class placed under this id in the layout satisfies bind.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ConstraintLayout rowOne;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ConstraintLayout rowTwo;

  @NonNull
  public final ConstraintLayout rowThree;

  private DetailsPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View dividerTop,
      @NonNull ImageView arrowImage, @NonNull ConstraintLayout rowOne, @NonNull TextView labelOne,
      @NonNull TextView valueOne, @NonNull View dividerBottom, @NonNull ImageView thumbnail,
      @NonNull ConstraintLayout rowTwo, @NonNull ConstraintLayout rowThree) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerTop = dividerTop;
    this.arrowImage = arrowImage;
    this.rowOne = rowOne;
    this.labelOne = labelOne;
    this.valueOne = valueOne;
    this.dividerBottom = dividerBottom;
    this.thumbnail = thumbnail;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
  }

  @NonNull
  public static DetailsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach by itself; when attachToParent is true the root is added here, and
    // a null parent then fails in addView.
    View root = inflater.inflate(ColorIds.details_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsPanelBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = ViewIds.details_panel_icon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.details_panel_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.details_panel_subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.details_panel_divider_top;
      // No cast is applied, so this lookup can fail only by returning null.
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = ViewIds.details_panel_arrow;
      ImageView arrowImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = ViewIds.details_panel_row_one;
      ConstraintLayout rowOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = ViewIds.details_panel_label_one;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = ViewIds.details_panel_value_one;
      TextView valueOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = ViewIds.details_panel_divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = ViewIds.details_panel_thumbnail;
      ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, not the root, so the root is taken by
      // cast. If it is not a ConstraintLayout this throws ClassCastException before rowThree is
      // checked.
      ConstraintLayout rowTwo = (ConstraintLayout) rootView;

      id = ViewIds.details_panel_row_three;
      ConstraintLayout rowThree = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      // Example: if thumbnail and rowThree were both absent, the block breaks at thumbnail and the
      // message names only thumbnail's id.
      return new DetailsPanelBinding((ConstraintLayout) rootView, iconImage, titleText, subtitleText,
          dividerTop, arrowImage, rowOne, labelOne, valueOne, dividerBottom, thumbnail, rowTwo,
          rowThree);
    }
    // Resources.getResourceName throws NotFoundException if the id is not a known resource, so the
    // message needs the id to exist in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
