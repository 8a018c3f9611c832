/*
 * Builds or wraps the personal_info view tree and keeps typed references to a main layout, a
 * PageHeader and eleven label/value TextView pairs, from title through ffNumber. inflate creates
 * the tree, attaches it only when asked and passes its root to bind, which is also the entry point
 * for a tree that is already inflated. bind performs 24 lookups in field order, stops at the first
 * absent view and reports its resource name, so a returned instance has every field set.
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
 * View binding of the layout personal_info.
 */
public final class PersonalInfoBinding {
  /**
   * The root passed to bind, kept private and exposed through getRoot; unlike the other fields it
   * is taken as given rather than looked up by id.
   */
  private final ConstraintLayout rootView;

  /**
   * Found by searching below the root, so mainLayout is a nested ConstraintLayout distinct from
   * rootView.
   */
  public final ConstraintLayout mainLayout;

  public final PageHeader pageHeader;

  /**
   * Each label is declared just before the value it pairs with, and bind and the constructor keep
   * that same order.
   */
  public final TextView titleLabel;

  public final TextView titleValue;

  public final TextView firstNameLabel;

  public final TextView firstNameValue;

  public final TextView middleNameLabel;

  public final TextView middleNameValue;

  public final TextView lastNameLabel;

  public final TextView lastNameValue;

  public final TextView suffixLabel;

  public final TextView suffixValue;

  public final TextView dobLabel;

  public final TextView dobValue;

  public final TextView genderLabel;

  public final TextView genderValue;

  public final TextView nationalityLabel;

  public final TextView nationalityValue;

  public final TextView emailLabel;

  public final TextView emailValue;

  public final TextView ffProgrammeLabel;

  public final TextView ffProgrammeValue;

  public final TextView ffNumberLabel;

  public final TextView ffNumberValue;

  /**
   * Private, so instances come only from bind, after each of the 24 views has been found.
   */
  private PersonalInfoBinding(ConstraintLayout rootView, ConstraintLayout mainLayout,
      PageHeader pageHeader, TextView titleLabel, TextView titleValue, TextView firstNameLabel,
      TextView firstNameValue, TextView middleNameLabel, TextView middleNameValue,
      TextView lastNameLabel, TextView lastNameValue, TextView suffixLabel, TextView suffixValue,
      TextView dobLabel, TextView dobValue, TextView genderLabel, TextView genderValue,
      TextView nationalityLabel, TextView nationalityValue, TextView emailLabel,
      TextView emailValue, TextView ffProgrammeLabel, TextView ffProgrammeValue,
      TextView ffNumberLabel, TextView ffNumberValue) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.pageHeader = pageHeader;
    this.titleLabel = titleLabel;
    this.titleValue = titleValue;
    this.firstNameLabel = firstNameLabel;
    this.firstNameValue = firstNameValue;
    this.middleNameLabel = middleNameLabel;
    this.middleNameValue = middleNameValue;
    this.lastNameLabel = lastNameLabel;
    this.lastNameValue = lastNameValue;
    this.suffixLabel = suffixLabel;
    this.suffixValue = suffixValue;
    this.dobLabel = dobLabel;
    this.dobValue = dobValue;
    this.genderLabel = genderLabel;
    this.genderValue = genderValue;
    this.nationalityLabel = nationalityLabel;
    this.nationalityValue = nationalityValue;
    this.emailLabel = emailLabel;
    this.emailValue = emailValue;
    this.ffProgrammeLabel = ffProgrammeLabel;
    this.ffProgrammeValue = ffProgrammeValue;
    this.ffNumberLabel = ffNumberLabel;
    this.ffNumberValue = ffNumberValue;
  }

  /**
   * Returns the same object bind received, typed as ConstraintLayout so callers can use it as a
   * layout without casting.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PersonalInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root, not parent; parent still
    // supplies layout parameters when it is non-null.
    View root = inflater.inflate(LayoutIds.personal_info, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because each check breaks out at once, only the first absent view is reported: if both
   * titleValue and emailValue are missing, the message names titleValue's resource and emailValue
   * is never searched for.
   */
  public static PersonalInfoBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.mainLayout;
      // The Java cast check still applies: a view that has this id but another class throws
      // ClassCastException instead of the missing-view exception.
      ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = ViewIds.pageHeader;
      PageHeader pageHeader = (PageHeader) ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }

      id = ViewIds.titleLabel;
      TextView titleLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = ViewIds.titleValue;
      TextView titleValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleValue == null) {
        break missingId;
      }

      id = ViewIds.firstNameLabel;
      TextView firstNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstNameLabel == null) {
        break missingId;
      }

      id = ViewIds.firstNameValue;
      TextView firstNameValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstNameValue == null) {
        break missingId;
      }

      id = ViewIds.middleNameLabel;
      TextView middleNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (middleNameLabel == null) {
        break missingId;
      }

      id = ViewIds.middleNameValue;
      TextView middleNameValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (middleNameValue == null) {
        break missingId;
      }

      id = ViewIds.lastNameLabel;
      TextView lastNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastNameLabel == null) {
        break missingId;
      }

      id = ViewIds.lastNameValue;
      TextView lastNameValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastNameValue == null) {
        break missingId;
      }

      id = ViewIds.suffixLabel;
      TextView suffixLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (suffixLabel == null) {
        break missingId;
      }

      id = ViewIds.suffixValue;
      TextView suffixValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (suffixValue == null) {
        break missingId;
      }

      id = ViewIds.dobLabel;
      TextView dobLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dobLabel == null) {
        break missingId;
      }

      id = ViewIds.dobValue;
      TextView dobValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dobValue == null) {
        break missingId;
      }

      id = ViewIds.genderLabel;
      TextView genderLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genderLabel == null) {
        break missingId;
      }

      id = ViewIds.genderValue;
      TextView genderValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (genderValue == null) {
        break missingId;
      }

      id = ViewIds.nationalityLabel;
      TextView nationalityLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nationalityLabel == null) {
        break missingId;
      }

      id = ViewIds.nationalityValue;
      TextView nationalityValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nationalityValue == null) {
        break missingId;
      }

      id = ViewIds.emailLabel;
      TextView emailLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = ViewIds.emailValue;
      TextView emailValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      id = ViewIds.ffProgrammeLabel;
      TextView ffProgrammeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ffProgrammeLabel == null) {
        break missingId;
      }

      id = ViewIds.ffProgrammeValue;
      TextView ffProgrammeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ffProgrammeValue == null) {
        break missingId;
      }

      id = ViewIds.ffNumberLabel;
      TextView ffNumberLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ffNumberLabel == null) {
        break missingId;
      }

      id = ViewIds.ffNumberValue;
      // This is the last check, so ffNumberValue is reported only when the 23 views before it all
      // exist.
      TextView ffNumberValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ffNumberValue == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; since 22 of them are TextView,
      // swapping two would still compile and bind each field to the wrong view.
      return new PersonalInfoBinding((ConstraintLayout) rootView,
          mainLayout, pageHeader, titleLabel, titleValue,
          firstNameLabel, firstNameValue, middleNameLabel, middleNameValue,
          lastNameLabel, lastNameValue, suffixLabel, suffixValue,
          dobLabel, dobValue, genderLabel, genderValue,
          nationalityLabel, nationalityValue, emailLabel, emailValue,
          ffProgrammeLabel, ffProgrammeValue, ffNumberLabel, ffNumberValue);
    }
    // Reached only through a break, with id left at the lookup that failed; getResourceName turns
    // it into the package:type/entry string, and throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so neither bind nor inflate declares it
    // and callers meet it only at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
