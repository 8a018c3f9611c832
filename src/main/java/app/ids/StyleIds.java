/*
 * Five literal ints plus three R references: STYLE_MULTI_CITY_SEARCH_LABEL_10 and appName are
 * R.string ids, and dialogAnimation is R.style.DialogAnimation, as in MenuIds.
 */
package app.ids;

public final class StyleIds{
    public static int styleLowerA=2131886124;
    public static int styleLowerB=2131886352;
    public static int styleLowerC=2131886378;
    public static int styleLowerD=2131886534;
    public static int styleLowerE=2131886538;
    public static int STYLE_MULTI_CITY_SEARCH_LABEL_10 = R.string.multi_city_date_separator;
    public static int appName = R.string.app_name;
    public static int dialogAnimation = R.style.DialogAnimation;
}
