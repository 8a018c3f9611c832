/*
 * Binds the 28 child views of the search_page layout to public final fields of one holder. inflate
 * inflates LayoutIds.search_page without attaching it, optionally adds it to parent, and passes
 * the root to bind. bind looks up each child id beneath that root in a fixed order, stops at the
 * first one not found and throws naming that id. Otherwise it builds the holder through the
 * private constructor. The holder keeps only these references, and none of them change after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import app.ids.LayoutIds;
import app.ids.ViewIds;
import app.multicity.MultiCityView2;
import app.routeselector.RouteSelectorView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uiKitCommon.toggleview.ToggleView;
import com.dalrotia.mdp.uikit.dateselector.DateSelector;
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;
import com.dalrotia.mdp.uikit.milesfieldselector.MilesFieldSelector;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.paymentsFieldSelector.PaymentsFieldSelector;
import com.dalrotia.mdp.uikit.tabview.TabView;

/**
 * View binding of the layout search_page.
 */
public final class SearchPageBinding {
  /**
   * Private and reached through getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout found by id beneath the root, not the root itself. findChildViewById searches
   * only the root's children, so it cannot return rootView for this id.
   */
  public final RelativeLayout mainContainer;

  public final PageHeader pageHeader;

  public final TabView tabView;

  public final NestedScrollView scrollView;

  public final LinearLayout scrollViewContainer;

  public final RouteSelectorView airportSelector;

  public final MultiCityView2 multiCityView;

  public final DateSelector dateSelector;

  public final LinearLayout selectorContainer;

  public final LinearLayout passengerHolder;

  public final TextView passengerTitle;

  /**
   * passengerSelector and cabinSelector share the FieldSelector type, so only the ids used in bind
   * decide which view lands in which field. Swapped ids would still compile and bind without any
   * error.
   */
  public final FieldSelector passengerSelector;

  public final LinearLayout cabinHolder;

  public final TextView cabinTitle;

  public final FieldSelector cabinSelector;

  public final FrameLayout flexDateContainer;

  public final ToggleView flexSwitch;

  public final FrameLayout currencyPrefContainer;

  public final ToggleView currencySwitch;

  public final LinearLayout milesAndCashHolder;

  public final TextView milesAndCashTitle;

  public final MilesFieldSelector milesAndCashSelector;

  public final LinearLayout paymentsHolder;

  public final TextView paymentTitle;

  public final PaymentsFieldSelector paymentsSelector;

  public final TextInput corporateCodeInput;

  public final TextInput promoCodeInput;

  public final ActionButton searchButton;

  /**
   * Only bind calls this. The argument order must match the parameter order, and because many
   * parameters share a type, a misordered call still compiles.
   */
  private SearchPageBinding(RelativeLayout rootView, RelativeLayout mainContainer,
      PageHeader pageHeader, TabView tabView, NestedScrollView scrollView,
      LinearLayout scrollViewContainer, RouteSelectorView airportSelector,
      MultiCityView2 multiCityView, DateSelector dateSelector, LinearLayout selectorContainer,
      LinearLayout passengerHolder, TextView passengerTitle, FieldSelector passengerSelector,
      LinearLayout cabinHolder, TextView cabinTitle, FieldSelector cabinSelector,
      FrameLayout flexDateContainer, ToggleView flexSwitch, FrameLayout currencyPrefContainer,
      ToggleView currencySwitch, LinearLayout milesAndCashHolder, TextView milesAndCashTitle,
      MilesFieldSelector milesAndCashSelector, LinearLayout paymentsHolder, TextView paymentTitle,
      PaymentsFieldSelector paymentsSelector, TextInput corporateCodeInput,
      TextInput promoCodeInput, ActionButton searchButton) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.pageHeader = pageHeader;
    this.tabView = tabView;
    this.scrollView = scrollView;
    this.scrollViewContainer = scrollViewContainer;
    this.airportSelector = airportSelector;
    this.multiCityView = multiCityView;
    this.dateSelector = dateSelector;
    this.selectorContainer = selectorContainer;
    this.passengerHolder = passengerHolder;
    this.passengerTitle = passengerTitle;
    this.passengerSelector = passengerSelector;
    this.cabinHolder = cabinHolder;
    this.cabinTitle = cabinTitle;
    this.cabinSelector = cabinSelector;
    this.flexDateContainer = flexDateContainer;
    this.flexSwitch = flexSwitch;
    this.currencyPrefContainer = currencyPrefContainer;
    this.currencySwitch = currencySwitch;
    this.milesAndCashHolder = milesAndCashHolder;
    this.milesAndCashTitle = milesAndCashTitle;
    this.milesAndCashSelector = milesAndCashSelector;
    this.paymentsHolder = paymentsHolder;
    this.paymentTitle = paymentTitle;
    this.paymentsSelector = paymentsSelector;
    this.corporateCodeInput = corporateCodeInput;
    this.promoCodeInput = promoCodeInput;
    this.searchButton = searchButton;
  }

  /**
   * Returns the view that inflate created or that bind received; mainContainer and every other
   * field sit beneath it.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called on it. With false,
   * parent may be null, and then the root gets no layout params from a parent.
   */
  public static SearchPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached. With attachToRoot true, inflate would return parent, which bind
    // would then search and cast to RelativeLayout, so the root is added separately below.
    View root = inflater.inflate(LayoutIds.search_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated. The tree must hold all 28 ids below rootView, and
   * rootView must itself be a RelativeLayout. Otherwise the cast in the return throws
   * ClassCastException, after every lookup has already passed.
   */
  public static SearchPageBinding bind(View rootView) {
    // Each lookup stores its id first, so a failed lookup can report which view is missing.
    int id;
    // A break from this block skips the return and falls through to the throw, with id still
    // holding the id that failed. For example, if passengerTitle is absent but the ten views
    // before it exist, id is ViewIds.passengerTitle at the break and the message names that
    // resource. The views after it are then never looked up.
    missingId: {
      id = ViewIds.mainContainer;
      // Each cast trusts the layout: a view with the right id but another class throws
      // ClassCastException here, not the missing-view exception.
      RelativeLayout mainContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = ViewIds.pageHeader;
      PageHeader pageHeader = (PageHeader) ViewBindings.findChildViewById(rootView, id);
      if (pageHeader == null) {
        break missingId;
      }

      id = ViewIds.tabView;
      TabView tabView = (TabView) ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      id = ViewIds.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.scrollViewContainer;
      LinearLayout scrollViewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContainer == null) {
        break missingId;
      }

      id = ViewIds.airportSelector;
      // RouteSelectorView and MultiCityView2 are both required, so the layout must contain both or
      // bind throws.
      RouteSelectorView airportSelector = (RouteSelectorView) ViewBindings.findChildViewById(rootView, id);
      if (airportSelector == null) {
        break missingId;
      }

      id = ViewIds.multiCityView;
      MultiCityView2 multiCityView = (MultiCityView2) ViewBindings.findChildViewById(rootView, id);
      if (multiCityView == null) {
        break missingId;
      }

      id = ViewIds.dateSelector;
      DateSelector dateSelector = (DateSelector) ViewBindings.findChildViewById(rootView, id);
      if (dateSelector == null) {
        break missingId;
      }

      id = ViewIds.selectorContainer;
      LinearLayout selectorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectorContainer == null) {
        break missingId;
      }

      id = ViewIds.passengerHolder;
      LinearLayout passengerHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (passengerHolder == null) {
        break missingId;
      }

      id = ViewIds.passengerTitle;
      TextView passengerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passengerTitle == null) {
        break missingId;
      }

      id = ViewIds.passengerSelector;
      FieldSelector passengerSelector = (FieldSelector) ViewBindings.findChildViewById(rootView, id);
      if (passengerSelector == null) {
        break missingId;
      }

      id = ViewIds.cabinHolder;
      LinearLayout cabinHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cabinHolder == null) {
        break missingId;
      }

      id = ViewIds.cabinTitle;
      TextView cabinTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cabinTitle == null) {
        break missingId;
      }

      id = ViewIds.cabinSelector;
      FieldSelector cabinSelector = (FieldSelector) ViewBindings.findChildViewById(rootView, id);
      if (cabinSelector == null) {
        break missingId;
      }

      id = ViewIds.flexDateContainer;
      FrameLayout flexDateContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flexDateContainer == null) {
        break missingId;
      }

      id = ViewIds.flexSwitch;
      // flexSwitch and currencySwitch are both ToggleView, so only their ids keep them apart;
      // exchanging the two ids would bind each toggle into the other's field.
      ToggleView flexSwitch = (ToggleView) ViewBindings.findChildViewById(rootView, id);
      if (flexSwitch == null) {
        break missingId;
      }

      id = ViewIds.currencyPrefContainer;
      FrameLayout currencyPrefContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (currencyPrefContainer == null) {
        break missingId;
      }

      id = ViewIds.currencySwitch;
      ToggleView currencySwitch = (ToggleView) ViewBindings.findChildViewById(rootView, id);
      if (currencySwitch == null) {
        break missingId;
      }

      id = ViewIds.milesAndCashHolder;
      LinearLayout milesAndCashHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (milesAndCashHolder == null) {
        break missingId;
      }

      id = ViewIds.milesAndCashTitle;
      TextView milesAndCashTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (milesAndCashTitle == null) {
        break missingId;
      }

      id = ViewIds.milesAndCashSelector;
      MilesFieldSelector milesAndCashSelector = (MilesFieldSelector) ViewBindings.findChildViewById(rootView, id);
      if (milesAndCashSelector == null) {
        break missingId;
      }

      id = ViewIds.paymentsHolder;
      LinearLayout paymentsHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (paymentsHolder == null) {
        break missingId;
      }

      id = ViewIds.paymentTitle;
      TextView paymentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = ViewIds.paymentsSelector;
      PaymentsFieldSelector paymentsSelector = (PaymentsFieldSelector) ViewBindings.findChildViewById(rootView, id);
      if (paymentsSelector == null) {
        break missingId;
      }

      id = ViewIds.corporateCodeInput;
      // corporateCodeInput and promoCodeInput are both TextInput, so, as with the toggles, only
      // the ids decide which field each view fills.
      TextInput corporateCodeInput = (TextInput) ViewBindings.findChildViewById(rootView, id);
      if (corporateCodeInput == null) {
        break missingId;
      }

      id = ViewIds.promoCodeInput;
      TextInput promoCodeInput = (TextInput) ViewBindings.findChildViewById(rootView, id);
      if (promoCodeInput == null) {
        break missingId;
      }

      id = ViewIds.searchButton;
      ActionButton searchButton = (ActionButton) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      // Reached only when all 28 lookups found a view; the arguments must follow the constructor's
      // parameter order.
      return new SearchPageBinding((RelativeLayout) rootView,
          mainContainer, pageHeader, tabView, scrollView,
          scrollViewContainer, airportSelector, multiCityView, dateSelector,
          selectorContainer, passengerHolder, passengerTitle, passengerSelector,
          cabinHolder, cabinTitle, cabinSelector, flexDateContainer,
          flexSwitch, currencyPrefContainer, currencySwitch, milesAndCashHolder,
          milesAndCashTitle, milesAndCashSelector, paymentsHolder, paymentTitle,
          paymentsSelector, corporateCodeInput, promoCodeInput, searchButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, which is unchecked, so callers of inflate or bind are not forced to
    // handle it. It reports only the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
