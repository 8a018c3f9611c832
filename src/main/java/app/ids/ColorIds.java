/*
 * Holds integer ids as static fields: lettered literal series first, then layout references read
 * from the R class when ColorIds initializes. Callers read the fields directly; nothing here
 * computes or validates a value, and the literals stay fixed even if the R class changes.
 */
package app.ids;

public final class ColorIds{
    /**
     * Upper-case entries come in pairs, a base and a 0 variant; bases ascend from 2131558547 to
     * 2131558577 and 0 variants from 2131558608 to 2131558634, skipping some values such as
     * 2131558550 and 2131558615.
     */
    public static int colorUpperA=2131558547;
    /**
     * Each 0 variant is its own literal, not derived from the base, so the two members of a pair
     * are set independently.
     */
    public static int colorUpperA0=2131558608;
    public static int colorUpperB=2131558548;
    public static int colorUpperB0=2131558609;
    public static int colorUpperC=2131558549;
    public static int colorUpperC0=2131558610;
    public static int colorUpperD=2131558551;
    public static int colorUpperD0=2131558611;
    public static int colorUpperE=2131558552;
    public static int colorUpperE0=2131558612;
    public static int colorUpperF=2131558553;
    public static int colorUpperF0=2131558613;
    public static int colorUpperG=2131558554;
    public static int colorUpperG0=2131558614;
    public static int colorUpperH=2131558555;
    public static int colorUpperH0=2131558616;
    public static int colorUpperI=2131558556;
    public static int colorUpperI0=2131558617;
    public static int colorUpperJ=2131558557;
    public static int colorUpperJ0=2131558618;
    public static int colorUpperK=2131558558;
    public static int colorUpperK0=2131558619;
    public static int colorUpperL=2131558560;
    public static int colorUpperL0=2131558620;
    public static int colorUpperM=2131558561;
    public static int colorUpperM0=2131558621;
    public static int colorUpperN=2131558562;
    public static int colorUpperN0=2131558622;
    public static int colorUpperO=2131558563;
    public static int colorUpperO0=2131558623;
    public static int colorUpperP=2131558564;
    public static int colorUpperP0=2131558624;
    public static int colorUpperQ=2131558565;
    public static int colorUpperQ0=2131558625;
    public static int colorUpperR=2131558566;
    public static int colorUpperR0=2131558626;
    public static int colorUpperS=2131558567;
    public static int colorUpperS0=2131558627;
    public static int colorUpperT=2131558568;
    public static int colorUpperT0=2131558628;
    public static int colorUpperU=2131558569;
    public static int colorUpperU0=2131558629;
    public static int colorUpperV=2131558570;
    public static int colorUpperV0=2131558630;
    public static int colorUpperW=2131558571;
    public static int colorUpperW0=2131558631;
    /**
     * colorUpperX jumps to 2131558575, skipping three values after colorUpperW, so the upper bases
     * are not one contiguous run.
     */
    public static int colorUpperX=2131558575;
    public static int colorUpperX0=2131558632;
    public static int colorUpperY=2131558576;
    public static int colorUpperY0=2131558633;
    public static int colorUpperZ=2131558577;
    public static int colorUpperZ0=2131558634;
    /**
     * Lower-case entries form triples (base, 0 and 1) from A to Q but only pairs from R to Z, so
     * colorLowerR1 to colorLowerZ1 do not exist.
     */
    public static int colorLowerA=2131558432;
    public static int colorLowerA0=2131558578;
    /**
     * The 1 variants start at 2131558635, right after the last upper 0 variant, so the five
     * literal groups (lower bases, upper bases, lower 0, upper 0, lower 1) occupy separate
     * ascending ranges and no two literals here share a value; check a new literal against all
     * five.
     */
    public static int colorLowerA1=2131558635;
    /**
     * The lower-case bases are sparse at the start: colorLowerB sits 67 values above colorLowerA,
     * while later letters mostly step by one.
     */
    public static int colorLowerB=2131558499;
    public static int colorLowerB0=2131558579;
    public static int colorLowerB1=2131558636;
    public static int colorLowerC=2131558501;
    public static int colorLowerC0=2131558581;
    public static int colorLowerC1=2131558637;
    public static int colorLowerD=2131558517;
    public static int colorLowerD0=2131558582;
    public static int colorLowerD1=2131558638;
    public static int colorLowerE=2131558518;
    public static int colorLowerE0=2131558585;
    public static int colorLowerE1=2131558639;
    public static int colorLowerF=2131558522;
    public static int colorLowerF0=2131558586;
    public static int colorLowerF1=2131558640;
    public static int colorLowerG=2131558523;
    public static int colorLowerG0=2131558587;
    public static int colorLowerG1=2131558641;
    public static int colorLowerH=2131558524;
    public static int colorLowerH0=2131558588;
    public static int colorLowerH1=2131558642;
    public static int colorLowerI=2131558525;
    public static int colorLowerI0=2131558590;
    public static int colorLowerI1=2131558643;
    public static int colorLowerJ=2131558526;
    public static int colorLowerJ0=2131558591;
    public static int colorLowerJ1=2131558644;
    public static int colorLowerK=2131558527;
    public static int colorLowerK0=2131558592;
    public static int colorLowerK1=2131558645;
    public static int colorLowerL=2131558528;
    public static int colorLowerL0=2131558593;
    public static int colorLowerL1=2131558646;
    public static int colorLowerM=2131558529;
    public static int colorLowerM0=2131558594;
    public static int colorLowerM1=2131558647;
    public static int colorLowerN=2131558530;
    public static int colorLowerN0=2131558595;
    /**
     * From N on, the 1 variants leave the consecutive run that ended at 2131558647 with M1: N1 is
     * 2131558676, then come 2131558704, 2131558705 and 2131558707.
     */
    public static int colorLowerN1=2131558676;
    public static int colorLowerO=2131558531;
    public static int colorLowerO0=2131558596;
    public static int colorLowerO1=2131558704;
    public static int colorLowerP=2131558532;
    public static int colorLowerP0=2131558597;
    public static int colorLowerP1=2131558705;
    public static int colorLowerQ=2131558533;
    public static int colorLowerQ0=2131558598;
    public static int colorLowerQ1=2131558707;
    public static int colorLowerR=2131558534;
    public static int colorLowerR0=2131558599;
    /**
     * The pair-only run starts here; code that expects a 1 variant for each lower-case letter
     * finds none past Q.
     */
    public static int colorLowerS=2131558535;
    public static int colorLowerS0=2131558600;
    public static int colorLowerT=2131558536;
    public static int colorLowerT0=2131558601;
    public static int colorLowerU=2131558537;
    public static int colorLowerU0=2131558602;
    public static int colorLowerV=2131558538;
    public static int colorLowerV0=2131558603;
    public static int colorLowerW=2131558542;
    public static int colorLowerW0=2131558604;
    public static int colorLowerX=2131558543;
    public static int colorLowerX0=2131558605;
    public static int colorLowerY=2131558544;
    public static int colorLowerY0=2131558606;
    public static int colorLowerZ=2131558546;
    public static int colorLowerZ0=2131558607;
    /**
     * These four fields hold R.layout ids although the class and its other fields are named for
     * colours.
     */
    public static int itemLayout = R.layout.picker_item;
    public static int monthView = R.layout.month_view;
    public static int recentCardItem = R.layout.recent_card_item;
    public static int tabItem = R.layout.tab_item;
    // Layouts that the view bindings inflate, taken from the R class.
    public static int badge_item = R.layout.badge_item;
    public static int details_panel = R.layout.details_panel;
    public static int form_page = R.layout.form_page;
    public static int header_row = R.layout.header_row;
    public static int list_item = R.layout.list_item;
    public static int loading_overlay = R.layout.loading_overlay;
    public static int progress_card = R.layout.progress_card;
    /**
     * The field name omits the 2 in the resource it points at, R.layout.search_form2.
     */
    public static int search_form = R.layout.search_form2;
    public static int summary_panel = R.layout.summary_panel;
}
