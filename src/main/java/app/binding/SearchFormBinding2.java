/*
 * Binds the search form layout to an action button, a title, two FieldSelector views, a hint text
 * and a CustomHeader, with the root ConstraintLayout also exposed as formLayout. inflate uses
 * ColorIds.search_form and passes the result to bind, which checks each id in order and throws on
 * the first absent view. Because formLayout is cast from the root, it and the stored rootView are
 * one object.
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
import com.dalrotia.mdp.uikit.customheader.CustomHeader;
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;
import androidx.viewbinding.ViewBindings;

public final class SearchFormBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButton actionButton;

  @NonNull
  public final TextView titleText;

  /**
   * Both selectors share the FieldSelector type but are told apart only by their ids; bind
   * requires both.
   */
  @NonNull
  public final FieldSelector firstSelector;

  @NonNull
  public final FieldSelector secondSelector;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final CustomHeader customHeader;

  @NonNull
  public final ConstraintLayout formLayout;

  private SearchFormBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ActionButton actionButton, @NonNull TextView titleText,
      @NonNull FieldSelector firstSelector, @NonNull FieldSelector secondSelector,
      @NonNull TextView hintText, @NonNull CustomHeader customHeader,
      @NonNull ConstraintLayout formLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.firstSelector = firstSelector;
    this.secondSelector = secondSelector;
    this.hintText = hintText;
    this.customHeader = customHeader;
    this.formLayout = formLayout;
  }

  @NonNull
  public static SearchFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false during inflation. When attachToParent is true the root is added on the next
    // line, so parent must be non-null then.
    View root = inflater.inflate(ColorIds.search_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFormBinding2 bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported below.
    int id;
    missingId: {
      id = ViewIds.search_form_action_button;
      ActionButton actionButton = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.search_form_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.search_form_first_selector;
      // The cast requires a FieldSelector or a subclass under this id, or ClassCastException is
      // thrown instead of the missing-view exception.
      FieldSelector firstSelector = (FieldSelector) ViewBindings.findChildViewById(rootView, id);
      if (firstSelector == null) {
        break missingId;
      }

      id = ViewIds.search_form_second_selector;
      FieldSelector secondSelector = (FieldSelector) ViewBindings.findChildViewById(rootView, id);
      if (secondSelector == null) {
        break missingId;
      }

      id = ViewIds.search_form_hint;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.search_form_header;
      CustomHeader customHeader = (CustomHeader) ViewBindings.findChildViewById(rootView, id);
      if (customHeader == null) {
        break missingId;
      }

      // Taken from the root, since the lookup helper covers descendants only. This is the last
      // step, so a non-ConstraintLayout root fails here after all six lookups succeed.
      ConstraintLayout formLayout = (ConstraintLayout) rootView;

      return new SearchFormBinding2((ConstraintLayout) rootView, actionButton, titleText,
          firstSelector, secondSelector, hintText, customHeader, formLayout);
    }
    // Reached only by a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
