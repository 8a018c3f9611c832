/*
 * Holds typed references into the form page layout: a text input, three text views, a large page
 * header, two action buttons and the root ConstraintLayout. inflate builds the tree and defers to
 * bind, which resolves each child by id in declaration order and throws on the first one it cannot
 * find. formContainer is the root itself and not a looked-up child, so it is always the same
 * object getRoot() returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.ColorIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.pageheaderlarge.PageHeaderLarge;
import androidx.viewbinding.ViewBindings;

public final class FormPageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInput inputField;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final PageHeaderLarge pageHeader;

  @NonNull
  public final ConstraintLayout formContainer;

  @NonNull
  public final ActionButton primaryButton;

  @NonNull
  public final ActionButton secondaryButton;

  private FormPageBinding(@NonNull ConstraintLayout rootView, @NonNull TextInput inputField,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView footerText,
      @NonNull PageHeaderLarge pageHeader, @NonNull ConstraintLayout formContainer,
      @NonNull ActionButton primaryButton, @NonNull ActionButton secondaryButton) {
    this.rootView = rootView;
    this.inputField = inputField;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.pageHeader = pageHeader;
    this.formContainer = formContainer;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only provides layout params. The view is attached on the next line when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(ColorIds.form_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormPageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = ViewIds.form_page_input;
      // A view of another type under this id raises ClassCastException, not the missing-view
      // exception below.
      TextInput inputField = (TextInput) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ViewIds.form_page_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.form_page_subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ViewIds.form_page_footer;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.form_page_header;
      PageHeaderLarge pageHeader = (PageHeaderLarge) ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }

      // The lookup helper does not match the root itself, so the root is cast directly. A root
      // that is not a ConstraintLayout throws here, after the header was found but before either
      // button is checked.
      ConstraintLayout formContainer = (ConstraintLayout) rootView;

      id = ViewIds.form_page_primary_button;
      ActionButton primaryButton = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.form_page_secondary_button;
      ActionButton secondaryButton = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // formContainer and the cast rootView are the same object, passed twice.
      return new FormPageBinding((ConstraintLayout) rootView, inputField, titleText, subtitleText,
          footerText, pageHeader, formContainer, primaryButton, secondaryButton);
    }
    // Only reached through a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
