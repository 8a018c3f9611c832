package app.airport;

import android.content.Context;

import com.joooonho.SelectableRoundedImageView;

/**
 * A card that shows an airport's picture at its top (the home page's trip card):
 * AirportImageUtils.loadTopLayoutImage fills that image for an airport code.
 */
public interface AirportView {
    SelectableRoundedImageView getTopLayoutImage();

    Context getContext();
}
