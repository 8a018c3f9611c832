/*
 * Wraps the views of the action_page layout in one object with typed public fields, so callers
 * reach the button, header, scroll area and body without doing their own lookups. Either call
 * inflate, which creates the layout and hands the new root to bind, or pass an existing root
 * straight to bind. bind resolves each required child by id and builds the binding only when all
 * are found. Otherwise it throws with the resource name of the first absent id. The root itself is
 * kept both as rootView and as contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import androidx.viewbinding.ViewBindings;

public final class ActionPageBinding {
  /**
   * Holds the same object as contentLayout, because bind passes the cast root for both constructor
   * arguments.
   */
  private final ConstraintLayout rootView;

  public final ActionButton actionButton;

  public final ConstraintLayout contentLayout;

  public final PageHeader pageHeader;

  public final ScrollView scrollView;

  public final LinearLayout bodyLayout;

  private ActionPageBinding(ConstraintLayout rootView,
      ActionButton actionButton, ConstraintLayout contentLayout,
      PageHeader pageHeader, ScrollView scrollView,
      LinearLayout bodyLayout) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.pageHeader = pageHeader;
    this.scrollView = scrollView;
    this.bodyLayout = bodyLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActionPageBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root layout params from it, but
    // attachToRoot is false, so adding happens only below under the caller's flag. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(LayoutIds.action_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActionPageBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.action_page_button;
      ActionButton actionButton = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so a root that is not a ConstraintLayout
      // fails with a ClassCastException instead of the missing-view report.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ViewIds.action_page_header;
      PageHeader pageHeader = (PageHeader) ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }

      id = ViewIds.action_page_scroll;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.action_page_body;
      LinearLayout bodyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      return new ActionPageBinding(contentLayout, actionButton, contentLayout,
          pageHeader, scrollView, bodyLayout);
    }
    // getResourceName turns the last stored id into its full name, in the form package:type/entry,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
