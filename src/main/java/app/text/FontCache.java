/*
 * Loads TrueType fonts from the app's assets and caches the resulting Typeface objects by font
 * name in one static Hashtable that every caller of the singleton shares. preloadFonts looks up a
 * fixed set of date-picker style keys in StyleKit and loads each named font ahead of time.
 * getTypeface serves a cached font and loads it on the first request. Both paths go through
 * loadFont, which builds the asset path and logs failures instead of rethrowing them.
 */
package app.text;

import android.content.Context;
import android.graphics.Typeface;

import app.style.StyleKit;

import java.util.Hashtable;

import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import textstyle.MenuItemText;

public final class FontCache {
    public static final FontCache INSTANCE = new FontCache();
    /**
     * Keyed by the bare font name without folder or extension. A failed load stores nothing, so a
     * name is present only after a successful load.
     */
    private static final Hashtable<String, Typeface> typefaces = new Hashtable<>();

    private FontCache() {
    }

    /**
     * Covers twelve style keys. A key with no style entry, or whose style has a null font name, is
     * skipped because loadFont ignores null. Loading a name that is already cached replaces the
     * stored Typeface.
     */
    public final void preloadFonts(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        StyleKit.Companion style = StyleKit.Companion;
        String str = null;
        MenuItemText month = style.getFont("datePickerMonth");
        loadFont(context, month != null ? month.getFontName() : null);
        MenuItemText year = style.getFont("datePickerYear");
        loadFont(context, year != null ? year.getFontName() : null);
        MenuItemText week = style.getFont("datePickerWeek");
        loadFont(context, week != null ? week.getFontName() : null);
        MenuItemText day = style.getFont("datePickerDay");
        loadFont(context, day != null ? day.getFontName() : null);
        MenuItemText selectedDateText = style.getFont("datePickerSelectedDateText");
        loadFont(context, selectedDateText != null ? selectedDateText.getFontName() : null);
        MenuItemText multiSelectText = style.getFont("datePickerMultiSelectText");
        loadFont(context, multiSelectText != null ? multiSelectText.getFontName() : null);
        MenuItemText priceLowFare = style.getFont("datePickerPriceLowFare");
        loadFont(context, priceLowFare != null ? priceLowFare.getFontName() : null);
        MenuItemText selectedDatePriceLowFare = style.getFont("datePickerSelectedDatePriceLowFare");
        loadFont(context, selectedDatePriceLowFare != null ? selectedDatePriceLowFare.getFontName() : null);
        MenuItemText priceDefaultFare = style.getFont("datePickerPriceDefaultFare");
        loadFont(context, priceDefaultFare != null ? priceDefaultFare.getFontName() : null);
        MenuItemText selectedDatePriceDefaultFare = style.getFont("datePickerSelectedDatePriceDefaultFare");
        loadFont(context, selectedDatePriceDefaultFare != null ? selectedDatePriceDefaultFare.getFontName() : null);
        MenuItemText multiSelectPriceLowFare = style.getFont("datePickerMultiSelectPriceLowFare");
        loadFont(context, multiSelectPriceLowFare != null ? multiSelectPriceLowFare.getFontName() : null);
        MenuItemText multiSelectPriceDefaultFare = style.getFont("datePickerMultiSelectPriceDefaultFare");
        if (multiSelectPriceDefaultFare != null) {
            str = multiSelectPriceDefaultFare.getFontName();
        }
        loadFont(context, str);
    }

    /**
     * The result can still be null: if the asset cannot be loaded, nothing is stored and get
     * returns null. Each later call for that name tries the load again.
     */
    public final Typeface getTypeface(Context context, String fontName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fontName, "fontName");
        Hashtable<String, Typeface> hashtable = typefaces;
        if (!hashtable.containsKey(fontName)) {
            loadFont(context, fontName);
        }
        return hashtable.get(fontName);
    }

    private final void loadFont(Context context, String fontName) {
        if (fontName != null) {
            try {
                // For fontName "Bold" the asset path is "fonts/Bold.ttf". createFromAsset throws a
                // RuntimeException when the asset is missing or unreadable, and the catch below
                // handles it.
                Typeface t = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".ttf");
                typefaces.put(fontName, t);
            } catch (RuntimeException e) {
                Logger.logException(e);
            }
        }
    }
}
