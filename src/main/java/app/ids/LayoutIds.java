package app.ids;

/**
 * Number order does not follow name order: plain lowercase fields sit below layoutUpperA, and
 * those ending in 0 sit above layoutUpperZ.
 */
public final class LayoutIds{
    public static int layoutUpperA=2131231353;

    public static int layoutUpperB=2131231355;
    public static int layoutUpperC=2131231356;
    public static int layoutUpperD=2131231358;
    public static int layoutUpperE=2131231359;
    public static int layoutUpperF=2131231360;
    public static int layoutUpperG=2131231361;
    public static int layoutUpperH=2131231362;
    public static int layoutUpperI=2131231363;
    public static int layoutUpperJ=2131231364;
    public static int layoutUpperK=2131231366;
    public static int layoutUpperL=2131231367;
    public static int layoutUpperM=2131231368;
    public static int layoutUpperN=2131231369;
    public static int layoutUpperO=2131231377;
    public static int layoutUpperP=2131231378;
    public static int layoutUpperQ=2131231380;
    public static int layoutUpperR=2131231381;
    public static int layoutUpperS=2131231382;
    public static int layoutUpperT=2131231384;
    public static int layoutUpperU=2131231387;
    public static int layoutUpperV=2131231419;
    public static int layoutUpperW=2131231420;
    public static int layoutUpperX=2131231421;
    public static int layoutUpperY=2131231422;
    public static int layoutUpperZ=2131231424;
    /**
     * Each lowercase letter from A to P pairs a low value with a higher 0 field; for example
     * layoutLowerA is 2131231189 and layoutLowerA0 is 2131231425.
     */
    public static int layoutLowerA=2131231189;
    public static int layoutLowerA0=2131231425;
    public static int layoutLowerB=2131231193;
    public static int layoutLowerB0=2131231426;
    public static int layoutLowerC=2131231199;
    public static int layoutLowerC0=2131231427;
    public static int layoutLowerD=2131231215;
    public static int layoutLowerD0=2131231428;
    public static int layoutLowerE=2131231220;
    public static int layoutLowerE0=2131231429;
    public static int layoutLowerF=2131231234;
    public static int layoutLowerF0=2131231430;
    public static int layoutLowerG=2131231235;
    public static int layoutLowerG0=2131231431;
    public static int layoutLowerH=2131231239;
    public static int layoutLowerH0=2131231432;
    public static int layoutLowerI=2131231242;
    public static int layoutLowerI0=2131231433;
    public static int layoutLowerJ=2131231247;
    public static int layoutLowerJ0=2131231435;
    public static int layoutLowerK=2131231260;
    public static int layoutLowerK0=2131231438;
    public static int layoutLowerL=2131231269;
    public static int layoutLowerL0=2131231439;
    public static int layoutLowerM=2131231271;
    public static int layoutLowerM0=2131231440;
    public static int layoutLowerN=2131231273;
    public static int layoutLowerN0=2131231444;
    public static int layoutLowerO=2131231274;
    public static int layoutLowerO0=2131231445;
    public static int layoutLowerP=2131231321;
    public static int layoutLowerP0=2131231481;
    /**
     * From Q on, lowercase fields have no 0 partner.
     */
    public static int layoutLowerQ=2131231328;
    public static int layoutLowerR=2131231330;
    public static int layoutLowerS=2131231331;
    public static int layoutLowerT=2131231332;
    public static int layoutLowerU=2131231333;
    public static int layoutLowerV=2131231334;
    public static int layoutLowerW=2131231343;
    public static int layoutLowerX=2131231346;
    public static int layoutLowerY=2131231347;
    public static int layoutLowerZ=2131231352;
}
