/*
 * Binds the card layout, exposing a buttons container, two button layouts and two text labels.
 * inflate creates the tree and optionally attaches it before delegating to bind. bind looks up all
 * five views by id in order and throws naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding of the layout card.
 */
public final class CardBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout buttonsContainer;

  /**
   * stickerButton and feedButton are LinearLayout containers, not Button widgets; the cast in bind
   * requires that type.
   */
  public final LinearLayout stickerButton;

  public final LinearLayout feedButton;

  public final TextView instaShareText;

  public final TextView shareWithOthersText;

  private CardBinding(ConstraintLayout rootView, LinearLayout buttonsContainer,
      LinearLayout stickerButton, LinearLayout feedButton, TextView instaShareText,
      TextView shareWithOthersText) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.stickerButton = stickerButton;
    this.feedButton = feedButton;
    this.instaShareText = instaShareText;
    this.shareWithOthersText = shareWithOthersText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and then calling addView returns the layout root in either case; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.buttonsContainer;
      LinearLayout buttonsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      // The buttons are looked up directly from the root, not from buttonsContainer, so bind does
      // not require them to be its children.
      id = ViewIds.stickerButton;
      LinearLayout stickerButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stickerButton == null) {
        break missingId;
      }

      id = ViewIds.feedButton;
      LinearLayout feedButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedButton == null) {
        break missingId;
      }

      id = ViewIds.instaShareText;
      TextView instaShareText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (instaShareText == null) {
        break missingId;
      }

      id = ViewIds.shareWithOthersText;
      TextView shareWithOthersText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (shareWithOthersText == null) {
        break missingId;
      }

      // All five lookups succeeded here; the root must be a ConstraintLayout or this cast throws
      // ClassCastException.
      return new CardBinding((ConstraintLayout) rootView,
          buttonsContainer, stickerButton, feedButton, instaShareText,
          shareWithOthersText);
    }
    // If stickerButton is the first missing view, id equals ViewIds.stickerButton at the break and
    // the message reports that name, regardless of later views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
