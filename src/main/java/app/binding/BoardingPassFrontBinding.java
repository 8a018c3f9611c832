/*
 * Binds the boarding_pass_front layout: a ConstraintLayout root with five image views,
 * twenty-three text views, two plain views and two nested ConstraintLayouts. There is no inflate,
 * so bind takes a view already inflated from that layout. It looks up all thirty-two children in a
 * fixed order and either returns a binding holding every one of them or throws for the first that
 * is absent. Most text views come as a Tab view beside its value view, and each half is checked on
 * its own.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.ViewIds;

/**
 * View binding of the layout boarding_pass_front.
 */
public final class BoardingPassFrontBinding {
  /**
   * getRoot is the only way to reach the root; the thirty-two children are public final fields,
   * each set exactly once by the private constructor.
   */
  private final ConstraintLayout rootView;

  /**
   * barcodeImage and imageView are bound as plain ImageViews; bind sets no drawable, so they show
   * whatever the layout declares until a caller fills them.
   */
  public final ImageView barcodeImage;

  public final ImageView imageView;

  public final ImageView flipToBackButton;

  public final ImageView frontLogo;

  public final ImageView allianceLogo;

  public final TextView dateTab;

  public final TextView dateValue;

  public final TextView srcCity;

  public final TextView srcAirport;

  public final TextView destCity;

  public final TextView destAirport;

  public final TextView flightTab;

  public final TextView flightNum;

  public final TextView terminalTab;

  public final TextView terminalNum;

  public final TextView gateTab;

  public final TextView gateNum;

  public final TextView seatTab;

  public final TextView seatNum;

  public final TextView operatedByLabel;

  /**
   * paxName, cabinValue and operatedByLabel have no paired Tab view, unlike the fields around
   * them.
   */
  public final TextView paxName;

  public final TextView cabinValue;

  public final TextView arrTab;

  public final TextView arrTime;

  public final TextView deptTab;

  public final TextView deptTime;

  public final TextView boardingGrpTab;

  public final TextView boardingGrpVal;

  /**
   * ticketView and ticketView2 are typed as View, so without a cast callers can change only
   * generic properties such as visibility or background.
   */
  public final View ticketView;

  public final View ticketView2;

  /**
   * container1 and container2 are ConstraintLayouts inside the root; bind still finds every other
   * view by id from the root, whether or not it is nested in them.
   */
  public final ConstraintLayout container1;

  public final ConstraintLayout container2;

  /**
   * Takes the root first and then the children in exactly the order bind finds them. Adding a view
   * means extending the field list, this signature, the assignments and the final call in bind
   * together.
   */
  private BoardingPassFrontBinding(ConstraintLayout rootView, ImageView barcodeImage,
      ImageView imageView, ImageView flipToBackButton, ImageView frontLogo, ImageView allianceLogo,
      TextView dateTab, TextView dateValue, TextView srcCity, TextView srcAirport,
      TextView destCity, TextView destAirport, TextView flightTab, TextView flightNum,
      TextView terminalTab, TextView terminalNum, TextView gateTab, TextView gateNum,
      TextView seatTab, TextView seatNum, TextView operatedByLabel, TextView paxName,
      TextView cabinValue, TextView arrTab, TextView arrTime, TextView deptTab, TextView deptTime,
      TextView boardingGrpTab, TextView boardingGrpVal, View ticketView, View ticketView2,
      ConstraintLayout container1, ConstraintLayout container2) {
    this.rootView = rootView;
    this.barcodeImage = barcodeImage;
    this.imageView = imageView;
    this.flipToBackButton = flipToBackButton;
    this.frontLogo = frontLogo;
    this.allianceLogo = allianceLogo;
    this.dateTab = dateTab;
    this.dateValue = dateValue;
    this.srcCity = srcCity;
    this.srcAirport = srcAirport;
    this.destCity = destCity;
    this.destAirport = destAirport;
    this.flightTab = flightTab;
    this.flightNum = flightNum;
    this.terminalTab = terminalTab;
    this.terminalNum = terminalNum;
    this.gateTab = gateTab;
    this.gateNum = gateNum;
    this.seatTab = seatTab;
    this.seatNum = seatNum;
    this.operatedByLabel = operatedByLabel;
    this.paxName = paxName;
    this.cabinValue = cabinValue;
    this.arrTab = arrTab;
    this.arrTime = arrTime;
    this.deptTab = deptTab;
    this.deptTime = deptTime;
    this.boardingGrpTab = boardingGrpTab;
    this.boardingGrpVal = boardingGrpVal;
    this.ticketView = ticketView;
    this.ticketView2 = ticketView2;
    this.container1 = container1;
    this.container2 = container2;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * ViewBindings.findChildViewById searches the views below rootView, so an id set on the root
   * itself is reported as missing.
   */
  public static BoardingPassFrontBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      // If barcodeImage is absent, id stays at ViewIds.barcodeImage and none of the other
      // thirty-one lookups run.
      id = ViewIds.barcodeImage;
      ImageView barcodeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = ViewIds.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.flipToBackButton;
      ImageView flipToBackButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (flipToBackButton == null) {
        break missingId;
      }

      id = ViewIds.frontLogo;
      ImageView frontLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (frontLogo == null) {
        break missingId;
      }

      id = ViewIds.allianceLogo;
      ImageView allianceLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (allianceLogo == null) {
        break missingId;
      }

      // From dateTab on, each Tab view is looked up just before its value view, so a layout
      // missing both views of a pair reports the tab.
      id = ViewIds.dateTab;
      TextView dateTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateTab == null) {
        break missingId;
      }

      id = ViewIds.dateValue;
      TextView dateValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateValue == null) {
        break missingId;
      }

      id = ViewIds.srcCity;
      TextView srcCity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (srcCity == null) {
        break missingId;
      }

      id = ViewIds.srcAirport;
      TextView srcAirport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (srcAirport == null) {
        break missingId;
      }

      id = ViewIds.destCity;
      TextView destCity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (destCity == null) {
        break missingId;
      }

      id = ViewIds.destAirport;
      TextView destAirport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (destAirport == null) {
        break missingId;
      }

      id = ViewIds.flightTab;
      TextView flightTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flightTab == null) {
        break missingId;
      }

      // For example, a layout that keeps flightTab but drops flightNum passes the twelve lookups
      // before this one and breaks with id at ViewIds.flightNum.
      id = ViewIds.flightNum;
      TextView flightNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (flightNum == null) {
        break missingId;
      }

      id = ViewIds.terminalTab;
      TextView terminalTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (terminalTab == null) {
        break missingId;
      }

      id = ViewIds.terminalNum;
      TextView terminalNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (terminalNum == null) {
        break missingId;
      }

      id = ViewIds.gateTab;
      TextView gateTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gateTab == null) {
        break missingId;
      }

      id = ViewIds.gateNum;
      TextView gateNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gateNum == null) {
        break missingId;
      }

      id = ViewIds.seatTab;
      TextView seatTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seatTab == null) {
        break missingId;
      }

      id = ViewIds.seatNum;
      TextView seatNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seatNum == null) {
        break missingId;
      }

      id = ViewIds.operatedByLabel;
      TextView operatedByLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (operatedByLabel == null) {
        break missingId;
      }

      id = ViewIds.paxName;
      TextView paxName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paxName == null) {
        break missingId;
      }

      id = ViewIds.cabinValue;
      // Each cast runs before the null check, so a child with the right id but of another class
      // throws ClassCastException rather than the missing-view error.
      TextView cabinValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cabinValue == null) {
        break missingId;
      }

      id = ViewIds.arrTab;
      TextView arrTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arrTab == null) {
        break missingId;
      }

      id = ViewIds.arrTime;
      TextView arrTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (arrTime == null) {
        break missingId;
      }

      id = ViewIds.deptTab;
      TextView deptTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deptTab == null) {
        break missingId;
      }

      id = ViewIds.deptTime;
      TextView deptTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deptTime == null) {
        break missingId;
      }

      id = ViewIds.boardingGrpTab;
      TextView boardingGrpTab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boardingGrpTab == null) {
        break missingId;
      }

      id = ViewIds.boardingGrpVal;
      TextView boardingGrpVal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boardingGrpVal == null) {
        break missingId;
      }

      id = ViewIds.ticketView;
      // The cast to View only widens the type, so for ticketView and ticketView2 the null check is
      // the one way to fail.
      View ticketView = (View) ViewBindings.findChildViewById(rootView, id);
      if (ticketView == null) {
        break missingId;
      }

      id = ViewIds.ticketView2;
      View ticketView2 = (View) ViewBindings.findChildViewById(rootView, id);
      if (ticketView2 == null) {
        break missingId;
      }

      id = ViewIds.container1;
      // container1 and container2 are checked like leaf views; finding them says nothing of the
      // children they hold, which have their own lookups.
      ConstraintLayout container1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = ViewIds.container2;
      ConstraintLayout container2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }

      // Reaching this line means all thirty-two lookups returned non-null, so the binding never
      // holds a null child; the root cast still needs rootView to be a ConstraintLayout.
      return new BoardingPassFrontBinding((ConstraintLayout) rootView,
          barcodeImage, imageView, flipToBackButton, frontLogo,
          allianceLogo, dateTab, dateValue, srcCity,
          srcAirport, destCity, destAirport, flightTab,
          flightNum, terminalTab, terminalNum, gateTab,
          gateNum, seatTab, seatNum, operatedByLabel,
          paxName, cabinValue, arrTab, arrTime,
          deptTab, deptTime, boardingGrpTab, boardingGrpVal,
          ticketView, ticketView2, container1, container2);
    }
    // getResourceName maps the stored id to its package:type/entry name; the message is that name
    // after the fixed prefix, thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
