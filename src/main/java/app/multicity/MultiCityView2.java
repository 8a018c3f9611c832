/*
 * Declares what a multi-city view exposes: the segment list, the add-flight button, and
 * registration of that button's click listener.
 */
package app.multicity;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import kotlin.jvm.functions.Function0;

public interface MultiCityView2 {
    RecyclerView getMultiCityRecyclerView();

    ActionButton getAddFlightButtonView();

    void setOnAddFlightButtonClicked(Function0<Unit> listener);
}
