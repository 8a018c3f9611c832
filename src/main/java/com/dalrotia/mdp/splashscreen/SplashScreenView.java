/*
 * Inflates the splash layout into this view when it is constructed, attaching the layout's views
 * directly as its own children, so nothing else needs to add content.
 */
package com.dalrotia.mdp.splashscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.LayoutIds;

/**
 * The launch screen's content: the logo, centred.
 */
public final class SplashScreenView extends ConstraintLayout {

    public SplashScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutIds.splash_screen_view, this, true);
    }
}
