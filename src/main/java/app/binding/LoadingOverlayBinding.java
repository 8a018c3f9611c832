/*
 * Binds the loading overlay layout: an icon, a LottieAnimationView, a LinearLayout container, a
 * title and a close ImageView, all inside a root ConstraintLayout. bind resolves them in that
 * order and throws, naming the first missing id. contentLayout is the root cast, so it is the same
 * view that getRoot() returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.ids.ColorIds;
import app.ids.ViewIds;
import androidx.viewbinding.ViewBindings;

public final class LoadingOverlayBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as ImageView, so a Button or other non-ImageView under this id fails the cast in bind.
   */
  @NonNull
  public final ImageView closeButton;

  private LoadingOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull LottieAnimationView animationView,
      @NonNull LinearLayout container, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleText, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.animationView = animationView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.closeButton = closeButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ColorIds.loading_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingOverlayBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = ViewIds.loading_overlay_icon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ViewIds.loading_overlay_animation;
      // The view under this id must be a LottieAnimationView or a subclass; a plain ImageView
      // there would throw ClassCastException.
      LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = ViewIds.loading_overlay_container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast in the middle of the sequence. A non-ConstraintLayout root throws
      // ClassCastException after the container lookup succeeds and before the title is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.loading_overlay_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.loading_overlay_close;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // contentLayout and the first argument are the same root object.
      return new LoadingOverlayBinding((ConstraintLayout) rootView, iconImage, animationView,
          container, contentLayout, titleText, closeButton);
    }
    // id holds the id of the lookup that broke out, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
