/*
 * Two literal attribute ids plus defaultAnimation, an R.anim reference.
 */
package app.ids;

public final class AttrIds{
    public static int attrLowerA=2130772014;
    public static int attrLowerB=2130772020;
    public static int defaultAnimation = R.anim.default_animation;
}
