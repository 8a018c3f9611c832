/*
 * Binds the boarding_pass_back layout: a ConstraintLayout of label and value text views, the flip
 * and logo images, and two RecyclerViews, each followed by a text view named with EmptyView. Only
 * bind is offered, so the caller supplies a view already inflated from that layout. bind looks up
 * the twenty-one children in a fixed order and either returns a binding with all of them set or
 * throws at the first miss.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import app.ids.ViewIds;

/**
 * View binding of the layout boarding_pass_back.
 */
public final class BoardingPassBackBinding {
  /**
   * The root is kept private and reached through getRoot, while every child is a public final
   * field set once in the constructor.
   */
  private final ConstraintLayout rootView;

  public final ImageView flipToFrontButton;

  public final ImageView backLogo;

  public final TextView eTicket;

  public final TextView eTicketNum;

  public final TextView sequenceNumberLabel;

  public final TextView sequenceNumberValue;

  public final TextView freqFlyer;

  public final TextView ffNum;

  /**
   * outerCard and headerTab are ConstraintLayouts of their own, yet bind searches from the root,
   * so views nested inside them are still found by id.
   */
  public final ConstraintLayout outerCard;

  public final ConstraintLayout headerTab;

  public final View headerBackground;

  public final TextView pnrInfo;

  public final TextView pnrNum;

  public final TextView skLabel;

  /**
   * skElementView and voucherView are handed over with whatever the layout declared for them; bind
   * attaches nothing to them.
   */
  public final RecyclerView skElementView;

  public final TextView skEmptyView;

  public final TextView voucherLabel;

  public final RecyclerView voucherView;

  public final TextView voucherEmptyView;

  public final TextView additionalTextLabel;

  public final TextView additionalTextValue;

  /**
   * The constructor is private, so bind is the only way to build an instance, and every view it
   * receives has already passed the null check.
   */
  private BoardingPassBackBinding(ConstraintLayout rootView, ImageView flipToFrontButton,
      ImageView backLogo, TextView eTicket, TextView eTicketNum, TextView sequenceNumberLabel,
      TextView sequenceNumberValue, TextView freqFlyer, TextView ffNum, ConstraintLayout outerCard,
      ConstraintLayout headerTab, View headerBackground, TextView pnrInfo, TextView pnrNum,
      TextView skLabel, RecyclerView skElementView, TextView skEmptyView, TextView voucherLabel,
      RecyclerView voucherView, TextView voucherEmptyView, TextView additionalTextLabel,
      TextView additionalTextValue) {
    this.rootView = rootView;
    this.flipToFrontButton = flipToFrontButton;
    this.backLogo = backLogo;
    this.eTicket = eTicket;
    this.eTicketNum = eTicketNum;
    this.sequenceNumberLabel = sequenceNumberLabel;
    this.sequenceNumberValue = sequenceNumberValue;
    this.freqFlyer = freqFlyer;
    this.ffNum = ffNum;
    this.outerCard = outerCard;
    this.headerTab = headerTab;
    this.headerBackground = headerBackground;
    this.pnrInfo = pnrInfo;
    this.pnrNum = pnrNum;
    this.skLabel = skLabel;
    this.skElementView = skElementView;
    this.skEmptyView = skEmptyView;
    this.voucherLabel = voucherLabel;
    this.voucherView = voucherView;
    this.voucherEmptyView = voucherEmptyView;
    this.additionalTextLabel = additionalTextLabel;
    this.additionalTextValue = additionalTextValue;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * ViewBindings.findChildViewById searches the views below rootView, not rootView itself, so an
   * id placed on the root would count as missing.
   */
  public static BoardingPassBackBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      // The order below decides which id is reported when several views are missing: only the
      // first absent one reaches the throw.
      id = ViewIds.flipToFrontButton;
      ImageView flipToFrontButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flipToFrontButton == null) {
        break missingId;
      }

      id = ViewIds.backLogo;
      ImageView backLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backLogo == null) {
        break missingId;
      }

      id = ViewIds.eTicket;
      TextView eTicket = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eTicket == null) {
        break missingId;
      }

      id = ViewIds.eTicketNum;
      TextView eTicketNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eTicketNum == null) {
        break missingId;
      }

      id = ViewIds.sequenceNumberLabel;
      TextView sequenceNumberLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sequenceNumberLabel == null) {
        break missingId;
      }

      // If the layout keeps sequenceNumberLabel but drops sequenceNumberValue, the five lookups
      // before this one succeed and the break leaves id at ViewIds.sequenceNumberValue.
      id = ViewIds.sequenceNumberValue;
      TextView sequenceNumberValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sequenceNumberValue == null) {
        break missingId;
      }

      id = ViewIds.freqFlyer;
      TextView freqFlyer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freqFlyer == null) {
        break missingId;
      }

      id = ViewIds.ffNum;
      TextView ffNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ffNum == null) {
        break missingId;
      }

      id = ViewIds.outerCard;
      ConstraintLayout outerCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (outerCard == null) {
        break missingId;
      }

      id = ViewIds.headerTab;
      ConstraintLayout headerTab = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerTab == null) {
        break missingId;
      }

      id = ViewIds.headerBackground;
      // The cast to View only widens the type, so this lookup can fail only by returning null.
      View headerBackground = (View) ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = ViewIds.pnrInfo;
      TextView pnrInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pnrInfo == null) {
        break missingId;
      }

      id = ViewIds.pnrNum;
      TextView pnrNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pnrNum == null) {
        break missingId;
      }

      id = ViewIds.skLabel;
      TextView skLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skLabel == null) {
        break missingId;
      }

      // The cast runs before the null check, so a child with this id but of another class throws
      // ClassCastException instead of the missing-view error.
      id = ViewIds.skElementView;
      RecyclerView skElementView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (skElementView == null) {
        break missingId;
      }

      id = ViewIds.skEmptyView;
      TextView skEmptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skEmptyView == null) {
        break missingId;
      }

      id = ViewIds.voucherLabel;
      TextView voucherLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (voucherLabel == null) {
        break missingId;
      }

      id = ViewIds.voucherView;
      RecyclerView voucherView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (voucherView == null) {
        break missingId;
      }

      id = ViewIds.voucherEmptyView;
      TextView voucherEmptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (voucherEmptyView == null) {
        break missingId;
      }

      id = ViewIds.additionalTextLabel;
      TextView additionalTextLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (additionalTextLabel == null) {
        break missingId;
      }

      id = ViewIds.additionalTextValue;
      TextView additionalTextValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (additionalTextValue == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; a root of another type throws ClassCastException
      // here even after all twenty-one children were found.
      return new BoardingPassBackBinding((ConstraintLayout) rootView,
          flipToFrontButton, backLogo, eTicket, eTicketNum,
          sequenceNumberLabel, sequenceNumberValue, freqFlyer, ffNum,
          outerCard, headerTab, headerBackground, pnrInfo,
          pnrNum, skLabel, skElementView, skEmptyView,
          voucherLabel, voucherView, voucherEmptyView, additionalTextLabel,
          additionalTextValue);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message. A
    // NullPointerException is thrown rather than returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
