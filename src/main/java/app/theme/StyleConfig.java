/*
 * Mutable bag of display settings: texts, int colors and sizes, fonts, drawables and three on/off
 * flags. Nothing here is computed, derived or validated. Each setter overwrites one field and each
 * getter hands back the stored value, so units, ranges and consistency between fields are left to
 * callers. Until a setter runs, strings, fonts and drawables are null, ints are 0 and flags are
 * false. No field depends on another, so setters can be called in any order.
 */
package app.theme;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/* Mutable holder of style properties: texts, fonts, colors, sizes, drawables and flags.*/
public final class StyleConfig {
    private String tooltip;
    private String description;
    private String caption;
    /**
     * Int fields such as this one start at 0 and accept any int, negative included, because
     * setters like setBackgroundColor store the value with no range check.
     */
    private int backgroundColor;
    /**
     * Drawable and Typeface fields are held by reference, so the instance passed to a setter is
     * the same one the getter later returns.
     */
    private Drawable backgroundImage;
    private int titleColor;
    private int textColor;
    private Typeface titleFont;
    private Typeface bodyFont;
    /**
     * The three size fields are independent ints with no unit attached in this class; setting
     * titleSize never changes bodySize or subtitleSize.
     */
    private int titleSize;
    private int bodySize;
    private int subtitleSize;
    private int footerColor;
    private Typeface footerFont;
    private String footer;
    private String title;
    /**
     * A single int for padding, not one per side; setPadding stores it unchanged, so -4 stays -4.
     */
    private int padding;
    private int cornerRadius;
    private int buttonWidth;
    private int buttonHeight;
    private int buttonColor;
    private String hint;
    private String label;
    /**
     * All three flags start false, so a new instance reports isEnabled(), isVisible() and
     * isClickable() as false until each setter is called with true.
     */
    private boolean enabled;
    private boolean visible;
    private boolean clickable;
    /**
     * The icon, its size and its tint are separate fields; a size or tint set without an icon is
     * still kept and returned as given.
     */
    private Drawable icon;
    private int iconSize;
    private int iconTint;
    private int borderColor;
    private Drawable foregroundImage;
    private int dividerColor;
    private int headerHeight;

    public final Drawable getBackgroundImage() { return backgroundImage; }
    /**
     * Passing null clears the stored image, after which getBackgroundImage returns null.
     */
    public final void setBackgroundImage(Drawable backgroundImage) { this.backgroundImage = backgroundImage; }
    public final int getTitleColor() {
        return this.titleColor;
    }
    public final int getTextColor() {
        return this.textColor;
    }
    public final void setTextColor(int textColor) {
        this.textColor = textColor;
    }
    public final Typeface getTitleFont() {
        return this.titleFont;
    }
    public final Typeface getBodyFont() {
        return this.bodyFont;
    }
    public final int getBackgroundColor() {
        return this.backgroundColor;
    }
    public final void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
    public final int getFooterColor() {
        return this.footerColor;
    }
    public final Typeface getFooterFont() {
        return this.footerFont;
    }
    public final int getPadding() {
        return this.padding;
    }
    public final void setPadding(int padding) {
        this.padding = padding;
    }
    /**
     * Accepts null and replaces any earlier label; getLabel returns exactly this reference.
     */
    public final void setLabel(String label) {
        this.label = label;
    }
    public final String getLabel() {
        return this.label;
    }
    public final void setButtonWidth(int buttonWidth) {
        this.buttonWidth = buttonWidth;
    }

    public final void setButtonHeight(int buttonHeight) {
        this.buttonHeight = buttonHeight;
    }
    public final void setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
    }
    public final void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }
    public final void setFooter(String footer) {
        this.footer = footer;
    }
    
    public final String getDescription() { return description; }
    public final void setDescription(String description) { this.description = description; }
    public final String getCaption() { return caption; }
    public final void setCaption(String caption) { this.caption = caption; }
    public final int getTitleSize() { return titleSize; }
    public final void setTitleSize(int titleSize) { this.titleSize = titleSize; }
    public final int getBodySize() { return bodySize; }
    public final void setBodySize(int bodySize) { this.bodySize = bodySize; }
    public final void setSubtitleSize(int subtitleSize) { this.subtitleSize = subtitleSize; }
    public final boolean isEnabled() { return enabled; }
    public final void setEnabled(boolean enabled) { this.enabled = enabled; }
    public final boolean isVisible() { return visible; }
    public final void setVisible(boolean visible) { this.visible = visible; }
    public final boolean isClickable() { return clickable; }
    public final void setClickable(boolean clickable) { this.clickable = clickable; }
    public final String getHint() { return hint; }
    public final void setHint(String hint) { this.hint = hint; }
    public final String getTitle() { return title; }
    public final void setTitle(String title) { this.title = title; }
    public final String getTooltip() { return tooltip; }
    public final void setTooltip(String tooltip) { this.tooltip = tooltip; }

    public final Drawable getIcon() { return icon; }
    public final void setIcon(Drawable icon) { this.icon = icon; }
    public final int getIconTint() { return iconTint; }
    /**
     * The tint is kept as a raw int and is not applied to the stored icon by this class.
     */
    public final void setIconTint(int iconTint) { this.iconTint = iconTint; }
    public final int getIconSize() { return iconSize; }
    public final void setIconSize(int iconSize) { this.iconSize = iconSize; }
    public final int getBorderColor() { return borderColor; }
    public final void setBorderColor(int borderColor) { this.borderColor = borderColor; }
    public final Drawable getForegroundImage() { return foregroundImage; }
    public final void setForegroundImage(Drawable foregroundImage) { this.foregroundImage = foregroundImage; }
    public final void setDividerColor(int dividerColor) { this.dividerColor = dividerColor; }
    public final void setHeaderHeight(int headerHeight) { this.headerHeight = headerHeight; }
}
