/*
 * Builds the drawables and color lists that style calendar day cells from named theme colors that
 * StyleKit resolves. createStateDrawable puts five layered backgrounds into one StateListDrawable
 * keyed on the platform pressed and selected states and the AttrGroupIds states. The three
 * ColorStateList factories share one state table and differ only in the color names they look up.
 * All insets go through dpToPx, which uses the system display density, not any passed context.
 */
package com.dalrotia.mdp.calendarkit.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import java.util.List;

import app.ids.AttrGroupIds;
import app.style.StyleKit;
import drawable.BackgroundDrawable;

public final class CalendarDrawables {

    /**
     * Returns the first color of the named list, parsed as ARGB. An empty list gives 0, which is
     * fully transparent. Color.parseColor throws IllegalArgumentException when the first entry is
     * not a parsable color string.
     */
    private static final int colorFromResource(final String name) {
        final List<String> colorHex = StyleKit.Companion.resolveColorList(name);

        return colorHex.isEmpty() ? 0 : Color.parseColor(colorHex.get(0));
    }

    /**
     * Wraps one BackgroundDrawable in a LayerDrawable so it can be inset 2dp on every side. At
     * density 2.625 that is (int) 5.25, so 5px.
     */
    private static final Drawable createSelectedDateDrawable() {
        final BackgroundDrawable backgroundDrawable = new BackgroundDrawable("datePickerSelectedDateBg", 3, null, null, null, 0, 60, null);
        final Drawable[] layers = { backgroundDrawable };

        final LayerDrawable layerDrawable = new LayerDrawable(layers);
        final int padding = dpToPx(2);
        layerDrawable.setLayerInset(0, padding, padding, padding, padding);

        return layerDrawable;
    }

    /**
     * StateListDrawable uses the first entry whose state set matches, so the order of the addState
     * calls decides which background wins. A null context gives a drawable with no states, which
     * draws nothing.
     */
    public static final StateListDrawable createStateDrawable(final Context context){
        final StateListDrawable drawable = new StateListDrawable();

        if(context == null) return drawable;

        final Drawable selectedStart = createSelectedBackground(1);
        final Drawable selectedEnd = createSelectedBackground(2);
        final Drawable selectedDate = createSelectedDateDrawable();
        final Drawable selectedDateShadow = createSelectedShadowDrawable();
        final Drawable multiSelect = createMultiSelectDrawable();

        // The group-specific pressed and selected entries come first, so they win over the generic
        // enabled entries and the plain selected or pressed entries further down.
        drawable.addState(new int[] {android.R.attr.state_pressed, AttrGroupIds.groupA}, selectedStart);
        drawable.addState(new int[] {android.R.attr.state_selected, AttrGroupIds.groupA}, selectedStart);

        drawable.addState(new int[] {android.R.attr.state_pressed, AttrGroupIds.groupB}, selectedEnd);
        drawable.addState(new int[] {android.R.attr.state_selected, AttrGroupIds.groupB}, selectedEnd);

        drawable.addState(new int[] {android.R.attr.state_pressed, AttrGroupIds.groupC}, selectedDate);
        drawable.addState(new int[] {android.R.attr.state_selected, AttrGroupIds.groupC}, selectedDate);

        // A negative id requires that state to be absent. This entry and the next together match
        // any state set that contains AttrGroupIds.enabled, so any later entry is tried only for
        // cells without that state.
        drawable.addState(new int[] { AttrGroupIds.enabled, AttrGroupIds.selectable }, multiSelect);
        drawable.addState(new int[] { AttrGroupIds.enabled, -AttrGroupIds.selectable }, multiSelect);
        drawable.addState(new int[] { AttrGroupIds.enabled, -AttrGroupIds.highlighted }, multiSelect);

        drawable.addState(new int[] { android.R.attr.state_selected }, selectedDateShadow);
        drawable.addState(new int[] { android.R.attr.state_pressed }, selectedDateShadow);

        return drawable;
    }

    /**
     * ColorStateList also takes the first matching row, and the empty row at the end matches every
     * state. The first row needs only AttrGroupIds.enabled, so any enabled cell gets selectedStart
     * whatever its other states are. The shadow color is the base color with alpha 0x4D, which is
     * 77 of 255, about 30% opacity.
     */
    public static final ColorStateList createPriceDefaultColors() {
        final int selectedStart = colorFromResource("datePickerMultiSelectPriceDefaultFare");
        final int selectedEnd = colorFromResource("datePickerSelectedDatePriceDefaultFare");
        final int selectedDate = colorFromResource("datePickerPriceDefaultFare");
        final int selectedDateShadow = androidx.core.graphics.ColorUtils.setAlphaComponent(selectedDate, 0x4D);

        return new ColorStateList(
                new int[][] {
                    { AttrGroupIds.enabled },
                    { android.R.attr.state_selected },
                    { android.R.attr.state_pressed },
                    { -AttrGroupIds.selectable },
                    { AttrGroupIds.currentMonth },
                    { AttrGroupIds.today },
                    { -AttrGroupIds.highlighted },
                    { AttrGroupIds.highlighted },
                    { }
                },
                new int[] {
                    selectedStart,
                    selectedEnd,
                    selectedEnd,
                    Color.TRANSPARENT,
                    selectedDate,
                    selectedDate,
                    selectedDateShadow,
                    selectedDate,
                    selectedDate
                }
        );
    }

    /**
     * Same state table and row order as createPriceDefaultColors, filled from the low-fare color
     * names.
     */
    public static final ColorStateList createPriceLowFareColors() {
        final int selectedStart = colorFromResource("datePickerMultiSelectPriceLowFare");
        final int selectedEnd = colorFromResource("datePickerSelectedDatePriceLowFare");
        final int selectedDate = colorFromResource("datePickerPriceLowFare");
        final int selectedDateShadow = androidx.core.graphics.ColorUtils.setAlphaComponent(selectedDate, 0x4D);

        return new ColorStateList(
                new int[][] {
                    { AttrGroupIds.enabled },
                    { android.R.attr.state_selected },
                    { android.R.attr.state_pressed },
                    { -AttrGroupIds.selectable },
                    { AttrGroupIds.currentMonth },
                    { AttrGroupIds.today },
                    { -AttrGroupIds.highlighted },
                    { AttrGroupIds.highlighted },
                    { }
                },
                new int[] {
                    selectedStart,
                    selectedEnd,
                    selectedEnd,
                    Color.TRANSPARENT,
                    selectedDate,
                    selectedDate,
                    selectedDateShadow,
                    selectedDate,
                    selectedDate
                }
        );
    }

    /**
     * Same state table again, here for the day-number text. Cells that are not selectable get
     * transparent text.
     */
    public static final ColorStateList createTextColors(){
        final int selectedStart = colorFromResource("datePickerMultiSelectText");
        final int selectedEnd = colorFromResource("datePickerSelectedDateText");
        final int selectedDate = colorFromResource("datePickerDay");
        final int selectedDateShadow = androidx.core.graphics.ColorUtils.setAlphaComponent(selectedDate, 0x4D);

        return new ColorStateList(
            new int[][] {
                { AttrGroupIds.enabled },
                { android.R.attr.state_selected },
                { android.R.attr.state_pressed },
                { -AttrGroupIds.selectable },
                { AttrGroupIds.currentMonth },
                { AttrGroupIds.today },
                { -AttrGroupIds.highlighted },
                { AttrGroupIds.highlighted },
                { }
            },
            new int[] {
                selectedStart,
                selectedEnd,
                selectedEnd,
                Color.TRANSPARENT,
                selectedDate,
                selectedDate,
                selectedDateShadow,
                selectedDate,
                selectedDate
            }
        );
    }

    /**
     * StyleKit builds a GradientDrawable from the whole color list. With exactly one color, that
     * result is replaced by a plain solid GradientDrawable of that color. With no colors, or with
     * two or more, the StyleKit result is returned unchanged.
     */
    private static final GradientDrawable createBackgroundDrawable(final String name) {
            final StyleKit.Companion companion = StyleKit.Companion;
            final List<String> colorHex = companion.resolveColorList(name);
            GradientDrawable drawable = companion.getGradient(colorHex);

            if (colorHex.size() < 2 && !colorHex.isEmpty()) {
                drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor(colorHex.get(0)));
            }

            return drawable;
        }

    /**
     * A full-width horizontal band, inset 6dp from the top and 7dp from the bottom.
     */
    private static final Drawable createMultiSelectDrawable(){
        final GradientDrawable background = createBackgroundDrawable("datePickerMultiSelectBg");
        final GradientDrawable[] layers = { background };

        final LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setLayerInset(
                0,
                0,
                dpToPx(6),
                0,
                dpToPx(7)
        );

        return layerDrawable;
    }

    /**
     * Layer 0 is the band and layer 1 is the selected-date background drawn over it. Value 1
     * insets the band 30dp on the left, so it reaches only the right edge. Value 2 does the mirror
     * image on the right. Any other value adds no inset, so the band fills the whole cell.
     */
    private static final Drawable createSelectedBackground(final int dates){
        final GradientDrawable background = createBackgroundDrawable("datePickerMultiSelectBg");
        final BackgroundDrawable front = new BackgroundDrawable("datePickerSelectedDateBg", 2, null, "datePickerSelectedDateBgShadow", null, 0, 52, null);
        final Drawable[] layers = { background, front };
        final LayerDrawable layerDrawable = new LayerDrawable(layers);

        switch (dates){
            case 1: {
                layerDrawable.setLayerInset(0, dpToPx(30), dpToPx(6), 0, dpToPx(7));
            } break;

            case 2: {
                layerDrawable.setLayerInset(0, 0, dpToPx(6), dpToPx(30), dpToPx(7));
            } break;
        }

        // The front layer gets a 6dp inset on every side, whatever the dates argument is.
        final int padding = dpToPx(6);
        layerDrawable.setLayerInset(1, padding, padding, padding, padding);

        return layerDrawable;
    }

    /**
     * Uses the same BackgroundDrawable arguments as the front layer of createSelectedBackground,
     * but with a 7dp inset, so it draws 1dp smaller on each side.
     */
    private static final Drawable createSelectedShadowDrawable(){

        final BackgroundDrawable backgroundDrawable = new BackgroundDrawable("datePickerSelectedDateBg", 2, null, "datePickerSelectedDateBgShadow", null, 0, 52, null);
        final Drawable[] layers = { backgroundDrawable };

        final LayerDrawable layerDrawable = new LayerDrawable(layers);
        final int padding = dpToPx(7);
        layerDrawable.setLayerInset(0, padding, padding, padding, padding);

        return layerDrawable;
    }

    /**
     * Truncates rather than rounds. For example, 7dp at density 2.75 is 19.25, which gives 19px.
     */
    private static final int dpToPx(final int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

}
