/*
 * Binds an item layout with a SelectableRoundedImageView, several TextViews, an icon, a divider
 * and three LinearLayout groups, all beneath a ConstraintLayout root. bind takes a root that the
 * caller has already inflated. It looks up twelve children by id in a fixed order and stops at the
 * first absent one, throwing with its resource name. When all twelve exist, bind casts the root
 * and builds the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.ViewIds;

import com.joooonho.SelectableRoundedImageView;

import androidx.viewbinding.ViewBindings;

public final class RoundedImageItemBinding {
  /**
   * Set from the root, which is cast in bind after all twelve lookups succeed.
   */
  private final ConstraintLayout rootView;

  public final SelectableRoundedImageView image;

  public final TextView titleText;

  public final TextView subtitleText;

  public final LinearLayout leftBlock;

  public final ImageView icon;

  public final TextView captionText;

  public final TextView detailText;

  public final LinearLayout rightBlock;

  public final View divider;

  public final TextView primaryLabel;

  public final TextView secondaryLabel;

  public final LinearLayout footer;

  /**
   * The parameter order matches the order in which bind looks the views up, and each parameter
   * goes to the field of the same name.
   */
  private RoundedImageItemBinding(ConstraintLayout rootView,
      SelectableRoundedImageView image, TextView titleText,
      TextView subtitleText, LinearLayout leftBlock, ImageView icon,
      TextView captionText, TextView detailText,
      LinearLayout rightBlock, View divider, TextView primaryLabel,
      TextView secondaryLabel, LinearLayout footer) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftBlock = leftBlock;
    this.icon = icon;
    this.captionText = captionText;
    this.detailText = detailText;
    this.rightBlock = rightBlock;
    this.divider = divider;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.footer = footer;
  }

  public static RoundedImageItemBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.rounded_item_image;
      // The image is the first lookup, so a missing image ends bind before any text view is
      // searched.
      SelectableRoundedImageView image = (SelectableRoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ViewIds.rounded_item_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.rounded_item_subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.rounded_item_left_block;
      // leftBlock and rightBlock have separate ids, so each must exist on its own; finding one
      // says nothing about the other.
      LinearLayout leftBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftBlock == null) {
        break missingId;
      }

      id = ViewIds.rounded_item_icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ViewIds.rounded_item_caption;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ViewIds.rounded_item_detail;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = ViewIds.rounded_item_right_block;
      LinearLayout rightBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightBlock == null) {
        break missingId;
      }

      id = ViewIds.rounded_item_divider;
      // The divider is kept as a plain View with no cast, so any view type under that id is
      // accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.rounded_item_primary_label;
      TextView primaryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryLabel == null) {
        break missingId;
      }

      id = ViewIds.rounded_item_secondary_label;
      TextView secondaryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryLabel == null) {
        break missingId;
      }

      id = ViewIds.rounded_item_footer;
      LinearLayout footer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // This cast runs only after all twelve lookups succeed. A root that is not a
      // ConstraintLayout throws a ClassCastException here, not the report below.
      return new RoundedImageItemBinding((ConstraintLayout) rootView, image, titleText, subtitleText,
          leftBlock, icon, captionText, detailText, rightBlock, divider, primaryLabel,
          secondaryLabel, footer);
    }
    // For example, when rounded_item_caption is absent, the lookups stop after icon, id holds
    // rounded_item_caption, and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
