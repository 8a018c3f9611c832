/*
 * Holds public, non-final static int fields. Eleven single-letter fields are set to fixed literals
 * in a static initializer. Two named fields are copied from the generated R.drawable class when
 * Drawable2 is first initialized.
 */
package app.analytics5;

public final class Drawable2 {
    public static int a;
    public static int b;
    public static int c;
    public static int d;
    public static int e;
    public static int f;
    public static int g;
    public static int h;
    public static int i;
    public static int j;
    public static int k;

    static {
        a = 2131230817;
        b = 2131230818;
        c = 2131230819;
        d = 2131230820;
        e = 2131230829;
        f = 2131230830;
        g = 2131230835;
        h = 2131230836;
        i = 2131230837;
        j = 2131230840;
        k = 2131230844;
    }
    public static int ic_firmware_success = app.analytics5.R.drawable.ic_firmware_success;
    public static int ic_firmware_error = app.analytics5.R.drawable.ic_firmware_error;
}
