/*
 * Builds or wraps the preferences_page view tree and keeps typed references to its main layout, a
 * PageHeader and five label/value TextView pairs for seat, meal, marital status, email consent and
 * estatement. The value views carry the bare names (seat, meal and so on), while their labels add
 * a Label suffix. inflate creates the tree, optionally attaches it and delegates to bind, which
 * looks up twelve views in field order and throws with the first absent view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

/**
 * View binding of the layout preferences_page.
 */
public final class PreferencesBinding {
  /**
   * Private root exposed through getRoot; it is the view handed to bind, not a looked-up child.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout preferencesMainLayout;

  public final PageHeader pageHeader;

  public final TextView seatLabel;

  public final TextView seat;

  public final TextView mealLabel;

  public final TextView meal;

  public final TextView maritalStatusLabel;

  public final TextView maritalStatus;

  public final TextView consentEmailLabel;

  public final TextView consentEmail;

  public final TextView estatementLabel;

  public final TextView estatement;

  /**
   * Only bind calls this, and only after all twelve lookups have returned non-null views.
   */
  private PreferencesBinding(ConstraintLayout rootView, ConstraintLayout preferencesMainLayout,
      PageHeader pageHeader, TextView seatLabel, TextView seat, TextView mealLabel, TextView meal,
      TextView maritalStatusLabel, TextView maritalStatus, TextView consentEmailLabel,
      TextView consentEmail, TextView estatementLabel, TextView estatement) {
    this.rootView = rootView;
    this.preferencesMainLayout = preferencesMainLayout;
    this.pageHeader = pageHeader;
    this.seatLabel = seatLabel;
    this.seat = seat;
    this.mealLabel = mealLabel;
    this.meal = meal;
    this.maritalStatusLabel = maritalStatusLabel;
    this.maritalStatus = maritalStatus;
    this.consentEmailLabel = consentEmailLabel;
    this.consentEmail = consentEmail;
    this.estatementLabel = estatementLabel;
    this.estatement = estatement;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PreferencesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater returns the layout's own root because attachToRoot is false; the addView step
    // below does any attaching, so bind never receives parent.
    View root = inflater.inflate(LayoutIds.preferences_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A tree missing several views fails on the earliest one in field order: without meal and
   * estatement, the message names meal.
   */
  public static PreferencesBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.preferencesMainLayout;
      // Casting a view that has this id but is not a ConstraintLayout throws ClassCastException,
      // not the missing-view exception.
      ConstraintLayout preferencesMainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (preferencesMainLayout == null) {
        break missingId;
      }

      // This uses the same ViewIds.pageHeader constant as PersonalInfoBinding, which works because
      // each search is confined to the descendants of its own rootView.
      id = ViewIds.pageHeader;
      PageHeader pageHeader = (PageHeader) ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }

      id = ViewIds.seatLabel;
      TextView seatLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seatLabel == null) {
        break missingId;
      }

      id = ViewIds.seat;
      TextView seat = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seat == null) {
        break missingId;
      }

      id = ViewIds.mealLabel;
      TextView mealLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mealLabel == null) {
        break missingId;
      }

      id = ViewIds.meal;
      TextView meal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (meal == null) {
        break missingId;
      }

      id = ViewIds.maritalStatusLabel;
      TextView maritalStatusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maritalStatusLabel == null) {
        break missingId;
      }

      id = ViewIds.maritalStatus;
      TextView maritalStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (maritalStatus == null) {
        break missingId;
      }

      id = ViewIds.consentEmailLabel;
      TextView consentEmailLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (consentEmailLabel == null) {
        break missingId;
      }

      id = ViewIds.consentEmail;
      TextView consentEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (consentEmail == null) {
        break missingId;
      }

      id = ViewIds.estatementLabel;
      TextView estatementLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (estatementLabel == null) {
        break missingId;
      }

      id = ViewIds.estatement;
      TextView estatement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (estatement == null) {
        break missingId;
      }

      // The twelve children plus the root must match the constructor's parameter order; most are
      // TextView, so a swap would compile yet bind the wrong views.
      return new PreferencesBinding((ConstraintLayout) rootView,
          preferencesMainLayout, pageHeader, seatLabel, seat,
          mealLabel, meal, maritalStatusLabel, maritalStatus,
          consentEmailLabel, consentEmail, estatementLabel, estatement);
    }
    // Only reached after a break, with id still set to the lookup that failed; an id unknown to
    // these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
