/*
 * Wraps a frequent flyer card result as Gson maps it: a FrequentFlyerCard in data alongside
 * optional lists of error and warning messages. The lists are null until set whole or until an add
 * method first creates them, so readers must handle null as well as empty; equals, hashCode and
 * toString cover the three fields.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * FrequentFlyerCardReply
 */

public class FrequentFlyerCardReply implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stays null when no errors were set or added; a null list and an empty list are not equal
     * under equals.
     */
    @SerializedName("errors")
    private List<ErrorMessage> errors = null;

    @SerializedName("warnings")
    private List<WarningMessage> warnings = null;

    @SerializedName("data")
    private FrequentFlyerCard data = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Creates an ArrayList on the first call and appends, so of two calls the first allocates and
     * the second reuses it; a list passed earlier to errors or setErrors receives the item
     * instead.
     */
    public FrequentFlyerCardReply addErrorsItem(ErrorMessage errorsItem) {
        if (this.errors == null) {
            this.errors = new ArrayList<>();
        }
        this.errors.add(errorsItem);
        return this;
    }

    /**
     * Same lazy creation as addErrorsItem, applied to the warnings list.
     */
    public FrequentFlyerCardReply addWarningsItem(WarningMessage warningsItem) {
        if (this.warnings == null) {
            this.warnings = new ArrayList<>();
        }
        this.warnings.add(warningsItem);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FrequentFlyerCardReply frequentFlyerCardReply = (FrequentFlyerCardReply) o;
        return Objects.equals(this.errors, frequentFlyerCardReply.errors) && Objects.equals(this.warnings, frequentFlyerCardReply.warnings) && Objects.equals(this.data, frequentFlyerCardReply.data);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.errors, this.warnings, this.data);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class FrequentFlyerCardReply {\n");
        sb.append("    errors: ").append(toIndentedString(this.errors)).append("\n");
        sb.append("    warnings: ").append(toIndentedString(this.warnings)).append("\n");
        sb.append("    data: ").append(toIndentedString(this.data)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    public FrequentFlyerCardReply data(FrequentFlyerCard data) {
        this.data = data;
        return this;
    }

    public FrequentFlyerCardReply errors(List<ErrorMessage> errors) {
        this.errors = errors;
        return this;
    }

    public FrequentFlyerCard getData() {
        return this.data;
    }

    /**
     * Returns the live list, not a copy, and it may be null.
     */
    public List<ErrorMessage> getErrors() {
        return this.errors;
    }

    public List<WarningMessage> getWarnings() {
        return this.warnings;
    }

    public void setData(FrequentFlyerCard data) {
        this.data = data;
    }

    public void setErrors(List<ErrorMessage> errors) {
        this.errors = errors;
    }

    public void setWarnings(List<WarningMessage> warnings) {
        this.warnings = warnings;
    }

    public FrequentFlyerCardReply warnings(List<WarningMessage> warnings) {
        this.warnings = warnings;
        return this;
    }
}
