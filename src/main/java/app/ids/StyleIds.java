package app.ids;

public final class StyleIds{
    /**
     * Values rise with the name letter but are far apart.
     */
    public static int styleLowerA=2131886124;
    public static int styleLowerB=2131886352;
    public static int styleLowerC=2131886378;
    public static int styleLowerD=2131886534;
    public static int styleLowerE=2131886538;
}
