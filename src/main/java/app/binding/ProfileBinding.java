/*
 * Builds or wraps the profile view tree: an app bar with toolbar, nav icon, title text and end
 * action; a nested scroll area holding a header space and a loyalty card with QR thumbnail, name,
 * email, card name and card number; a collapsible section; two miles boxes; ten ProfileTile
 * entries; and a logout ActionButton. inflate creates the tree, optionally attaches it and
 * delegates to bind. bind looks up 27 views in field order, stops at the first absent one and
 * throws with its resource name, so a returned instance has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.expiringMilesBox.ExpiringMilesBox;
import com.dalrotia.mdp.uikit.milesbox.MilesBox;
import com.dalrotia.mdp.uikit.profiletile.ProfileTile;
import com.google.android.material.appbar.AppBarLayout;
import com.joooonho.SelectableRoundedImageView;

/**
 * View binding of the layout profile.
 */
public final class ProfileBinding {
  /**
   * The root given to bind and exposed through getRoot; it must be a ConstraintLayout, while
   * mainAppbar and everything else are found below it.
   */
  private final ConstraintLayout rootView;

  public final AppBarLayout mainAppbar;

  public final Toolbar mainToolbar;

  public final ImageView toolbarNavIcon;

  public final TextView toolbarText;

  public final TextView toolbarEndAction;

  /**
   * mainScroll and the views inside it are separate fields even though they are nested; each
   * lookup searches the whole tree below the root, not just its direct children.
   */
  public final NestedScrollView mainScroll;

  public final Space headerSpace;

  public final LinearLayout profileLoyaltyCard;

  /**
   * Uses the same rounded image view class as the expanded QR view in QrCodeDialogBinding; each
   * binding holds the view from its own layout.
   */
  public final SelectableRoundedImageView qrCodeThumbnail;

  public final TextView name;

  public final TextView email;

  public final TextView cardName;

  public final TextView cardFreqFlyerNumber;

  public final LinearLayout collapsibleContent;

  public final MilesBox milesBox;

  public final ExpiringMilesBox expiringMilesBox;

  public final ProfileTile personalInformationTile;

  public final ProfileTile contactDetailsTile;

  public final ProfileTile passportDetailsTile;

  public final ProfileTile preferencesTile;

  public final ProfileTile travelCompanionsTile;

  public final ProfileTile accountInformationTile;

  public final ProfileTile milesActivitiesTile;

  public final ProfileTile redeemMilesTile;

  public final ProfileTile claimmissingMilesTile;

  public final ProfileTile vouchersTile;

  /**
   * This is the last lookup, so it is reported only when the 26 views before it all exist.
   */
  public final ActionButton logoutButton;

  /**
   * Private, so every instance comes from bind with all 27 views found.
   */
  private ProfileBinding(ConstraintLayout rootView, AppBarLayout mainAppbar, Toolbar mainToolbar,
      ImageView toolbarNavIcon, TextView toolbarText, TextView toolbarEndAction,
      NestedScrollView mainScroll, Space headerSpace, LinearLayout profileLoyaltyCard,
      SelectableRoundedImageView qrCodeThumbnail, TextView name, TextView email, TextView cardName,
      TextView cardFreqFlyerNumber, LinearLayout collapsibleContent, MilesBox milesBox,
      ExpiringMilesBox expiringMilesBox, ProfileTile personalInformationTile,
      ProfileTile contactDetailsTile, ProfileTile passportDetailsTile, ProfileTile preferencesTile,
      ProfileTile travelCompanionsTile, ProfileTile accountInformationTile,
      ProfileTile milesActivitiesTile, ProfileTile redeemMilesTile,
      ProfileTile claimmissingMilesTile, ProfileTile vouchersTile, ActionButton logoutButton) {
    this.rootView = rootView;
    this.mainAppbar = mainAppbar;
    this.mainToolbar = mainToolbar;
    this.toolbarNavIcon = toolbarNavIcon;
    this.toolbarText = toolbarText;
    this.toolbarEndAction = toolbarEndAction;
    this.mainScroll = mainScroll;
    this.headerSpace = headerSpace;
    this.profileLoyaltyCard = profileLoyaltyCard;
    this.qrCodeThumbnail = qrCodeThumbnail;
    this.name = name;
    this.email = email;
    this.cardName = cardName;
    this.cardFreqFlyerNumber = cardFreqFlyerNumber;
    this.collapsibleContent = collapsibleContent;
    this.milesBox = milesBox;
    this.expiringMilesBox = expiringMilesBox;
    this.personalInformationTile = personalInformationTile;
    this.contactDetailsTile = contactDetailsTile;
    this.passportDetailsTile = passportDetailsTile;
    this.preferencesTile = preferencesTile;
    this.travelCompanionsTile = travelCompanionsTile;
    this.accountInformationTile = accountInformationTile;
    this.milesActivitiesTile = milesActivitiesTile;
    this.redeemMilesTile = redeemMilesTile;
    this.claimmissingMilesTile = claimmissingMilesTile;
    this.vouchersTile = vouchersTile;
    this.logoutButton = logoutButton;
  }

  /**
   * Returns the same view bind received, typed as ConstraintLayout so callers need no cast.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes the inflater return the profile root rather than parent, which bind
    // requires; parent still supplies layout parameters when it is given.
    View root = inflater.inflate(LayoutIds.profile, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before any
      // lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No partial binding exists: a tree lacking only expiringMilesBox still fails, and the 15 views
   * already found before it are discarded.
   */
  public static ProfileBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.mainAppbar;
      // A view found under this id but of another class throws ClassCastException from the cast,
      // not the missing-view exception.
      AppBarLayout mainAppbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainAppbar == null) {
        break missingId;
      }

      id = ViewIds.mainToolbar;
      Toolbar mainToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = ViewIds.toolbarNavIcon;
      ImageView toolbarNavIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarNavIcon == null) {
        break missingId;
      }

      id = ViewIds.toolbarText;
      TextView toolbarText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      id = ViewIds.toolbarEndAction;
      TextView toolbarEndAction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarEndAction == null) {
        break missingId;
      }

      id = ViewIds.mainScroll;
      NestedScrollView mainScroll = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = ViewIds.headerSpace;
      // headerSpace is a platform Space, which draws nothing, but it still must exist under this
      // id or bind fails.
      Space headerSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (headerSpace == null) {
        break missingId;
      }

      id = ViewIds.profileLoyaltyCard;
      LinearLayout profileLoyaltyCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileLoyaltyCard == null) {
        break missingId;
      }

      id = ViewIds.qrCodeThumbnail;
      // The view under this id must be exactly this rounded image class or a subclass for the cast
      // to pass.
      SelectableRoundedImageView qrCodeThumbnail = (SelectableRoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrCodeThumbnail == null) {
        break missingId;
      }

      id = ViewIds.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.email;
      TextView email = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = ViewIds.cardName;
      TextView cardName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = ViewIds.cardFreqFlyerNumber;
      TextView cardFreqFlyerNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardFreqFlyerNumber == null) {
        break missingId;
      }

      id = ViewIds.collapsibleContent;
      LinearLayout collapsibleContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsibleContent == null) {
        break missingId;
      }

      id = ViewIds.milesBox;
      // milesBox and expiringMilesBox are checked as two separate views of two different classes,
      // so one cannot stand in for the other.
      MilesBox milesBox = (MilesBox) ViewBindings.findChildViewById(rootView, id);
      if (milesBox == null) {
        break missingId;
      }

      id = ViewIds.expiringMilesBox;
      ExpiringMilesBox expiringMilesBox = (ExpiringMilesBox) ViewBindings.findChildViewById(rootView, id);
      if (expiringMilesBox == null) {
        break missingId;
      }

      id = ViewIds.personalInformationTile;
      // The ten tiles share the ProfileTile type, so the cast cannot catch two tile ids swapped in
      // the layout; only the id decides which field receives which tile.
      ProfileTile personalInformationTile = (ProfileTile) ViewBindings.findChildViewById(rootView, id);
      if (personalInformationTile == null) {
        break missingId;
      }

      id = ViewIds.contactDetailsTile;
      ProfileTile contactDetailsTile = (ProfileTile) ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsTile == null) {
        break missingId;
      }

      id = ViewIds.passportDetailsTile;
      ProfileTile passportDetailsTile = (ProfileTile) ViewBindings.findChildViewById(rootView, id);
      if (passportDetailsTile == null) {
        break missingId;
      }

      id = ViewIds.preferencesTile;
      ProfileTile preferencesTile = (ProfileTile) ViewBindings.findChildViewById(rootView, id);
      if (preferencesTile == null) {
        break missingId;
      }

      id = ViewIds.travelCompanionsTile;
      ProfileTile travelCompanionsTile = (ProfileTile) ViewBindings.findChildViewById(rootView, id);
      if (travelCompanionsTile == null) {
        break missingId;
      }

      id = ViewIds.accountInformationTile;
      ProfileTile accountInformationTile = (ProfileTile) ViewBindings.findChildViewById(rootView, id);
      if (accountInformationTile == null) {
        break missingId;
      }

      id = ViewIds.milesActivitiesTile;
      ProfileTile milesActivitiesTile = (ProfileTile) ViewBindings.findChildViewById(rootView, id);
      if (milesActivitiesTile == null) {
        break missingId;
      }

      id = ViewIds.redeemMilesTile;
      ProfileTile redeemMilesTile = (ProfileTile) ViewBindings.findChildViewById(rootView, id);
      if (redeemMilesTile == null) {
        break missingId;
      }

      id = ViewIds.claimmissingMilesTile;
      ProfileTile claimmissingMilesTile = (ProfileTile) ViewBindings.findChildViewById(rootView, id);
      if (claimmissingMilesTile == null) {
        break missingId;
      }

      id = ViewIds.vouchersTile;
      ProfileTile vouchersTile = (ProfileTile) ViewBindings.findChildViewById(rootView, id);
      if (vouchersTile == null) {
        break missingId;
      }

      id = ViewIds.logoutButton;
      // ActionButton comes from a different package than the tiles and boxes, but it is looked up
      // and cast the same way.
      ActionButton logoutButton = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      // Arguments follow the constructor order; ten consecutive ProfileTile parameters and several
      // TextView ones mean a misordered call would compile and bind fields to the wrong views.
      return new ProfileBinding((ConstraintLayout) rootView,
          mainAppbar, mainToolbar, toolbarNavIcon, toolbarText,
          toolbarEndAction, mainScroll, headerSpace, profileLoyaltyCard,
          qrCodeThumbnail, name, email, cardName,
          cardFreqFlyerNumber, collapsibleContent, milesBox, expiringMilesBox,
          personalInformationTile, contactDetailsTile, passportDetailsTile, preferencesTile,
          travelCompanionsTile, accountInformationTile, milesActivitiesTile, redeemMilesTile,
          claimmissingMilesTile, vouchersTile, logoutButton);
    }
    // Reached only by a break, so id is the first failed lookup; getResourceName gives its
    // package:type/entry name, or throws Resources.NotFoundException for an id these resources do
    // not contain.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException carries the resource name rather than the numeric id, so
    // the message can be read without mapping ids by hand.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
