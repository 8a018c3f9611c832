/*
 * Five literal ints plus four style references read from the R class.
 */
package app.ids;

public final class MenuIds{
    public static int menuLowerA=2131951851;
    public static int menuLowerB=2131951852;
    public static int menuLowerC=2131951853;
    public static int menuLowerD=2131951858;
    public static int menuLowerE=2131951859;
    /**
     * DIALOG_ANIMATION_STYLE, dialogAnimation and windowAnimationStyle all start as
     * R.style.DialogAnimation, so they are interchangeable unless one is reassigned.
     */
    public static int DIALOG_ANIMATION_STYLE = R.style.DialogAnimation;
    public static int dialogAnimation = R.style.DialogAnimation;
    public static int dialogTheme = R.style.DialogTheme;
    public static int recentSearchDialogStyle = R.style.RecentSearchDialogStyle;
    public static int windowAnimationStyle = R.style.DialogAnimation;
}
