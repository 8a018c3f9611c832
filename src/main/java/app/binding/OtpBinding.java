/*
 * Collects the fourteen child views of the otp layout into one object so screen code can read and
 * wire them directly; six of them are separate EditText fields for the code digits. inflate builds
 * the tree, attaches it when asked and calls bind. bind walks the ids in field order and passes
 * the root and all views to the private constructor only after every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * View binding of the layout otp.
 */
public final class OtpBinding {
  private final ConstraintLayout rootView;

  public final ImageView backBtn;

  public final TextView verificationCodeMessage;

  public final TextView emailSentToText;

  public final TextView emailId;

  /**
   * The six digit fields are separate EditText views with separate ids. This class keeps no
   * combined value, so reading the full code means reading each of them.
   */
  public final EditText otpDigit1;

  public final EditText otpDigit2;

  public final EditText otpDigit3;

  public final EditText otpDigit4;

  public final EditText otpDigit5;

  public final EditText otpDigit6;

  public final TextView resendTimer;

  public final TextView resendOTPText;

  public final TextView resendClickable;

  public final Button submitButton;

  /**
   * Private: only bind creates instances, after it has checked that each of the fourteen views is
   * non-null.
   */
  private OtpBinding(ConstraintLayout rootView, ImageView backBtn,
      TextView verificationCodeMessage, TextView emailSentToText, TextView emailId,
      EditText otpDigit1, EditText otpDigit2, EditText otpDigit3, EditText otpDigit4,
      EditText otpDigit5, EditText otpDigit6, TextView resendTimer, TextView resendOTPText,
      TextView resendClickable, Button submitButton) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.verificationCodeMessage = verificationCodeMessage;
    this.emailSentToText = emailSentToText;
    this.emailId = emailId;
    this.otpDigit1 = otpDigit1;
    this.otpDigit2 = otpDigit2;
    this.otpDigit3 = otpDigit3;
    this.otpDigit4 = otpDigit4;
    this.otpDigit5 = otpDigit5;
    this.otpDigit6 = otpDigit6;
    this.resendTimer = resendTimer;
    this.resendOTPText = resendOTPText;
    this.resendClickable = resendClickable;
    this.submitButton = submitButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OtpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root layout params from parent
    // without adding it. The addView below does the attaching, so a null parent works only when
    // attachToParent is false.
    View root = inflater.inflate(LayoutIds.otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Worked case: if the layout lacks otpDigit4, the lookups for backBtn through otpDigit3 succeed
   * and id is set to ViewIds.otpDigit4. The null result then breaks out, otpDigit5 onward are
   * never searched, and the message names otpDigit4's resource.
   */
  public static OtpBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.backBtn;
      ImageView backBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = ViewIds.verificationCodeMessage;
      TextView verificationCodeMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verificationCodeMessage == null) {
        break missingId;
      }

      id = ViewIds.emailSentToText;
      TextView emailSentToText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailSentToText == null) {
        break missingId;
      }

      id = ViewIds.emailId;
      TextView emailId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailId == null) {
        break missingId;
      }

      id = ViewIds.otpDigit1;
      EditText otpDigit1 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (otpDigit1 == null) {
        break missingId;
      }

      id = ViewIds.otpDigit2;
      EditText otpDigit2 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (otpDigit2 == null) {
        break missingId;
      }

      id = ViewIds.otpDigit3;
      EditText otpDigit3 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (otpDigit3 == null) {
        break missingId;
      }

      id = ViewIds.otpDigit4;
      EditText otpDigit4 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (otpDigit4 == null) {
        break missingId;
      }

      id = ViewIds.otpDigit5;
      EditText otpDigit5 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (otpDigit5 == null) {
        break missingId;
      }

      id = ViewIds.otpDigit6;
      EditText otpDigit6 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (otpDigit6 == null) {
        break missingId;
      }

      id = ViewIds.resendTimer;
      TextView resendTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resendTimer == null) {
        break missingId;
      }

      id = ViewIds.resendOTPText;
      TextView resendOTPText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resendOTPText == null) {
        break missingId;
      }

      id = ViewIds.resendClickable;
      TextView resendClickable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resendClickable == null) {
        break missingId;
      }

      id = ViewIds.submitButton;
      // The cast to Button fails with ClassCastException, not with the missing-view message, if a
      // view of another class carries the submitButton id.
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new OtpBinding((ConstraintLayout) rootView,
          backBtn, verificationCodeMessage, emailSentToText, emailId,
          otpDigit1, otpDigit2, otpDigit3, otpDigit4,
          otpDigit5, otpDigit6, resendTimer, resendOTPText,
          resendClickable, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the id has no resource name, getResourceName throws Resources.NotFoundException before
    // this message is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
