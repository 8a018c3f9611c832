/*
 * Holds two mutable static integer dimension resource identifiers for other code to read.
 */
package app.resources2;

public final class DimenIds {
    public static int dimenResIdA = 2131165321;

    public static int dimenResIdB = 2131165322;
}
