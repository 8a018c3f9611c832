/*
 * Holds the error and warning lists of a reply that carries nothing else, with Gson mapping each
 * field to the JSON key named in its annotation. Both lists start as null. The add methods create
 * an ArrayList on first use, while the setters and fluent methods store whatever list reference
 * they are given. equals, hashCode and toString all read the same two fields, so a field added
 * later must be added to all three.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AcknowledgeReply implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Returns the error messages of this operation.
     */
     @com.google.gson.annotations.SerializedName("errors")
    private List<ErrorMessage> errors = null;

    /**
     * List of warnings returned to the caller.
     */
     @com.google.gson.annotations.SerializedName("warnings")
    private List<WarningMessage> warnings = null;

    /**
     * Indents nested output: each line break in the value's text gains four spaces, so a
     * multi-line element printed under "errors:" sits one level deeper. A null value prints as the
     * word null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }


    public AcknowledgeReply addErrorsItem(ErrorMessage errorsItem) {
        if (this.errors == null) {
            this.errors = new ArrayList<ErrorMessage>();
        }
        this.errors.add(errorsItem);
        return this;
    }

    public AcknowledgeReply addWarningsItem(WarningMessage warningsItem) {
        if (this.warnings == null) {
            this.warnings = new ArrayList<WarningMessage>();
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
        AcknowledgeReply acknowledgeReply = (AcknowledgeReply) o;
        // A null list and an empty list differ here, so a reply that never had errors added is not
        // equal to one given an empty list.
        return Objects.equals(this.errors, acknowledgeReply.errors) &&
               Objects.equals(this.warnings, acknowledgeReply.warnings);
    }


    public AcknowledgeReply errors(List<ErrorMessage> errors) {
        this.errors = errors;
        return this;
    }

    public List<ErrorMessage> getErrors() {
        return errors;
    }

    public List<WarningMessage> getWarnings() {
        return warnings;
    }


    @Override
    public int hashCode() {
        return Objects.hash(errors, warnings);
    }

    public void setErrors(List<ErrorMessage> errors) {
        this.errors = errors;
    }

    public void setWarnings(List<WarningMessage> warnings) {
        this.warnings = warnings;
    }

    @Override
    public String toString() {
        String sb = "class AcknowledgeReply {\n"
                + "    errors: " + toIndentedString(errors) + "\n"
                + "    warnings: " + toIndentedString(warnings) + "\n"
                + "}";
        return sb;
    }

    public AcknowledgeReply warnings(List<WarningMessage> warnings) {
        this.warnings = warnings;
        return this;
    }


}
