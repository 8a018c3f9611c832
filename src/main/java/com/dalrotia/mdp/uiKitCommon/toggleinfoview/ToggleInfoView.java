package com.dalrotia.mdp.uiKitCommon.toggleinfoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.ids.LayoutIds;
import app.ids.ViewIds;

/**
 * One row of a label, an info icon and an on/off switch. The owner sets the label, the switch
 * state and listeners, and the info icon's click or visibility.
 */
public final class ToggleInfoView extends LinearLayout {
    private final TextView toggleText;
    private final ImageView infoImage;
    private final Switch toggleSwitch;

    public ToggleInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(LayoutIds.toggle_info_view, this, true);
        toggleText = findViewById(ViewIds.toggleText);
        infoImage = findViewById(ViewIds.infoImage);
        toggleSwitch = findViewById(ViewIds.toggleSwitch);
    }

    public TextView getToggleText() {
        return toggleText;
    }

    public ImageView getInfoImage() {
        return infoImage;
    }

    public Switch getToggleSwitch() {
        return toggleSwitch;
    }
}
