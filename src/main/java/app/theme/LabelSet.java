/*
 * Plain mutable holder of four label strings. Each setter overwrites one field with no checks and
 * accepts null. Every field stays null until its setter is called.
 */
package app.theme;

/* Holds a set of four text labels.*/
public final class LabelSet {
    private String headline;
    private String subheadline;
    private String buttonLabel;
    private String footnote;

    /**
     * Returns the reference stored last, or null before setHeadline runs.
     */
    public final String getHeadline() {
        return this.headline;
    }

    public final void setHeadline(String str) {
        this.headline = str;
    }

    public final String getSubheadline() {
        return this.subheadline;
    }

    public final void setSubheadline(String str) {
        this.subheadline = str;
    }

    public final String getButtonLabel() {
        return this.buttonLabel;
    }

    public final void setButtonLabel(String str) {
        this.buttonLabel = str;
    }

    public final void setFootnote(String str) {
        this.footnote = str;
    }
}
