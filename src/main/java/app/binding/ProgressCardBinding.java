/*
 * Binds the progress card layout to an icon, a badge image, a FrameLayout, a message text and a
 * ProgressBar, all children of a root ConstraintLayout. inflate builds the views and bind looks
 * the children up by id, throwing on the first one that is absent. contentLayout is the root
 * itself and not a child, so it refers to the same view the constructor stores as rootView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.ColorIds;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class ProgressCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar progressBar;

  private ProgressCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView badgeImage,
      @NonNull FrameLayout frameContainer, @NonNull TextView messageText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.badgeImage = badgeImage;
    this.frameContainer = frameContainer;
    this.messageText = messageText;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ProgressCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attachment is done below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(ColorIds.progress_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressCardBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = ViewIds.progress_card_icon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The lookup helper skips the root, so the root is cast here. With only the icon found so
      // far, a non-ConstraintLayout root throws ClassCastException before the badge is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.progress_card_badge;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ViewIds.progress_card_frame;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = ViewIds.progress_card_message;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = ViewIds.progress_card_progress;
      // A view under this id that is not a ProgressBar or a subclass fails the cast instead of
      // reaching the null check.
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast again for the first argument; it is the same object as contentLayout.
      return new ProgressCardBinding((ConstraintLayout) rootView, iconImage, contentLayout,
          badgeImage, frameContainer, messageText, progressBar);
    }
    // The message names the resource of the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
