/*
 * Builds or wraps the password_input view tree and keeps typed references to its holder layout,
 * header TextView and the two TextInput fields for password and confirmation. inflate creates the
 * tree, attaches it only on request and hands its root to bind, and bind can also be called
 * directly on a tree inflated elsewhere. bind checks four views in field order and builds an
 * instance only when all of them exist, so the public fields are never null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;

/**
 * View binding of the layout password_input.
 */
public final class PasswordInputBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout passwordInputHolder;

  public final TextView passwordRegisterHeader;

  public final TextInput passwordInput;

  public final TextInput confirmPasswordInput;

  private PasswordInputBinding(ConstraintLayout rootView, ConstraintLayout passwordInputHolder,
      TextView passwordRegisterHeader, TextInput passwordInput, TextInput confirmPasswordInput) {
    this.rootView = rootView;
    this.passwordInputHolder = passwordInputHolder;
    this.passwordRegisterHeader = passwordRegisterHeader;
    this.passwordInput = passwordInput;
    this.confirmPasswordInput = confirmPasswordInput;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PasswordInputBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, while
    // parent can still shape its layout parameters; bind needs that root, so attaching is done
    // separately below.
    View root = inflater.inflate(LayoutIds.password_input, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws a
      // NullPointerException before any lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  public static PasswordInputBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.passwordInputHolder;
      ConstraintLayout passwordInputHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordInputHolder == null) {
        break missingId;
      }

      id = ViewIds.passwordRegisterHeader;
      TextView passwordRegisterHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordRegisterHeader == null) {
        break missingId;
      }

      id = ViewIds.passwordInput;
      TextInput passwordInput = (TextInput) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = ViewIds.confirmPasswordInput;
      TextInput confirmPasswordInput = (TextInput) ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root class throws ClassCastException
      // here, after all four lookups have passed.
      return new PasswordInputBinding((ConstraintLayout) rootView,
          passwordInputHolder, passwordRegisterHeader, passwordInput, confirmPasswordInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
