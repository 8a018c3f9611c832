/*
 * Holds one public, non-final int that any code may reassign.
 */
package res;

public final class DrawableIds {

    public static int appIcon = 2131230805;
}
