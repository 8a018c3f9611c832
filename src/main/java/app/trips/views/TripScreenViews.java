package app.trips.views;

import android.view.View;
import android.widget.TextView;

import bl.x_2;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import nl.a_2;

/**
 * Accessors for the trip screen's views and state. The five toggle getters share one return type,
 * so only the method name tells them apart.
 */
public interface TripScreenViews {
    a_2<x_2> getTripsState();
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
