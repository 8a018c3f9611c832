package textstyle;

/**
 * One text style of the style kit, as read from fonts.json: the font file name (assets/fonts/<name>.ttf),
 * the size in sp and the colour (a colour key of colors.json or a "#RRGGBB" value). Absent values are
 * null, and 0 for the size.
 */
public final class MenuItemText {
    private final String fontName;
    private final float fontSize;
    private final String color;

    public MenuItemText(String fontName, float fontSize, String color) {
        this.fontName = fontName;
        this.fontSize = fontSize;
        this.color = color;
    }

    public final String getFontName() {
        return this.fontName;
    }

    public final float getFontSize() {
        return this.fontSize;
    }

    public final String getColor() {
        return this.color;
    }
}
