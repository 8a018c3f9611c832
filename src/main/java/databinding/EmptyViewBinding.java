/*
 * Gives typed access to the views of the empty_view layout: an icon, heading and content text, the
 * button emptyViewButton, the nested ConstraintLayout emptyViewLoginLayout, the text
 * emptyViewOrText and the button emptyViewLoginButton. inflate builds it unattached, adds it to
 * parent when asked and calls bind. bind looks up the seven views by id in field order and throws
 * a NullPointerException naming the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

/**
 * View binding of the layout empty_view.
 */
public final class EmptyViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView emptyIcon;

  public final TextView emptyHeadingText;

  public final TextView emptyContentText;

  public final ActionButton emptyViewButton;

  /**
   * Typed ConstraintLayout like the root, but it is a child view found by id.
   */
  public final ConstraintLayout emptyViewLoginLayout;

  public final TextView emptyViewOrText;

  public final ActionButton emptyViewLoginButton;

  /**
   * Private; bind calls it only after all seven lookups have returned views.
   */
  private EmptyViewBinding(ConstraintLayout rootView, ImageView emptyIcon,
      TextView emptyHeadingText, TextView emptyContentText, ActionButton emptyViewButton,
      ConstraintLayout emptyViewLoginLayout, TextView emptyViewOrText,
      ActionButton emptyViewLoginButton) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyHeadingText = emptyHeadingText;
    this.emptyContentText = emptyContentText;
    this.emptyViewButton = emptyViewButton;
    this.emptyViewLoginLayout = emptyViewLoginLayout;
    this.emptyViewOrText = emptyViewOrText;
    this.emptyViewLoginButton = emptyViewLoginButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EmptyViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attached during inflation, so the addView below attaches it at most once; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmptyViewBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.emptyIcon;
      ImageView emptyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = ViewIds.emptyHeadingText;
      TextView emptyHeadingText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyHeadingText == null) {
        break missingId;
      }

      id = ViewIds.emptyContentText;
      TextView emptyContentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyContentText == null) {
        break missingId;
      }

      id = ViewIds.emptyViewButton;
      ActionButton emptyViewButton = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (emptyViewButton == null) {
        break missingId;
      }

      id = ViewIds.emptyViewLoginLayout;
      // Searched from rootView, and so are emptyViewOrText and emptyViewLoginButton below, so
      // those two need not be children of this layout to be found.
      ConstraintLayout emptyViewLoginLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLoginLayout == null) {
        break missingId;
      }

      id = ViewIds.emptyViewOrText;
      TextView emptyViewOrText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyViewOrText == null) {
        break missingId;
      }

      id = ViewIds.emptyViewLoginButton;
      ActionButton emptyViewLoginButton = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLoginButton == null) {
        break missingId;
      }

      // rootView itself is cast here; a root of another type throws ClassCastException even when
      // all seven views were found.
      return new EmptyViewBinding((ConstraintLayout) rootView,
          emptyIcon, emptyHeadingText, emptyContentText, emptyViewButton,
          emptyViewLoginLayout, emptyViewOrText, emptyViewLoginButton);
    }
    // Reached only through a break; id names the first missing view, for example
    // ViewIds.emptyViewButton when only that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
