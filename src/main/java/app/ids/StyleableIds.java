/*
 * Holds attribute-id arrays and small int constants, literals first and then a pair read from
 * R.styleable: ActionButton, an attribute array, and ActionButton_buttonType, a position within
 * it.
 */
package app.ids;

public final class StyleableIds{
    /**
     * The lower-case int fields run from 0 to 23 with 8, 15, 16 and 18 absent, and styleableLowerX
     * to Z restart at 0.
     */
    public static int styleableLowerB=0;
    public static int styleableLowerD=1;
    public static int styleableLowerE=2;
    public static int styleableLowerF=3;
    public static int styleableLowerG=4;
    public static int styleableLowerH=5;
    public static int styleableLowerI=6;
    public static int styleableLowerJ=7;
    public static int styleableLowerK=9;
    public static int styleableLowerL=10;
    public static int styleableLowerM=11;
    public static int styleableLowerN=12;
    public static int styleableLowerO=13;
    public static int styleableLowerP=14;
    public static int styleableLowerQ=17;
    public static int styleableLowerR=19;
    public static int styleableLowerS=20;
    public static int styleableLowerT=21;
    public static int styleableLowerU=22;
    public static int styleableLowerV=23;
    public static int styleableLowerX=0;
    public static int styleableLowerY=1;
    public static int styleableLowerZ=2;
    /**
     * Every array here lists its values in ascending order; inserting an entry shifts the position
     * of each later one, so any constant naming a position must shift with it.
     */
    public static int[] styleableLowerA={2130969612};
    /**
     * Has 24 entries, so only positions 0 to 23 exist, the same span as the lower-case int fields.
     */
    public static int[] styleableLowerC={
    2130968619,
    2130968644,
    2130968645,
    2130968756,
    2130968757,
    2130968837,
    2130968880,
    2130968881,
    2130968963,
    2130969073,
    2130969172,
    2130969173,
    2130969174,
    2130969175,
    2130969177,
    2130969256,
    2130969260,
    2130969346,
    2130969355,
    2130969375,
    2130969376,
    2130969377,
    2130969378,
    2130969379
    };
    public static int[] styleableLowerW={
    16842964,
    2130969600,
    2130969601,
    2130969602
    };
    public static int[] styleableUpperB={
    2130968852,
    2130968853,
    2130968865,
    2130968866,
    2130969361,
    2130969362
    };
    public static int[] styleableUpperC={
    16842754,
    16842994,
    16843087
    };
    /**
     * Has 17 entries, positions 0 to 16, the span covered by styleableUpperE, F and G to U.
     */
    public static int[] styleableUpperD={
    2130968848,
    2130968849,
    2130969465,
    2130969466,
    2130969472,
    2130969475,
    2130969476,
    2130969478,
    2130969479,
    2130969481,
    2130969482,
    2130969483,
    2130969484,
    2130969485,
    2130969487,
    2130969489,
    2130969490
    };
    public static int styleableUpperE=0;
    /**
     * Its eight values equal AttrGroupIds.attrGroupLowerA to H in the same order, so the two must
     * be kept in step.
     */
    public static int[] styleableUpperV={
    2130969603,
    2130969604,
    2130969605,
    2130969606,
    2130969607,
    2130969608,
    2130969609,
    2130969610
    };
    public static int styleableUpperG=2;
    public static int styleableUpperH=3;
    public static int styleableUpperI=4;
    public static int styleableUpperJ=5;
    public static int styleableUpperK=6;
    public static int styleableUpperL=7;
    public static int styleableUpperM=8;
    public static int styleableUpperN=9;
    public static int styleableUpperO=10;
    public static int styleableUpperP=11;
    public static int styleableUpperQ=12;
    public static int styleableUpperR=13;
    public static int styleableUpperS=14;
    public static int styleableUpperT=15;
    public static int styleableUpperU=16;
    /**
     * styleableUpperA holds 3, the same value as styleableUpperH.
     */
    public static int styleableUpperA=3;
    public static int styleableUpperF=1;
    public static int[] ActionButton = R.styleable.ActionButton;
    public static int ActionButton_buttonType = R.styleable.ActionButton_buttonType;
}
