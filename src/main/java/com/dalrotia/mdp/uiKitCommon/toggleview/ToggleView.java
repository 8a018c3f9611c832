package com.dalrotia.mdp.uiKitCommon.toggleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.ids.LayoutIds;

/**
 * A label with its on/off switch in one row (the search page's flexible-dates and currency
 * preference switches).
 */
public final class ToggleView extends LinearLayout {

    public ToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(LayoutIds.toggle_view, this, true);
    }
}
