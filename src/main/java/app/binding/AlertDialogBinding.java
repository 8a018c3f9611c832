/*
 * Binds the alert_dialog layout to typed fields: inflate builds the view tree and hands its root
 * to bind, which looks up the title, the message and both action buttons and wraps them with the
 * root. Binding either returns with all four views found or throws, so no field of a built
 * instance is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

/**
 * View binding of the layout alert_dialog.
 */
public final class AlertDialogBinding {
  private final FrameLayout rootView;

  public final TextView alertTitle;

  public final TextView alertMessage;

  public final ActionButton primaryButton;

  public final ActionButton secondaryButton;

  private AlertDialogBinding(FrameLayout rootView, TextView alertTitle, TextView alertMessage,
      ActionButton primaryButton, ActionButton secondaryButton) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.alertMessage = alertMessage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static AlertDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout parameters. The root
    // is added by hand below, so a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(LayoutIds.alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AlertDialogBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.alertTitle;
      TextView alertTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = ViewIds.alertMessage;
      TextView alertMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = ViewIds.primaryButton;
      ActionButton primaryButton = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.secondaryButton;
      ActionButton secondaryButton = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      return new AlertDialogBinding((FrameLayout) rootView,
          alertTitle, alertMessage, primaryButton, secondaryButton);
    }
    // Here id still holds the first lookup that came back null. For example, when the layout has
    // no primaryButton child, id is ViewIds.primaryButton and the message names only that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
