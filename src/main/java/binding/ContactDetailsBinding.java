/*
 * Gives typed access to the views of the contact_details layout, so the email, mobile, address and
 * billing address rows are set through fields instead of id lookups. inflate builds the view tree
 * and passes its root to bind. bind looks up 29 required children in field order and wraps the
 * three flag sub-layouts in CountryFlagBinding. It then either returns a filled binding or throws
 * naming the first id it could not find. All fields are final and set once, so a binding never
 * changes which tree it points at.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uikit.formheader.FormHeaderView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

/**
 * View binding of the layout contact_details.
 */
public final class ContactDetailsBinding {
  /**
   * Exposed through getRoot. bind casts its argument to ConstraintLayout only when it builds the
   * binding, after every child lookup has passed, so a missing child is reported before a root of
   * the wrong type would raise ClassCastException.
   */
  private final ConstraintLayout rootView;

  /**
   * Found below the root, never as the root itself, because ViewBindings.findChildViewById
   * searches the root's children and their descendants but does not match the root.
   */
  public final ConstraintLayout mainLayout;

  public final PageHeader pageHeader;

  public final TextView emailLabel;

  public final TextView emailValue;

  public final TextView mobileLabel;

  public final TextView mobileValue;

  /**
   * A nested binding rather than a view. Its getRoot is the flag's LinearLayout, and its iconFrame
   * and flagImage are searched only inside that root, so the three flags can reuse the same child
   * ids.
   */
  public final CountryFlagBinding mobileNumberFlag;

  public final FormHeaderView addressHeader;

  public final TextView addressLine1Label;

  public final TextView addressLine1Value;

  public final TextView addressLine2Label;

  public final TextView addressLine2Value;

  public final TextView cityLabel;

  public final TextView cityValue;

  public final TextView stateLabel;

  public final TextView stateValue;

  public final TextView countryLabel;

  public final TextView countryValue;

  public final CountryFlagBinding addressCountryFlag;

  /**
   * The ba-prefixed fields and the postCode pair are looked up after this header in declaration
   * order, so a missing one stops bind before any later field is checked.
   */
  public final FormHeaderView billingAddressHeader;

  public final TextView baCityLabel;

  public final TextView baCityValue;

  public final TextView baStateLabel;

  public final TextView baStateValue;

  public final TextView postCodeLabel;

  public final TextView postCodeValue;

  public final TextView baCountryLabel;

  public final TextView baCountryValue;

  public final CountryFlagBinding baAddressCountryFlag;

  /**
   * Private, so bind is the only way to create a binding, and every argument has already been
   * checked for null.
   */
  private ContactDetailsBinding(ConstraintLayout rootView, ConstraintLayout mainLayout,
      PageHeader pageHeader, TextView emailLabel, TextView emailValue, TextView mobileLabel,
      TextView mobileValue, CountryFlagBinding mobileNumberFlag, FormHeaderView addressHeader,
      TextView addressLine1Label, TextView addressLine1Value, TextView addressLine2Label,
      TextView addressLine2Value, TextView cityLabel, TextView cityValue, TextView stateLabel,
      TextView stateValue, TextView countryLabel, TextView countryValue,
      CountryFlagBinding addressCountryFlag, FormHeaderView billingAddressHeader,
      TextView baCityLabel, TextView baCityValue, TextView baStateLabel, TextView baStateValue,
      TextView postCodeLabel, TextView postCodeValue, TextView baCountryLabel,
      TextView baCountryValue, CountryFlagBinding baAddressCountryFlag) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.pageHeader = pageHeader;
    this.emailLabel = emailLabel;
    this.emailValue = emailValue;
    this.mobileLabel = mobileLabel;
    this.mobileValue = mobileValue;
    this.mobileNumberFlag = mobileNumberFlag;
    this.addressHeader = addressHeader;
    this.addressLine1Label = addressLine1Label;
    this.addressLine1Value = addressLine1Value;
    this.addressLine2Label = addressLine2Label;
    this.addressLine2Value = addressLine2Value;
    this.cityLabel = cityLabel;
    this.cityValue = cityValue;
    this.stateLabel = stateLabel;
    this.stateValue = stateValue;
    this.countryLabel = countryLabel;
    this.countryValue = countryValue;
    this.addressCountryFlag = addressCountryFlag;
    this.billingAddressHeader = billingAddressHeader;
    this.baCityLabel = baCityLabel;
    this.baCityValue = baCityValue;
    this.baStateLabel = baStateLabel;
    this.baStateValue = baStateValue;
    this.postCodeLabel = postCodeLabel;
    this.postCodeValue = postCodeValue;
    this.baCountryLabel = baCountryLabel;
    this.baCountryValue = baCountryValue;
    this.baAddressCountryFlag = baAddressCountryFlag;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with parent but attachToRoot false, so the parent's layout parameters apply while the
   * view stays detached; it is then added only when attachToParent is true. Because addView runs
   * before bind, a missing view still leaves the new tree attached to parent when the exception is
   * thrown. A null parent works only with attachToParent false, since addView on null throws
   * NullPointerException.
   */
  public static ContactDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.contact_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with emailValue absent, id holds ViewIds.emailValue when the break runs, the 25 later
   * lookups never run, and the exception names emailValue. A root that is not a ViewGroup yields
   * null on the very first lookup, so the message then names mainLayout.
   */
  public static ContactDetailsBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    // The block ends in a return, so control leaves it early only through a break, and every break
    // lands on the throw below. The label and the local String of the same name do not clash,
    // because Java keeps labels and variables in separate namespaces.
    missingId: {
      id = ViewIds.mainLayout;
      ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = ViewIds.pageHeader;
      PageHeader pageHeader = (PageHeader) ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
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

      id = ViewIds.mobileLabel;
      TextView mobileLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mobileLabel == null) {
        break missingId;
      }

      id = ViewIds.mobileValue;
      TextView mobileValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mobileValue == null) {
        break missingId;
      }

      id = ViewIds.mobileNumberFlag;
      // Only the flag's root is checked here; whether its own children exist is decided by
      // CountryFlagBinding.bind on the next step.
      View mobileNumberFlagRoot = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberFlagRoot == null) {
        break missingId;
      }
      // If the flag lacks iconFrame or flagImage, the nested bind throws its own
      // NullPointerException naming that child. That exception passes straight out of this method,
      // so the message names the child id rather than mobileNumberFlag.
      CountryFlagBinding mobileNumberFlag = CountryFlagBinding.bind(mobileNumberFlagRoot);

      id = ViewIds.addressHeader;
      FormHeaderView addressHeader = (FormHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (addressHeader == null) {
        break missingId;
      }

      id = ViewIds.addressLine1Label;
      TextView addressLine1Label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressLine1Label == null) {
        break missingId;
      }

      id = ViewIds.addressLine1Value;
      TextView addressLine1Value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressLine1Value == null) {
        break missingId;
      }

      id = ViewIds.addressLine2Label;
      TextView addressLine2Label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressLine2Label == null) {
        break missingId;
      }

      id = ViewIds.addressLine2Value;
      TextView addressLine2Value = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressLine2Value == null) {
        break missingId;
      }

      id = ViewIds.cityLabel;
      TextView cityLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cityLabel == null) {
        break missingId;
      }

      id = ViewIds.cityValue;
      TextView cityValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cityValue == null) {
        break missingId;
      }

      id = ViewIds.stateLabel;
      TextView stateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stateLabel == null) {
        break missingId;
      }

      id = ViewIds.stateValue;
      TextView stateValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stateValue == null) {
        break missingId;
      }

      id = ViewIds.countryLabel;
      TextView countryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryLabel == null) {
        break missingId;
      }

      id = ViewIds.countryValue;
      TextView countryValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryValue == null) {
        break missingId;
      }

      id = ViewIds.addressCountryFlag;
      View addressCountryFlagRoot = ViewBindings.findChildViewById(rootView, id);
      if (addressCountryFlagRoot == null) {
        break missingId;
      }
      // Same two-stage check as the mobile flag. Because all three flags use the same child ids, a
      // failure here gives the same message as a failure in the mobile or billing flag.
      CountryFlagBinding addressCountryFlag = CountryFlagBinding.bind(addressCountryFlagRoot);

      id = ViewIds.billingAddressHeader;
      FormHeaderView billingAddressHeader = (FormHeaderView) ViewBindings.findChildViewById(rootView, id);
      if (billingAddressHeader == null) {
        break missingId;
      }

      id = ViewIds.baCityLabel;
      TextView baCityLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (baCityLabel == null) {
        break missingId;
      }

      id = ViewIds.baCityValue;
      TextView baCityValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (baCityValue == null) {
        break missingId;
      }

      id = ViewIds.baStateLabel;
      TextView baStateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (baStateLabel == null) {
        break missingId;
      }

      id = ViewIds.baStateValue;
      TextView baStateValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (baStateValue == null) {
        break missingId;
      }

      id = ViewIds.postCodeLabel;
      TextView postCodeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postCodeLabel == null) {
        break missingId;
      }

      id = ViewIds.postCodeValue;
      TextView postCodeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (postCodeValue == null) {
        break missingId;
      }

      id = ViewIds.baCountryLabel;
      TextView baCountryLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (baCountryLabel == null) {
        break missingId;
      }

      id = ViewIds.baCountryValue;
      TextView baCountryValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (baCountryValue == null) {
        break missingId;
      }

      id = ViewIds.baAddressCountryFlag;
      View baAddressCountryFlagRoot = ViewBindings.findChildViewById(rootView, id);
      if (baAddressCountryFlagRoot == null) {
        break missingId;
      }
      CountryFlagBinding baAddressCountryFlag = CountryFlagBinding.bind(baAddressCountryFlagRoot);

      // Arguments are passed by position, and many neighbours are TextViews, so swapping two of
      // them would still type-check. Their order must match the constructor's parameter list.
      return new ContactDetailsBinding((ConstraintLayout) rootView,
          mainLayout, pageHeader, emailLabel, emailValue,
          mobileLabel, mobileValue, mobileNumberFlag, addressHeader,
          addressLine1Label, addressLine1Value, addressLine2Label, addressLine2Value,
          cityLabel, cityValue, stateLabel, stateValue,
          countryLabel, countryValue, addressCountryFlag, billingAddressHeader,
          baCityLabel, baCityValue, baStateLabel, baStateValue,
          postCodeLabel, postCodeValue, baCountryLabel, baCountryValue,
          baAddressCountryFlag);
    }
    // getResourceName turns the numeric id into a package:type/entry name, such as one ending in
    // id/emailValue. id is definitely assigned here because every break follows an assignment to
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
