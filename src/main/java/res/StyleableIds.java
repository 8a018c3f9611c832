/*
 * Only public static int constants and int arrays, with no behaviour. None are final, so any code
 * may reassign a field or change an array's elements in place, and every holder of that array sees
 * the change.
 */
package res;

public final class StyleableIds {

    /**
     * The state constants run from 0 through 5 in declaration order.
     */
    public static int attrUnspecified = 0;
    public static int attrStateOne = 1;
    public static int attrStateTwo = 2;
    public static int attrStateThree = 3;
    public static int attrStateFour = 4;
    public static int attrStateFive = 5;

    /**
     * Index values restart partway: attrIndexTwo to attrIndexFive are 0 to 3, so attrIndexZero and
     * attrIndexTwo both equal 0.
     */
    public static int attrIndexZero = 0;
    public static int attrIndexOne = 1;
    public static int attrIndexTwo = 0;
    public static int attrIndexThree = 1;
    public static int attrIndexFour = 2;
    public static int attrIndexFive = 3;

    /**
     * The value 16843161 also appears first in attrsPadding and alone in attrsLabel.
     */
    public static int[] attrsLayout = new int[] {16842960, 16843161};

    public static int[] attrsCompound =
            new int[] {
                    16843036,
                    16843156,
                    16843157,
                    16843158,
                    16843532,
                    16843533
            };

    public static int[] attrsPadding =
            new int[] {16843161, 16843849, 16843850,
                    16843851};

    public static int[] attrsSpinner =
            new int[] {16843173, 16843551, 2130968624};

    public static int[] attrsDrawer =
            new int[] {
                    2130968987,
                    2130968988,
                    2130968989,
                    2130968990,
                    2130968991,
                    2130968992,
                    2130968993
            };

    public static int[] attrsToolbar =
            new int[] {
                    16844082,
                    16844083,
                    16844095,
                    16844143,
                    16844144,
                    2130968985,
                    2130968994,
                    2130968995,
                    2130968996,
                    2130969611,
            };

    public static int[] attrsSwitch =
            new int[] {
                    16843165,
                    16843166,
                    16843169,
                    16843170,
                    16843171,
                    16843172,
                    16843265,
                    16843275,
                    16844048,
                    16844049,
                    16844050,
                    16844051
            };

    /**
     * Shares its first value with attrsSpinner.
     */
    public static int[] attrsTheme =
            new int[] {16843173, 16844052};

    /**
     * Holds the same six values in the same order as attrsCompound, but as a separate array, so
     * changing one leaves the other as it is.
     */
    public static int[] attrsText = new int[] {
            16843036,
            16843156,
            16843157,
            16843158,
            16843532,
            16843533};

    public static int[] attrsLabel = new int[] {16843161};
}
