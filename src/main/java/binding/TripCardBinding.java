/*
 * Gives typed access to the trip_card layout: a booking reference, an image with overlay and
 * message, travel dates and cities, a flight animation, a message row, and three button layouts
 * holding ActionButtons. inflate builds the tree and hands it to bind. bind checks 29 children in
 * field order, stops at the first one missing and throws with its resource name, or else builds
 * the binding through the private constructor. All fields are final, so a binding keeps the views
 * of the tree it was made from.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.airbnb.lottie.LottieAnimationView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

/**
 * View binding of the layout trip_card.
 */
public final class TripCardBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout only after all lookups pass, so
   * a missing child is reported before a wrong root type.
   */
  private final LinearLayout rootView;

  public final LinearLayout tripMainLayoutView;

  public final TextView tripBookingRefTextView;

  public final FrameLayout tripCardContainerView;

  public final RelativeLayout tripCardImageLayoutView;

  public final ImageView tripCardImageView;

  /**
   * Typed as plain View, so any view type with this id satisfies the lookup; only its absence
   * fails.
   */
  public final View tripOverlayView;

  public final TextView tripMsg;

  public final TextView tripTravelDatesView;

  public final TextView tripDepartureCityView;

  public final ImageView tripFlightImageView;

  public final TextView tripArrivalCityView;

  public final TextView cityCountView;

  public final LinearLayout lottieLayer;

  public final LottieAnimationView tripFlightAnimation;

  public final LinearLayout tripMessageView;

  public final ImageView tripMessageIconView;

  public final TextView tripMessageTextView;

  public final ConstraintLayout tripButtonLayoutView;

  /**
   * One of six ActionButton fields. bind checks this one right after tripButtonLayoutView and
   * before the dividers and the other buttons of that row.
   */
  public final ActionButton tripPrimaryBtnView;

  public final View divider;

  public final ActionButton tripSecondaryBtnView;

  public final View dividerTwo;

  public final ActionButton tripCardMyPalBtn;

  public final ActionButton tripOverflow;

  /**
   * The second and third button layouts are required as well, so trip_card must contain all three
   * for bind to succeed.
   */
  public final ConstraintLayout tripButtonLayoutView2;

  public final ConstraintLayout tripButtonLayoutView3;

  public final ActionButton tripPrimaryBtnView2;

  public final ActionButton tripSecondaryBtnView2;

  public final ActionButton tripOverflow2;

  private TripCardBinding(LinearLayout rootView, LinearLayout tripMainLayoutView,
      TextView tripBookingRefTextView, FrameLayout tripCardContainerView,
      RelativeLayout tripCardImageLayoutView, ImageView tripCardImageView, View tripOverlayView,
      TextView tripMsg, TextView tripTravelDatesView, TextView tripDepartureCityView,
      ImageView tripFlightImageView, TextView tripArrivalCityView, TextView cityCountView,
      LinearLayout lottieLayer, LottieAnimationView tripFlightAnimation,
      LinearLayout tripMessageView, ImageView tripMessageIconView, TextView tripMessageTextView,
      ConstraintLayout tripButtonLayoutView, ActionButton tripPrimaryBtnView, View divider,
      ActionButton tripSecondaryBtnView, View dividerTwo, ActionButton tripCardMyPalBtn,
      ActionButton tripOverflow, ConstraintLayout tripButtonLayoutView2,
      ConstraintLayout tripButtonLayoutView3, ActionButton tripPrimaryBtnView2,
      ActionButton tripSecondaryBtnView2, ActionButton tripOverflow2) {
    this.rootView = rootView;
    this.tripMainLayoutView = tripMainLayoutView;
    this.tripBookingRefTextView = tripBookingRefTextView;
    this.tripCardContainerView = tripCardContainerView;
    this.tripCardImageLayoutView = tripCardImageLayoutView;
    this.tripCardImageView = tripCardImageView;
    this.tripOverlayView = tripOverlayView;
    this.tripMsg = tripMsg;
    this.tripTravelDatesView = tripTravelDatesView;
    this.tripDepartureCityView = tripDepartureCityView;
    this.tripFlightImageView = tripFlightImageView;
    this.tripArrivalCityView = tripArrivalCityView;
    this.cityCountView = cityCountView;
    this.lottieLayer = lottieLayer;
    this.tripFlightAnimation = tripFlightAnimation;
    this.tripMessageView = tripMessageView;
    this.tripMessageIconView = tripMessageIconView;
    this.tripMessageTextView = tripMessageTextView;
    this.tripButtonLayoutView = tripButtonLayoutView;
    this.tripPrimaryBtnView = tripPrimaryBtnView;
    this.divider = divider;
    this.tripSecondaryBtnView = tripSecondaryBtnView;
    this.dividerTwo = dividerTwo;
    this.tripCardMyPalBtn = tripCardMyPalBtn;
    this.tripOverflow = tripOverflow;
    this.tripButtonLayoutView2 = tripButtonLayoutView2;
    this.tripButtonLayoutView3 = tripButtonLayoutView3;
    this.tripPrimaryBtnView2 = tripPrimaryBtnView2;
    this.tripSecondaryBtnView2 = tripSecondaryBtnView2;
    this.tripOverflow2 = tripOverflow2;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent without attaching, so the parent's layout parameters are applied. It
   * adds the view only when attachToParent is true, and does so before bind, so a bind failure
   * leaves it attached. A null parent is accepted only when attachToParent is false.
   */
  public static TripCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.trip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with divider missing, the 20th of 29 lookups breaks with id set to ViewIds.divider,
   * the nine lookups after it never run, and the exception names divider.
   */
  public static TripCardBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, findChildViewById returns null at this first step, and the
      // error names tripMainLayoutView regardless of the layout's contents.
      id = ViewIds.tripMainLayoutView;
      LinearLayout tripMainLayoutView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tripMainLayoutView == null) {
        break missingId;
      }

      id = ViewIds.tripBookingRefTextView;
      TextView tripBookingRefTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripBookingRefTextView == null) {
        break missingId;
      }

      id = ViewIds.tripCardContainerView;
      FrameLayout tripCardContainerView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tripCardContainerView == null) {
        break missingId;
      }

      id = ViewIds.tripCardImageLayoutView;
      RelativeLayout tripCardImageLayoutView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (tripCardImageLayoutView == null) {
        break missingId;
      }

      id = ViewIds.tripCardImageView;
      ImageView tripCardImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tripCardImageView == null) {
        break missingId;
      }

      // The cast to View accepts any view, so this step can fail only if no view carries the id.
      id = ViewIds.tripOverlayView;
      View tripOverlayView = (View) ViewBindings.findChildViewById(rootView, id);
      if (tripOverlayView == null) {
        break missingId;
      }

      id = ViewIds.tripMsg;
      TextView tripMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripMsg == null) {
        break missingId;
      }

      id = ViewIds.tripTravelDatesView;
      TextView tripTravelDatesView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripTravelDatesView == null) {
        break missingId;
      }

      id = ViewIds.tripDepartureCityView;
      TextView tripDepartureCityView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripDepartureCityView == null) {
        break missingId;
      }

      id = ViewIds.tripFlightImageView;
      ImageView tripFlightImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tripFlightImageView == null) {
        break missingId;
      }

      id = ViewIds.tripArrivalCityView;
      TextView tripArrivalCityView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripArrivalCityView == null) {
        break missingId;
      }

      id = ViewIds.cityCountView;
      TextView cityCountView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cityCountView == null) {
        break missingId;
      }

      id = ViewIds.lottieLayer;
      LinearLayout lottieLayer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (lottieLayer == null) {
        break missingId;
      }

      // The cast runs before the null test. A view of another type under this id throws
      // ClassCastException here, ahead of every missing-view check that follows.
      id = ViewIds.tripFlightAnimation;
      LottieAnimationView tripFlightAnimation = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (tripFlightAnimation == null) {
        break missingId;
      }

      id = ViewIds.tripMessageView;
      LinearLayout tripMessageView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tripMessageView == null) {
        break missingId;
      }

      id = ViewIds.tripMessageIconView;
      ImageView tripMessageIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tripMessageIconView == null) {
        break missingId;
      }

      id = ViewIds.tripMessageTextView;
      TextView tripMessageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripMessageTextView == null) {
        break missingId;
      }

      id = ViewIds.tripButtonLayoutView;
      ConstraintLayout tripButtonLayoutView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tripButtonLayoutView == null) {
        break missingId;
      }

      id = ViewIds.tripPrimaryBtnView;
      ActionButton tripPrimaryBtnView = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (tripPrimaryBtnView == null) {
        break missingId;
      }

      // divider and dividerTwo are both required plain Views, checked between the buttons of the
      // first row in lookup order.
      id = ViewIds.divider;
      View divider = (View) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.tripSecondaryBtnView;
      ActionButton tripSecondaryBtnView = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (tripSecondaryBtnView == null) {
        break missingId;
      }

      id = ViewIds.dividerTwo;
      View dividerTwo = (View) ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = ViewIds.tripCardMyPalBtn;
      ActionButton tripCardMyPalBtn = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (tripCardMyPalBtn == null) {
        break missingId;
      }

      id = ViewIds.tripOverflow;
      ActionButton tripOverflow = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (tripOverflow == null) {
        break missingId;
      }

      // tripButtonLayoutView2 and tripButtonLayoutView3 are looked up back to back, so a failure
      // on the third layout means the first 25 lookups passed.
      id = ViewIds.tripButtonLayoutView2;
      ConstraintLayout tripButtonLayoutView2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tripButtonLayoutView2 == null) {
        break missingId;
      }

      id = ViewIds.tripButtonLayoutView3;
      ConstraintLayout tripButtonLayoutView3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (tripButtonLayoutView3 == null) {
        break missingId;
      }

      id = ViewIds.tripPrimaryBtnView2;
      ActionButton tripPrimaryBtnView2 = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (tripPrimaryBtnView2 == null) {
        break missingId;
      }

      id = ViewIds.tripSecondaryBtnView2;
      ActionButton tripSecondaryBtnView2 = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (tripSecondaryBtnView2 == null) {
        break missingId;
      }

      // tripOverflow2 is the 29th and last lookup; only when it passes does bind build the
      // binding.
      id = ViewIds.tripOverflow2;
      ActionButton tripOverflow2 = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (tripOverflow2 == null) {
        break missingId;
      }

      // The root cast here is the final check. The 29 found views are passed by position, and
      // neighbours of the same type, such as tripPrimaryBtnView2 and tripSecondaryBtnView2, would
      // still type-check if swapped, so the order must match the constructor.
      return new TripCardBinding((LinearLayout) rootView,
          tripMainLayoutView, tripBookingRefTextView, tripCardContainerView, tripCardImageLayoutView,
          tripCardImageView, tripOverlayView, tripMsg, tripTravelDatesView,
          tripDepartureCityView, tripFlightImageView, tripArrivalCityView, cityCountView,
          lottieLayer, tripFlightAnimation, tripMessageView, tripMessageIconView,
          tripMessageTextView, tripButtonLayoutView, tripPrimaryBtnView, divider,
          tripSecondaryBtnView, dividerTwo, tripCardMyPalBtn, tripOverflow,
          tripButtonLayoutView2, tripButtonLayoutView3, tripPrimaryBtnView2, tripSecondaryBtnView2,
          tripOverflow2);
    }
    // Turns the id of the failed lookup into its package:type/entry name for the message. id
    // always holds a value here, because each break follows an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
