/*
 * Declares the accessors through which a form screen exposes its widgets and collaborators, with
 * no behavior of its own. Most members come in getter and setter pairs. They cover layouts,
 * frames, text inputs, toggles, field and date selectors, a tab view, a page header and a scroll
 * view. They also cover helpers such as the presenter, calendar data model, loader, keyboard
 * listener and search listener. Some members are one-sided, so an implementation cannot read back
 * every value it is given through this interface.
 */
package app.ui.tripview;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.analytics4.KeyboardVisibilityDetector;
import app.calendar.CalendarDialogFragment;
import app.callbacks.DialogCallbacks;
import app.loading.LoadingDialog;
import app.multicity.MultiCityView2;
import app.routeselector.RouteSelectorView;
import app.search2.SearchPagePresenter;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uiKitCommon.toggleview.ToggleView;
import com.dalrotia.mdp.uikit.dateselector.DateSelector;
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;
import com.dalrotia.mdp.uikit.milesfieldselector.MilesFieldSelector;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.paymentsFieldSelector.PaymentsFieldSelector;
import com.dalrotia.mdp.uikit.tabview.TabView;

import recentsearch.RecentSearchDialog;

public interface TripDetailsView  {
    void setPresenter(RecentSearchDialog presenter);

    LinearLayout getHeaderLayout();

    MilesFieldSelector getMilesFieldSelector();

    ToggleView getPrimaryToggle();

    ActionButton getActionButton();

    FieldSelector getFieldSelector();

    void setActionButton(ActionButton actionButton);

    void setScrollView(NestedScrollView scrollView);

    void setNavigator(RouteSelectorView navigator);

    /**
     * No setter for this selector is declared. setPrimaryFieldSelector sets a selector that has no
     * getter, so the two do not form a pair.
     */
    FieldSelector getSecondaryFieldSelector();

    void setTripController(MultiCityView2 paddedTripController);

    /**
     * setPrimaryInput takes the same type, but there is no getPrimaryInput, and nothing here ties
     * the two together.
     */
    TextInput getTextInput();

    DateSelector getDateSelector();

    ToggleView getSecondaryToggle();

    void setFormListener(KeyboardVisibilityDetector Listener);

    void setPrimaryToggle(ToggleView toggleView);

    void setPrimaryInput(TextInput textInput);

    TextInput getSecondaryInput();

    RouteSelectorView getNavigator();

    void setTitleText(TextView titleText);

    void setTabView(TabView tabView);

    PaymentsFieldSelector getPaymentsFieldSelector();

    MultiCityView2 getTripController();


    void setPageHeader(PageHeader pageHeader);
    LinearLayout getFooterLayout();

    FrameLayout getBottomFrame();

    CalendarDialogFragment getDataModel();

    RecentSearchDialog getPresenter();

    LoadingDialog getLoader();

    void setSubtitleText(TextView subtitleText);

    /**
     * Write-only: no getter for the overlay frame is declared.
     */
    void setOverlayFrame(FrameLayout layout_tripForm_overlay);

    PageHeader getPageHeader();

    /**
     * Read-only here, as are getStatusProvider and getCaptionText. Implementations must provide
     * these values themselves, since no setter exists.
     */
    FrameLayout getContentFrame();

    void setSecondaryToggle(ToggleView secondaryToggle);

    void setDataModel(CalendarDialogFragment calendarDialogFragment);

    void setLoader(LoadingDialog loadingDialog);

    DialogCallbacks getStatusProvider();

    void setHeaderLayout(LinearLayout headerLayout);

    void setRootLayout(RelativeLayout relativeLayout);

    void setFieldSelector(FieldSelector fieldSelector);

    void setFooterLayout(LinearLayout footerLayout);

    void setBottomFrame(FrameLayout bottomFrame);

    void setMilesFieldSelector(MilesFieldSelector milesFieldSelector);

    RelativeLayout getRootLayout();

    LinearLayout getContentLayout();

    void setContentLayout(LinearLayout linearLayout);

    void setSearchListener(SearchPagePresenter searchListener);

    /**
     * setTitleView and setTitleText both take a TextView, but only the title text has a getter.
     */
    void setTitleView(TextView titleView);

    NestedScrollView getScrollView();

    /**
     * Write-only, like setBodyLayout and setSpinnerLayout.
     */
    void setTopLayout(LinearLayout topLayout);

    KeyboardVisibilityDetector getFormListener();

    void setPaymentsFieldSelector(PaymentsFieldSelector paymentsFieldSelector);

    void setHintText(TextView hintText);

    void setPrimaryFieldSelector(FieldSelector primaryFieldSelector);

    void setBodyLayout(LinearLayout linearLayout);

    TextView getTitleText();

    TextView getSubtitleText();

    void setSecondaryInput(TextInput toInput);

    TextView getHintText();

    void setDateSelector(DateSelector dateSelector);

    SearchPagePresenter getSearchListener();

    TextView getCaptionText();

    TabView getTabView();

    void setSpinnerLayout(LinearLayout linearLayout);
}
