/*
 * Contract through which a trip screen exposes its text views, page header, action button,
 * container views and toggle views, plus a getTripsState callback.
 */
package app.trips.views;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import kotlin.jvm.functions.Function0;

public interface TripScreenViews {
    /**
     * Function0<Unit> is a no-argument Kotlin callback; its Unit result carries no value.
     */
    Function0<Unit> getTripsState();
    TextView getTitleText();
    TextView getSubtitleText();
    PageHeader getPageHeader();
    ActionButton getPrimaryActionButton();
    View getListContainer();
    View getEmptyStateView();
    View getLoadingView();
    ToggleInfoView getHeaderToggle();
    ToggleInfoView getInfoToggle();
    ToggleInfoView getFilterToggle();
    ToggleInfoView getOptionToggle();
    ToggleInfoView getDetailsToggle();
    TextView getCounterText();
}
