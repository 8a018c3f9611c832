/*
 * Binds the elle_tor layout: two container layouts, a header, a tab selector, two text inputs and
 * a done button. inflate builds the tree, optionally attaches it, and calls bind, which looks up
 * all seven views by id in a fixed order. A binding is returned only when every one is found;
 * otherwise the first missing view's resource name goes into a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabselector.TabSelector;

/**
 * View binding of the layout elle_tor.
 */
public final class ElleTorBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout addTripContainerView;

  public final PageHeader addTripHeaderView;

  /**
   * A LinearLayout separate from addTripContainerView; bind finds both from the root, not one
   * inside the other.
   */
  public final LinearLayout addTripFormView;

  public final TabSelector addTripRefSelectorView;

  /**
   * Both inputs share the TextInput type, so only their distinct ids tell them apart in bind.
   */
  public final TextInput addTripRefInputView;

  public final TextInput addTripLastNameInputView;

  public final ActionButton addTripDoneBtn;

  private ElleTorBinding(ConstraintLayout rootView, LinearLayout addTripContainerView,
      PageHeader addTripHeaderView, LinearLayout addTripFormView,
      TabSelector addTripRefSelectorView, TextInput addTripRefInputView,
      TextInput addTripLastNameInputView, ActionButton addTripDoneBtn) {
    this.rootView = rootView;
    this.addTripContainerView = addTripContainerView;
    this.addTripHeaderView = addTripHeaderView;
    this.addTripFormView = addTripFormView;
    this.addTripRefSelectorView = addTripRefSelectorView;
    this.addTripRefInputView = addTripRefInputView;
    this.addTripLastNameInputView = addTripLastNameInputView;
    this.addTripDoneBtn = addTripDoneBtn;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ElleTorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached returns the layout root; addView then attaches it only on request and
    // needs a non-null parent.
    View root = inflater.inflate(LayoutIds.elle_tor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ElleTorBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.addTripContainerView;
      LinearLayout addTripContainerView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addTripContainerView == null) {
        break missingId;
      }

      id = ViewIds.addTripHeaderView;
      PageHeader addTripHeaderView = (PageHeader) ViewBindings.findChildViewById(rootView, id);
      if (addTripHeaderView == null) {
        break missingId;
      }

      id = ViewIds.addTripFormView;
      LinearLayout addTripFormView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addTripFormView == null) {
        break missingId;
      }

      // A view under this id that is not a TabSelector causes ClassCastException, not the
      // missing-view error.
      id = ViewIds.addTripRefSelectorView;
      TabSelector addTripRefSelectorView = (TabSelector) ViewBindings.findChildViewById(rootView, id);
      if (addTripRefSelectorView == null) {
        break missingId;
      }

      id = ViewIds.addTripRefInputView;
      TextInput addTripRefInputView = (TextInput) ViewBindings.findChildViewById(rootView, id);
      if (addTripRefInputView == null) {
        break missingId;
      }

      id = ViewIds.addTripLastNameInputView;
      TextInput addTripLastNameInputView = (TextInput) ViewBindings.findChildViewById(rootView, id);
      if (addTripLastNameInputView == null) {
        break missingId;
      }

      // Checked last: the done button is reported missing only when all six earlier views exist.
      id = ViewIds.addTripDoneBtn;
      ActionButton addTripDoneBtn = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (addTripDoneBtn == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the passed view is a ConstraintLayout.
      return new ElleTorBinding((ConstraintLayout) rootView,
          addTripContainerView, addTripHeaderView, addTripFormView, addTripRefSelectorView,
          addTripRefInputView, addTripLastNameInputView, addTripDoneBtn);
    }
    // With the header missing, id is ViewIds.addTripHeaderView here, so the message names the
    // header even if later inputs are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
