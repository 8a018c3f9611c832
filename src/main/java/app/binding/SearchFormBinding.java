/*
 * Binds the search_form layout, whose LinearLayout root holds a page header, date selector, title
 * text, text input, a left block, an action button and a tab selector. inflate creates the layout
 * and passes the root to bind. bind finds the children by id in that order, casting the root
 * partway through. It throws with the resource name of the first missing id. The cast root fills
 * both rootView and flightStatusLayout, so that field is not a separate child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.dateselector.DateSelector;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabselector.TabSelector;

import androidx.viewbinding.ViewBindings;

public final class SearchFormBinding {
  private final LinearLayout rootView;

  public final PageHeader customPageHeader;

  public final DateSelector dateSelector;

  public final TextView departureLabel;

  public final TextInput textInput;

  public final LinearLayout leftBlock;

  public final LinearLayout flightStatusLayout;

  public final ActionButton actionButton;

  public final TabSelector flightStatusTabSelector;

  /**
   * The parameter names differ from the fields: pageHeader goes to customPageHeader, titleText to
   * departureLabel, rightBlock to flightStatusLayout, and tabSelector to flightStatusTabSelector.
   */
  private SearchFormBinding(LinearLayout rootView, PageHeader pageHeader,
      DateSelector dateSelector, TextView titleText,
      TextInput textInput, LinearLayout leftBlock,
      LinearLayout rightBlock, ActionButton actionButton,
      TabSelector tabSelector) {
    this.rootView = rootView;
    this.customPageHeader = pageHeader;
    this.dateSelector = dateSelector;
    this.departureLabel = titleText;
    this.textInput = textInput;
    this.leftBlock = leftBlock;
    this.flightStatusLayout = rightBlock;
    this.actionButton = actionButton;
    this.flightStatusTabSelector = tabSelector;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SearchFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being attached. addView below runs only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(LayoutIds.search_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchFormBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.search_form_header;
      PageHeader pageHeader = (PageHeader) ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }

      id = ViewIds.search_form_date_selector;
      DateSelector dateSelector = (DateSelector) ViewBindings.findChildViewById(rootView, id);
      if (dateSelector == null) {
        break missingId;
      }

      id = ViewIds.search_form_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ViewIds.search_form_text_input;
      TextInput textInput = (TextInput) ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = ViewIds.search_form_left_block;
      LinearLayout leftBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftBlock == null) {
        break missingId;
      }

      // rightBlock is the root itself, cast rather than looked up, so no id is stored for it. A
      // root that is not a LinearLayout throws a ClassCastException here, after the first five
      // lookups have passed.
      LinearLayout rightBlock = (LinearLayout) rootView;

      id = ViewIds.search_form_action_button;
      // The action button is searched only after the root cast succeeds.
      ActionButton actionButton = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ViewIds.search_form_tab_selector;
      TabSelector tabSelector = (TabSelector) ViewBindings.findChildViewById(rootView, id);
      if (tabSelector == null) {
        break missingId;
      }

      // rightBlock is passed twice, once as the root and once as the block, so getRoot and
      // flightStatusLayout return the same view.
      return new SearchFormBinding(rightBlock, pageHeader, dateSelector, titleText,
          textInput, leftBlock, rightBlock, actionButton, tabSelector);
    }
    // For example, when search_form_text_input is absent, the header, date selector and title have
    // been found, id holds the text input constant, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
