/*
 * Holds two groups of public, non-final static int fields. Fifty-seven single-letter or
 * letter-and-zero fields are set to fixed literals by a static initializer, and nine named fields
 * are copied from the generated R.string class. Every assignment runs, in textual order, when
 * Strings is first initialized. Because none is final, code elsewhere may overwrite a value for
 * the whole process.
 */
package app.analytics5;

public final class Strings {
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
    public static int O;
    public static int P;
    public static int Q;
    /**
     * Inside Strings this int field named R obscures the generated R class, so a plain R.string
     * reference would resolve to the int field, which has no member string. The named fields below
     * therefore use the fully qualified app.analytics5.R.
     */
    public static int R;
    public static int S;
    public static int T;
    public static int U;
    public static int V;
    public static int W;
    public static int X;
    public static int Y;
    public static int Z;
    public static int a0;
    public static int b0;
    public static int c0;
    public static int d0;
    public static int e0;

    static {
        // The literals rise in order with gaps, the largest between w and x, so no value follows
        // from a field's name.
        a = 2131886130;
        b = 2131886153;
        c = 2131886156;
        d = 2131886157;
        e = 2131886158;
        f = 2131886159;
        g = 2131886161;
        h = 2131886165;
        i = 2131886166;
        j = 2131886167;
        k = 2131886168;
        l = 2131886169;
        m = 2131886170;
        n = 2131886172;
        o = 2131886174;
        p = 2131886175;
        q = 2131886176;
        r = 2131886177;
        s = 2131886178;
        t = 2131886181;
        u = 2131886182;
        v = 2131886183;
        w = 2131886184;
        x = 2131886248;
        y = 2131886253;
        z = 2131886254;
        A = 2131886257;
        B = 2131886264;
        C = 2131886265;
        D = 2131886266;
        E = 2131886267;
        F = 2131886269;
        G = 2131886270;
        H = 2131886272;
        I = 2131886273;
        J = 2131886276;
        K = 2131886278;
        L = 2131886279;
        M = 2131886280;
        N = 2131886281;
        O = 2131886282;
        P = 2131886284;
        Q = 2131886286;
        R = 2131886287;
        S = 2131886288;
        T = 2131886289;
        U = 2131886290;
        V = 2131886291;
        W = 2131886292;
        X = 2131886294;
        Y = 2131886296;
        Z = 2131886297;
        a0 = 2131886298;
        b0 = 2131886301;
        c0 = 2131886303;
        d0 = 2131886305;
        e0 = 2131886306;
    }
    // Strings of the framework's data bindings, taken from the R class.
    public static int bt_ebt_refund_comment_placeholder = app.analytics5.R.string.bt_ebt_refund_comment_placeholder;
    /**
     * Each named field copies its R entry once during initialization and keeps that copy
     * afterwards.
     */
    public static int bt_email_placeholder = app.analytics5.R.string.bt_email_placeholder;
    public static int firmware_status_device_found = app.analytics5.R.string.firmware_status_device_found;
    public static int firmware_status_connecting = app.analytics5.R.string.firmware_status_connecting;
    public static int firmware_status_updating = app.analytics5.R.string.firmware_status_updating;
    public static int firmware_status_verifying = app.analytics5.R.string.firmware_status_verifying;
    public static int firmware_status_success = app.analytics5.R.string.firmware_status_success;
    public static int firmware_status_error = app.analytics5.R.string.firmware_status_error;
    public static int firmware_update_dismissed = app.analytics5.R.string.firmware_update_dismissed;
}
