/*
 * Four literal ints plus priceAnimation, which is read from R.raw, not from a dimension resource.
 */
package app.ids;

public final class DimenIds{
    public static int dimenLowerA=2131820546;
    public static int dimenLowerB=2131820547;
    public static int dimenLowerC=2131820549;
    public static int dimenLowerD=2131820550;
    public static int priceAnimation = R.raw.price_animation;
}
