/*
 * Gives typed access to the page header's eleven views. inflate builds the tree with
 * attachToParent false, attaches it to the parent itself when asked, and passes it to bind. bind
 * looks up each child in the order of the fields. The first lookup that returns null leaves the
 * labelled block, and the id still held then is turned into a resource name for a
 * NullPointerException. Every view is required, so a layout that drops any of them, even a single
 * icon, cannot be bound.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding of the layout page_header_view.
 */
public final class PageHeaderBinding {
  private final RelativeLayout rootView;

  /**
   * Found by id under the root, so it is a separate RelativeLayout from rootView even though both
   * share the type.
   */
  public final RelativeLayout headerLayout;

  public final ImageView headerIcon;

  public final TextView headerText;

  public final ImageView headerIcon1;

  public final ImageView headerIcon2;

  public final ImageView headerIcon3;

  public final ImageView headerLogo;

  public final ImageView resetIcon;

  /**
   * The container of userInitials; both are looked up and required separately.
   */
  public final RelativeLayout userInitialsLayout;

  public final TextView userInitials;

  public final ImageView bottomStrip;

  private PageHeaderBinding(RelativeLayout rootView, RelativeLayout headerLayout,
      ImageView headerIcon, TextView headerText, ImageView headerIcon1, ImageView headerIcon2,
      ImageView headerIcon3, ImageView headerLogo, ImageView resetIcon,
      RelativeLayout userInitialsLayout, TextView userInitials, ImageView bottomStrip) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.headerIcon = headerIcon;
    this.headerText = headerText;
    this.headerIcon1 = headerIcon1;
    this.headerIcon2 = headerIcon2;
    this.headerIcon3 = headerIcon3;
    this.headerLogo = headerLogo;
    this.resetIcon = resetIcon;
    this.userInitialsLayout = userInitialsLayout;
    this.userInitials = userInitials;
    this.bottomStrip = bottomStrip;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PageHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with false so the parent only supplies layout parameters. When attachToParent is
    // true, the parent must be non-null.
    View root = inflater.inflate(LayoutIds.page_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PageHeaderBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    // A break skips the return, so control reaches the error lines only when a lookup failed. The
    // normal path leaves from inside the block.
    missingId: {
      id = ViewIds.headerLayout;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.headerIcon;
      ImageView headerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = ViewIds.headerText;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.headerIcon1;
      ImageView headerIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerIcon1 == null) {
        break missingId;
      }

      id = ViewIds.headerIcon2;
      ImageView headerIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerIcon2 == null) {
        break missingId;
      }

      id = ViewIds.headerIcon3;
      // Example: if headerIcon3 is missing, the six views already found are dropped and the
      // message names headerIcon3's resource.
      ImageView headerIcon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerIcon3 == null) {
        break missingId;
      }

      id = ViewIds.headerLogo;
      ImageView headerLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerLogo == null) {
        break missingId;
      }

      id = ViewIds.resetIcon;
      ImageView resetIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (resetIcon == null) {
        break missingId;
      }

      id = ViewIds.userInitialsLayout;
      RelativeLayout userInitialsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (userInitialsLayout == null) {
        break missingId;
      }

      id = ViewIds.userInitials;
      TextView userInitials = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userInitials == null) {
        break missingId;
      }

      id = ViewIds.bottomStrip;
      ImageView bottomStrip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomStrip == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout. Any other root type throws
      // ClassCastException, even after all lookups succeed.
      return new PageHeaderBinding((RelativeLayout) rootView,
          headerLayout, headerIcon, headerText, headerIcon1,
          headerIcon2, headerIcon3, headerLogo, resetIcon,
          userInitialsLayout, userInitials, bottomStrip);
    }
    // getResourceName returns the package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
