/*
 * Wraps the country_flag layout's icon frame and flag image for a root that already exists: there
 * is bind but no inflate, and ContactDetailsBinding builds three of these from its flag roots.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.ViewIds;

/**
 * View binding of the layout country_flag.
 */
public final class CountryFlagBinding {
  private final LinearLayout rootView;

  public final FrameLayout iconFrame;

  public final ImageView flagImage;

  private CountryFlagBinding(LinearLayout rootView, FrameLayout iconFrame, ImageView flagImage) {
    this.rootView = rootView;
    this.iconFrame = iconFrame;
    this.flagImage = flagImage;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Searches only below rootView, so each flag resolves its own children. A missing child throws
   * naming iconFrame or flagImage, and a root that is not a LinearLayout fails at the cast once
   * both are found.
   */
  public static CountryFlagBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.iconFrame;
      FrameLayout iconFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (iconFrame == null) {
        break missingId;
      }

      id = ViewIds.flagImage;
      ImageView flagImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flagImage == null) {
        break missingId;
      }

      return new CountryFlagBinding((LinearLayout) rootView, iconFrame, flagImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
