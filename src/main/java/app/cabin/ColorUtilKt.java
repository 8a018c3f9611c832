package app.cabin;

import android.graphics.Color;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.style.StyleKit;

/*

Parses the first color configured for a theme key; 0 when none is configured.
 */

public final class ColorUtilKt {

    /**
     * Only the first configured value is used. Color.parseColor throws IllegalArgumentException on
     * an unparseable string.
     */
    public static final int parseThemeColor(final String color) {
        Intrinsics.checkNotNullParameter(color, "color");
        List<String> list = StyleKit.Companion.resolveColorList(color);
        if (!list.isEmpty()) {
            return Color.parseColor(list.get(0));
        }
        return 0;
    }
}
