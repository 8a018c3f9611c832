package app.status;

/**
 * The app's response status codes (StatusCodeMap): each constant has the value of the raw code it
 * is named after; CODE_UNMAPPED stands for a raw code with no entry.
 */
public final class StatusCodes {

    public static final int CODE_1 = 1;
    public static final int CODE_0 = 0;
    public static final int CODE_MINUS_33 = -33;
    public static final int CODE_MINUS_34 = -34;
    public static final int CODE_MINUS_35 = -35;
    public static final int CODE_MINUS_36 = -36;
    public static final int CODE_MINUS_37 = -37;
    public static final int CODE_MINUS_53 = -53;
    public static final int CODE_MINUS_54 = -54;
    public static final int CODE_MINUS_55 = -55;
    public static final int CODE_MINUS_56 = -56;
    public static final int CODE_MINUS_57 = -57;
    public static final int CODE_MINUS_71 = -71;
    public static final int CODE_MINUS_72 = -72;
    public static final int CODE_MINUS_81 = -81;
    public static final int CODE_MINUS_82 = -82;
    public static final int CODE_MINUS_93 = -93;
    public static final int CODE_MINUS_97 = -97;
    public static final int CODE_MINUS_98 = -98;
    public static final int CODE_MINUS_99 = -99;
    public static final int CODE_MINUS_100 = -100;
    public static final int CODE_MINUS_101 = -101;
    public static final int CODE_MINUS_102 = -102;
    public static final int CODE_MINUS_103 = -103;
    public static final int CODE_MINUS_113 = -113;
    public static final int CODE_MINUS_127 = -127;
    public static final int CODE_MINUS_128 = -128;
    public static final int CODE_MINUS_129 = -129;
    public static final int CODE_MINUS_130 = -130;
    public static final int CODE_MINUS_131 = -131;
    public static final int CODE_UNMAPPED = Integer.MIN_VALUE;

    private StatusCodes() {
    }
}
