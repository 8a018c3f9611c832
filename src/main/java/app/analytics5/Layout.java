/*
 * Holds two groups of public, non-final static int fields. Forty single-letter fields are set to
 * fixed literals by a static initializer, and twenty named fields copy entries of the generated
 * R.layout class. All are assigned in textual order when Layout is first initialized, so reading
 * any one field runs every assignment. None is final, so code elsewhere may overwrite a value, and
 * that change is seen process-wide.
 */
package app.analytics5;

public final class Layout {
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
    public static int l;
    public static int m;
    public static int n;
    public static int o;
    public static int p;
    public static int q;
    public static int r;
    public static int s;
    public static int t;
    public static int u;
    public static int v;
    public static int w;
    public static int x;
    public static int y;
    public static int z;
    public static int A;
    public static int B;
    public static int C;
    public static int D;
    public static int E;
    public static int F;
    public static int G;
    public static int H;
    public static int I;
    public static int J;
    public static int K;
    public static int L;
    public static int M;
    public static int N;

    static {
        // The literals rise in order but with gaps, such as from f to g and from w to x, so a
        // field's value cannot be worked out from its letter's position.
        a = 2131558433;
        b = 2131558434;
        c = 2131558435;
        d = 2131558436;
        e = 2131558437;
        f = 2131558438;
        g = 2131558459;
        h = 2131558460;
        i = 2131558461;
        j = 2131558462;
        k = 2131558463;
        l = 2131558464;
        m = 2131558465;
        n = 2131558466;
        o = 2131558467;
        p = 2131558468;
        q = 2131558469;
        r = 2131558470;
        s = 2131558471;
        t = 2131558472;
        u = 2131558473;
        v = 2131558474;
        w = 2131558475;
        x = 2131558478;
        y = 2131558479;
        z = 2131558480;
        A = 2131558481;
        B = 2131558482;
        C = 2131558483;
        D = 2131558485;
        E = 2131558486;
        F = 2131558487;
        G = 2131558488;
        H = 2131558489;
        I = 2131558490;
        J = 2131558491;
        K = 2131558492;
        L = 2131558493;
        M = 2131558494;
        N = 2131558495;
    }
    // Layouts of the framework's data bindings, taken from the R class.
    public static int bridavia_toolbar_ebt = app.analytics5.R.layout.bridavia_toolbar_ebt;
    /**
     * Each named field reads its R entry once, during initialization, and holds its own copy from
     * then on.
     */
    public static int bagtag_fragment_register_ebt = app.analytics5.R.layout.bagtag_fragment_register_ebt;
    public static int bagtag_fragment_deregister = app.analytics5.R.layout.bagtag_fragment_deregister;
    public static int bagtag_fragment_firmware_ebt = app.analytics5.R.layout.bagtag_fragment_firmware_ebt;
    public static int bagtag_fragment_image_ebt = app.analytics5.R.layout.bagtag_fragment_image_ebt;
    public static int bagtag_fragment_update_ebt = app.analytics5.R.layout.bagtag_fragment_update_ebt;
    public static int bagtag_layout_barcode = app.analytics5.R.layout.bagtag_layout_barcode;
    public static int bridavia_fragment_start = app.analytics5.R.layout.bridavia_fragment_start;
    public static int bridavia_fragment_bluetooth_disabled = app.analytics5.R.layout.bridavia_fragment_bluetooth_disabled;
    public static int bridavia_fragment_bluetooth_permission_disabled = app.analytics5.R.layout.bridavia_fragment_bluetooth_permission_disabled;
    public static int bridavia_activity_update = app.analytics5.R.layout.bridavia_activity_update;
    /**
     * This field and the next three use names that differ from the R entries they copy:
     * activityRegister, for example, reads bridavia_activity_register. A search by the R name
     * therefore misses them.
     */
    public static int activityRegister = app.analytics5.R.layout.bridavia_activity_register;
    public static int activityDeregister = app.analytics5.R.layout.bridavia_activity_deregister;
    public static int activityFirmware = app.analytics5.R.layout.bridavia_activity_firmware;
    public static int activityImage = app.analytics5.R.layout.bridavia_activity_image;
    public static int bridavia_toolbar = app.analytics5.R.layout.bridavia_toolbar;
    public static int bridavia_layout_ebt_text = app.analytics5.R.layout.bridavia_layout_ebt_text;
    public static int bridavia_layout_ebt_info = app.analytics5.R.layout.bridavia_layout_ebt_info;
    public static int bridavia_ebt = app.analytics5.R.layout.bridavia_ebt;
    public static int bridavia_toolbar_screen = app.analytics5.R.layout.bridavia_toolbar_screen;
}
