/*
 * Gathers the string-resource ids a caller uses to look up the text of a bag-tag status. The class
 * holds only these ids and has no instances and no logic.
 */
package app.status;

import com.dalrotia.mdesmdp.R;

/**
 * The messages of the bag-tag service's response status codes (StatusCodeMap): each constant is the
 * string resource of the raw code it is named after; CODE_UNMAPPED that of a raw code with no entry.
 */
public final class StatusCodes {

    /**
     * The values are resource ids generated for R.string, not the status numbers themselves, so
     * CODE_1 is not the number 1.
     */
    public static final int CODE_1 = R.string.ebt_status_1;
    public static final int CODE_0 = R.string.ebt_status_0;
    /**
     * From here on the raw code is negative; its sign is spelled MINUS because a minus sign cannot
     * appear in a Java name.
     */
    public static final int CODE_MINUS_33 = R.string.ebt_status_minus_33;
    public static final int CODE_MINUS_34 = R.string.ebt_status_minus_34;
    public static final int CODE_MINUS_35 = R.string.ebt_status_minus_35;
    public static final int CODE_MINUS_36 = R.string.ebt_status_minus_36;
    public static final int CODE_MINUS_37 = R.string.ebt_status_minus_37;
    public static final int CODE_MINUS_53 = R.string.ebt_status_minus_53;
    public static final int CODE_MINUS_54 = R.string.ebt_status_minus_54;
    public static final int CODE_MINUS_55 = R.string.ebt_status_minus_55;
    public static final int CODE_MINUS_56 = R.string.ebt_status_minus_56;
    public static final int CODE_MINUS_57 = R.string.ebt_status_minus_57;
    public static final int CODE_MINUS_71 = R.string.ebt_status_minus_71;
    public static final int CODE_MINUS_72 = R.string.ebt_status_minus_72;
    public static final int CODE_MINUS_81 = R.string.ebt_status_minus_81;
    public static final int CODE_MINUS_82 = R.string.ebt_status_minus_82;
    public static final int CODE_MINUS_93 = R.string.ebt_status_minus_93;
    public static final int CODE_MINUS_97 = R.string.ebt_status_minus_97;
    public static final int CODE_MINUS_98 = R.string.ebt_status_minus_98;
    public static final int CODE_MINUS_99 = R.string.ebt_status_minus_99;
    public static final int CODE_MINUS_100 = R.string.ebt_status_minus_100;
    public static final int CODE_MINUS_101 = R.string.ebt_status_minus_101;
    public static final int CODE_MINUS_102 = R.string.ebt_status_minus_102;
    public static final int CODE_MINUS_103 = R.string.ebt_status_minus_103;
    public static final int CODE_MINUS_113 = R.string.ebt_status_minus_113;
    public static final int CODE_MINUS_127 = R.string.ebt_status_minus_127;
    public static final int CODE_MINUS_128 = R.string.ebt_status_minus_128;
    public static final int CODE_MINUS_129 = R.string.ebt_status_minus_129;
    public static final int CODE_MINUS_130 = R.string.ebt_status_minus_130;
    public static final int CODE_MINUS_131 = R.string.ebt_status_minus_131;
    /**
     * Unlike every other constant here, it is not named after a raw code.
     */
    public static final int CODE_UNMAPPED = R.string.ebt_status_unmapped;

    /**
     * Private so the class is never instantiated; its members are read only as static fields.
     */
    private StatusCodes() {
    }
}
