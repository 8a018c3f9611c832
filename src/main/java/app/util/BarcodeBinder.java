package app.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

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

    /** Runs the callback once the view is laid out: at once if it is, else after its next layout. */
    public static final void whenLaidOut(View view, Function0<Unit> callback) {
        if (view.isLaidOut() && !view.isLayoutRequested()) {
            callback.invoke();
            return;
        }
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                v.removeOnLayoutChangeListener(this);
                callback.invoke();
            }
        });
    }
}
