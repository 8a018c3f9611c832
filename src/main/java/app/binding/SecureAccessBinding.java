/*
 * Binds the secure_access layout: a ConstraintLayout root holding one ConsentPage with the id
 * content. inflate inflates the layout detached, adds the root to parent only when attachToParent
 * is set, and binds it. bind throws naming content when that view is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uikit.consentpage.ConsentPage;

/**
 * View binding of the layout secure_access.
 */
public final class SecureAccessBinding {
  private final ConstraintLayout rootView;

  public final ConsentPage content;

  private SecureAccessBinding(ConstraintLayout rootView, ConsentPage content) {
    this.rootView = rootView;
    this.content = content;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SecureAccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always detached, because attaching would make inflate return parent rather than the new
    // root.
    View root = inflater.inflate(LayoutIds.secure_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SecureAccessBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.content;
      ConsentPage content = (ConsentPage) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, even
      // though content was found.
      return new SecureAccessBinding((ConstraintLayout) rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
