/*
 * Four consecutive literal ints from 2130837504 to 2130837507, plus one R.drawable reference read
 * at class initialization.
 */
package app.ids;

public final class DrawableIds{
    public static int drawableLowerA=2130837504;
    public static int drawableLowerB=2130837505;
    public static int drawableLowerC=2130837506;
    public static int drawableLowerD=2130837507;
    public static int back_arrow_white2 = R.drawable.back_arrow_white2;
}
