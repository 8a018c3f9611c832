/*
 * Static helpers that apply StyleKit text styles to TextViews, resolve colour keys to colour ints,
 * and keep a device scale factor. getScale returns 1.0 until updateScale has been called with a
 * non-null context.
 */
package app.text;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import app.style.StyleKit;

import app.style.TextStyler;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import textstyle.MenuItemText;

public final class TextStyles {
    /**
     * Shared by all callers and overwritten on each updateScale call.
     */
    private static float screenScale = 1.0f;

    public static final float getScale() {
        return screenScale;
    }

    // Uses the first colour listed for the key, or 0 when there is none
    public static final int colorFromName(String color) {
        Intrinsics.checkNotNullParameter(color, "color");
        List<String> colors = StyleKit.Companion.resolveColorList(color);
        if (!colors.isEmpty()) {
            // Color.parseColor throws IllegalArgumentException if the first entry is not a colour
            // string it can parse.
            return Color.parseColor(colors.get(0));
        }
        return 0;
    }

    /**
     * Does nothing when context is null or the style key has no font entry. view and style must be
     * non-null.
     */
    public static final void applyTextStyle(Context context, TextView view, String style) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(style, "style");
        MenuItemText menuItemText = StyleKit.Companion.getFont(style);
        if (menuItemText != null && context != null) {
            TextStyler.applyFont(view, context, menuItemText);
        }
    }

    public static final void applyTextStyleAndRefresh(Context context, TextView view, String style) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(style, "style");
        // The general style runs first, and the font for the same key is applied after it.
        TextStyler.applyStyle(view, style);
        applyTextStyle(context, view, style);
    }

    // Scale relative to a smallest screen width of 462dp
    public static final void updateScale(Context context) {
        if (context != null) {
            // For smallestScreenWidthDp 360 the scale is 360/462 ≈ 0.779. For 462 it is exactly
            // 1.0, and wider screens give values above 1.
            screenScale = 1.0f / 462 * context.getResources().getConfiguration().smallestScreenWidthDp;
        }
    }
}
