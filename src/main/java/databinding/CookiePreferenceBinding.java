/*
 * Gives typed access to the views of the cookie_preference layout: a page header, title and
 * content text, five ToggleInfoView rows, three dividers typed as plain View, an ActionButton and
 * a footer text. inflate builds the layout unattached, adds it to parent only on request and calls
 * bind. bind looks up all thirteen child views by id in field order. The first absent view aborts
 * the search with a NullPointerException naming its resource; otherwise the root is cast to
 * ConstraintLayout and wrapped with the found views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

/**
 * View binding of the layout cookie_preference.
 */
public final class CookiePreferenceBinding {
  private final ConstraintLayout rootView;

  public final PageHeader cookieHeader;

  public final TextView cookieTitle;

  public final TextView cookieContent;

  public final ToggleInfoView cookieOne;

  public final ToggleInfoView cookieTwo;

  public final ToggleInfoView cookieThree;

  public final ToggleInfoView cookieFour;

  public final ToggleInfoView cookieFive;

  /**
   * Only dividers named Three to Five exist in this binding; they are typed as View, so any view
   * class with these ids binds.
   */
  public final View dividerThree;

  public final View dividerFour;

  public final View dividerFive;

  public final ActionButton acceptCookies;

  public final TextView pageFooter;

  /**
   * Private; only bind creates an instance, after every view has been found, so no field is null.
   */
  private CookiePreferenceBinding(ConstraintLayout rootView, PageHeader cookieHeader,
      TextView cookieTitle, TextView cookieContent, ToggleInfoView cookieOne,
      ToggleInfoView cookieTwo, ToggleInfoView cookieThree, ToggleInfoView cookieFour,
      ToggleInfoView cookieFive, View dividerThree, View dividerFour, View dividerFive,
      ActionButton acceptCookies, TextView pageFooter) {
    this.rootView = rootView;
    this.cookieHeader = cookieHeader;
    this.cookieTitle = cookieTitle;
    this.cookieContent = cookieContent;
    this.cookieOne = cookieOne;
    this.cookieTwo = cookieTwo;
    this.cookieThree = cookieThree;
    this.cookieFour = cookieFour;
    this.cookieFive = cookieFive;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    this.acceptCookies = acceptCookies;
    this.pageFooter = pageFooter;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CookiePreferenceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so parent only supplies layout parameters; the addView below is
    // the single attach, and it needs a non-null parent.
    View root = inflater.inflate(LayoutIds.cookie_preference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout with all thirteen ids below it; a missing id throws
   * NullPointerException, while a wrong view type or root type throws ClassCastException.
   */
  public static CookiePreferenceBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    missingId: {
      id = ViewIds.cookieHeader;
      PageHeader cookieHeader = (PageHeader) ViewBindings.findChildViewById(rootView, id);
      if (cookieHeader == null) {
        break missingId;
      }

      id = ViewIds.cookieTitle;
      TextView cookieTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cookieTitle == null) {
        break missingId;
      }

      id = ViewIds.cookieContent;
      TextView cookieContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cookieContent == null) {
        break missingId;
      }

      // The five toggles are looked up one by one; a missing cookieThree, for example, stops the
      // search before cookieFour, cookieFive and the dividers are tried, and the message names
      // cookieThree.
      id = ViewIds.cookieOne;
      ToggleInfoView cookieOne = (ToggleInfoView) ViewBindings.findChildViewById(rootView, id);
      if (cookieOne == null) {
        break missingId;
      }

      id = ViewIds.cookieTwo;
      ToggleInfoView cookieTwo = (ToggleInfoView) ViewBindings.findChildViewById(rootView, id);
      if (cookieTwo == null) {
        break missingId;
      }

      id = ViewIds.cookieThree;
      ToggleInfoView cookieThree = (ToggleInfoView) ViewBindings.findChildViewById(rootView, id);
      if (cookieThree == null) {
        break missingId;
      }

      id = ViewIds.cookieFour;
      ToggleInfoView cookieFour = (ToggleInfoView) ViewBindings.findChildViewById(rootView, id);
      if (cookieFour == null) {
        break missingId;
      }

      id = ViewIds.cookieFive;
      ToggleInfoView cookieFive = (ToggleInfoView) ViewBindings.findChildViewById(rootView, id);
      if (cookieFive == null) {
        break missingId;
      }

      // The View cast cannot fail, so these three lookups fail only when the id is absent.
      id = ViewIds.dividerThree;
      View dividerThree = (View) ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = ViewIds.dividerFour;
      View dividerFour = (View) ViewBindings.findChildViewById(rootView, id);
      if (dividerFour == null) {
        break missingId;
      }

      id = ViewIds.dividerFive;
      View dividerFive = (View) ViewBindings.findChildViewById(rootView, id);
      if (dividerFive == null) {
        break missingId;
      }

      id = ViewIds.acceptCookies;
      ActionButton acceptCookies = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (acceptCookies == null) {
        break missingId;
      }

      id = ViewIds.pageFooter;
      TextView pageFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pageFooter == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order;
      // swapping two of the same type would compile but bind the wrong views.
      return new CookiePreferenceBinding((ConstraintLayout) rootView,
          cookieHeader, cookieTitle, cookieContent, cookieOne,
          cookieTwo, cookieThree, cookieFour, cookieFive,
          dividerThree, dividerFour, dividerFive, acceptCookies,
          pageFooter);
    }
    // id still holds the id of the failed lookup, since each break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
