/*
 * Holds two mutable static integer layout resource identifiers for other code to read.
 */
package app.resources2;

public final class LayoutIds {
    public static int primaryResId = 2130968624;

    public static int secondaryResId = 2130969259;
}
