package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceUtilsKt {
    /**
     * Get drawable from an integer resource ID.
     * @return The associated drawable, or null if none exists.
     */
    public static final Drawable getDrawableFrom(int resId, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Drawable drawable = ContextUtilsKt.getDrawable(context, resId);
        return drawable;
    }

    public static final float dpToPx(int dp) {
        // Uses the system display density, not a given context's. At density 2.0, 16 dp gives 32
        // px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
