/*
 * Inflates the multi-city layout into this vertical LinearLayout, keeps its leg list and
 * add-flight button in fields, and forwards button taps to a callback field. Callers reach both
 * views through the MultiCityView2 getters and register the callback with
 * setOnAddFlightButtonClicked. The tap listener reads the field only when a tap happens, so the
 * callback can be set or replaced at any time after construction.
 */
package app.multicity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The search page's multi-city block: the list of legs above the add-flight button. A tap on the
 * button calls the registered callback.
 */
public final class MultiCityView extends LinearLayout implements MultiCityView2 {
    private final RecyclerView multiCityRecyclerView;
    private final ActionButton addFlightButton;
    /**
     * Stays null until a listener is set; a tap before then does nothing.
     */
    private Function0<Unit> onAddFlightButtonClicked;

    public MultiCityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaching to this layout puts the inflated views under it, which is why both
        // findViewById lookups must come after this call.
        LayoutInflater.from(context).inflate(LayoutIds.multi_city_view, this, true);
        multiCityRecyclerView = findViewById(ViewIds.multiCityRecyclerView);
        addFlightButton = findViewById(ViewIds.addFlightButton);
        addFlightButton.setOnClickListener(v -> {
            if (onAddFlightButtonClicked != null) {
                onAddFlightButtonClicked.invoke();
            }
        });
    }

    @Override
    public RecyclerView getMultiCityRecyclerView() {
        return multiCityRecyclerView;
    }

    @Override
    public ActionButton getAddFlightButtonView() {
        return addFlightButton;
    }

    @Override
    public void setOnAddFlightButtonClicked(Function0<Unit> listener) {
        this.onAddFlightButtonClicked = listener;
    }
}
