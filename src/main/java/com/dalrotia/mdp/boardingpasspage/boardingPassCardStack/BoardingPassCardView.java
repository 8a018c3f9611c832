package com.dalrotia.mdp.boardingpasspage.boardingPassCardStack;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Card of one flight in the boarding pass list: the root of layout boarding_pass_card, stacking
 * the card image and the flight's airports and date (boarding_pass_card_content) on each other.
 */
public class BoardingPassCardView extends FrameLayout {

    public BoardingPassCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
