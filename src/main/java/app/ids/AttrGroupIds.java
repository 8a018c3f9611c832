/*
 * Exposes attribute ids as static ints: eight literals and eight calendar-state attributes read
 * from R.attr when the class initializes.
 */
package app.ids;

public final class AttrGroupIds{
    /**
     * The eight literals run consecutively from 2130969603 to 2130969610 and equal, in order, the
     * entries of StyleableIds.styleableUpperV.
     */
    public static int attrGroupLowerA=2130969603;
    public static int attrGroupLowerB=2130969604;
    public static int attrGroupLowerC=2130969605;
    public static int attrGroupLowerD=2130969606;
    public static int attrGroupLowerE=2130969607;
    public static int attrGroupLowerF=2130969608;
    public static int attrGroupLowerG=2130969609;
    public static int attrGroupLowerH=2130969610;
    public static int currentMonth = R.attr.calendar_state_current_month;
    public static int enabled = R.attr.calendar_state_enabled;
    public static int groupA = R.attr.calendar_state_group_a;
    public static int groupB = R.attr.calendar_state_group_b;
    public static int groupC = R.attr.calendar_state_group_c;
    public static int highlighted = R.attr.calendar_state_highlighted;
    public static int selectable = R.attr.calendar_state_selectable;
    public static int today = R.attr.calendar_state_today;
}
