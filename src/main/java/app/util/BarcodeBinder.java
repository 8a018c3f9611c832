package app.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Directional icons (back arrows, carets, selector arrows) point the other way in right-to-left
 * layouts: bindBarcode mirrors such an icon when the context's layout direction is right-to-left.
 */
public final class BarcodeBinder {
    private BarcodeBinder() {
    }

    public static final void bindBarcode(ImageView imageView, Context context) {
        boolean rtl = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        imageView.setScaleX(rtl ? -1f : 1f);
    }
}
