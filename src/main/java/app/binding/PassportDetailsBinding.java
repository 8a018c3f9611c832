/*
 * Exposes the passport_details layout as typed fields: an inner layout, a page header, and text
 * views arranged as five label and value pairs. inflate builds the tree, adds it to parent only
 * when asked and then calls bind. bind looks up the twelve children in field order, each label
 * before its value. The first absent id ends the chain with a NullPointerException naming it, and
 * only a complete set reaches the private constructor.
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
 * View binding of the layout passport_details.
 */
public final class PassportDetailsBinding {
  private final ConstraintLayout rootView;

  /**
   * mainLayout is a child found by id and is separate from rootView, the top-level view that
   * getRoot returns; both are ConstraintLayout.
   */
  public final ConstraintLayout mainLayout;

  /**
   * The cast in bind requires the view under the pageHeader id to be a PageHeader; a view of
   * another class throws ClassCastException.
   */
  public final PageHeader pageHeader;

  public final TextView nationalityLabel;

  public final TextView nationality;

  public final TextView numberLabel;

  public final TextView number;

  public final TextView issueDateLabel;

  public final TextView issueDate;

  public final TextView expiryDateLabel;

  public final TextView expiryDate;

  public final TextView countryIssueLabel;

  public final TextView countryIssue;

  /**
   * Private, so a binding with a null view cannot be built. bind passes all thirteen arguments
   * only after every child lookup has succeeded.
   */
  private PassportDetailsBinding(ConstraintLayout rootView, ConstraintLayout mainLayout,
      PageHeader pageHeader, TextView nationalityLabel, TextView nationality, TextView numberLabel,
      TextView number, TextView issueDateLabel, TextView issueDate, TextView expiryDateLabel,
      TextView expiryDate, TextView countryIssueLabel, TextView countryIssue) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.pageHeader = pageHeader;
    this.nationalityLabel = nationalityLabel;
    this.nationality = nationality;
    this.numberLabel = numberLabel;
    this.number = number;
    this.issueDateLabel = issueDateLabel;
    this.issueDate = issueDate;
    this.expiryDateLabel = expiryDateLabel;
    this.expiryDate = expiryDate;
    this.countryIssueLabel = countryIssueLabel;
    this.countryIssue = countryIssue;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PassportDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the layout root itself rather than
    // parent. The optional addView then attaches it, which needs a non-null parent in that case.
    View root = inflater.inflate(LayoutIds.passport_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Worked case: with every view present except expiryDateLabel, eight lookups pass and id becomes
   * ViewIds.expiryDateLabel. The null result breaks out of missingId, expiryDate and the country
   * pair are skipped, and the exception names expiryDateLabel.
   */
  public static PassportDetailsBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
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

      id = ViewIds.nationalityLabel;
      TextView nationalityLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nationalityLabel == null) {
        break missingId;
      }

      id = ViewIds.nationality;
      TextView nationality = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nationality == null) {
        break missingId;
      }

      id = ViewIds.numberLabel;
      TextView numberLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (numberLabel == null) {
        break missingId;
      }

      id = ViewIds.number;
      TextView number = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = ViewIds.issueDateLabel;
      TextView issueDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (issueDateLabel == null) {
        break missingId;
      }

      id = ViewIds.issueDate;
      TextView issueDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (issueDate == null) {
        break missingId;
      }

      id = ViewIds.expiryDateLabel;
      TextView expiryDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expiryDateLabel == null) {
        break missingId;
      }

      id = ViewIds.expiryDate;
      TextView expiryDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (expiryDate == null) {
        break missingId;
      }

      id = ViewIds.countryIssueLabel;
      TextView countryIssueLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryIssueLabel == null) {
        break missingId;
      }

      id = ViewIds.countryIssue;
      TextView countryIssue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryIssue == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout is reported by
      // ClassCastException after all twelve children were found.
      return new PassportDetailsBinding((ConstraintLayout) rootView,
          mainLayout, pageHeader, nationalityLabel, nationality,
          numberLabel, number, issueDateLabel, issueDate,
          expiryDateLabel, expiryDate, countryIssueLabel, countryIssue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
