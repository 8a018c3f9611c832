/*
 * Holds mutable static integer identifiers in three runs: stringId01 to stringId26, then viewIdA
 * to viewIdG, then viewIdH to viewIdS. None of the fields are final, so any code can reassign them
 * at runtime.
 */
package app.resources2;

public final class ViewIds {
    /**
     * viewIdA to viewIdG are seven consecutive values, and they continue directly after
     * stringId26.
     */
    public static int viewIdA = 2131361834;

    public static int viewIdB = 2131361835;

    public static int viewIdC = 2131361836;

    public static int viewIdD = 2131361837;

    public static int viewIdE = 2131361838;

    public static int viewIdF = 2131361839;

    public static int viewIdG = 2131361840;

    /**
     * viewIdH to viewIdP are consecutive. viewIdQ then skips one value, and viewIdQ to viewIdS are
     * consecutive again.
     */
    public static int viewIdH = 2131363049;

    public static int viewIdI = 2131363050;

    public static int viewIdJ = 2131363051;

    public static int viewIdK = 2131363052;

    public static int viewIdL = 2131363053;

    public static int viewIdM = 2131363054;

    public static int viewIdN = 2131363055;

    public static int viewIdO = 2131363056;

    public static int viewIdP = 2131363057;

    public static int viewIdQ = 2131363059;

    public static int viewIdR = 2131363060;

    public static int viewIdS = 2131363061;

    /**
     * stringId01 to stringId26 are 26 consecutive values, each one greater than the one before it.
     */
    public static int stringId01 = 2131361808;

    public static int stringId02 = 2131361809;

    public static int stringId03 = 2131361810;

    public static int stringId04 = 2131361811;

    public static int stringId05 = 2131361812;

    public static int stringId06 = 2131361813;

    public static int stringId07 = 2131361814;

    public static int stringId08 = 2131361815;

    public static int stringId09 = 2131361816;

    public static int stringId10 = 2131361817;

    public static int stringId11 = 2131361818;

    public static int stringId12 = 2131361819;

    public static int stringId13 = 2131361820;

    public static int stringId14 = 2131361821;

    public static int stringId15 = 2131361822;

    public static int stringId16 = 2131361823;

    public static int stringId17 = 2131361824;

    public static int stringId18 = 2131361825;

    public static int stringId19 = 2131361826;

    public static int stringId20 = 2131361827;

    public static int stringId21 = 2131361828;

    public static int stringId22 = 2131361829;

    public static int stringId23 = 2131361830;

    public static int stringId24 = 2131361831;

    public static int stringId25 = 2131361832;

    public static int stringId26 = 2131361833;
}
