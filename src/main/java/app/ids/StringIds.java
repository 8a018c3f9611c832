/*
 * Nine literal ints plus references read from the R class, most of them R.color ids despite the
 * class name; only paxLabel is an R.string.
 */
package app.ids;

public final class StringIds{
    public static int stringLowerA=2131099749;
    public static int stringLowerB=2131099750;
    public static int stringLowerC=2131099754;
    public static int stringLowerD=2131099782;
    public static int stringLowerE=2131099783;
    public static int stringLowerF=2131099845;
    public static int stringLowerG=2131099998;
    public static int stringLowerH=2131100001;
    public static int stringLowerI=2131100002;
    public static int disabledColor = R.color.disabled_color;
    public static int headerBackground = R.color.header_bar;
    public static int paxLabel = R.string.pax_label;
    public static int primaryColor = R.color.primary_color;
    /**
     * recentSearchStatusBar, statusBar and statusBarColor all start as R.color.status_bar, while
     * headerBackground uses R.color.header_bar.
     */
    public static int recentSearchStatusBar = R.color.status_bar;
    public static int statusBar = R.color.status_bar;
    public static int statusBarColor = R.color.status_bar;
}
