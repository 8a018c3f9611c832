/*
 * Wraps the reply of a travel document call as lists of errors and warnings plus a ReplyData
 * payload and a DictionaryCommon block, each mapped to a JSON key of the same name through Gson.
 * All four fields start null; lists grow one entry at a time through addErrorsItem and
 * addWarningsItem or are replaced whole by the setters and fluent methods. equals, hashCode and
 * toString all read the same four fields.
 */
package api.model;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TravelDocumentReply implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("errors")
    private List<ErrorMessage> errors = null;

    @SerializedName("warnings")
    private List<WarningMessage> warnings = null;

    @SerializedName("data")
    private ReplyData data = null;

    @SerializedName("dictionaries")
    private DictionaryCommon dictionaries = null;

    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Creates the error list on the first add only, so a reply with no errors keeps a null list,
     * and callers reading getErrors have to handle null as well as empty.
     */
    public TravelDocumentReply addErrorsItem(ErrorMessage errorsItem) {
        if (errors == null) {
            errors = new ArrayList<>();
        }

        errors.add(errorsItem);
        return this;
    }

    public TravelDocumentReply addWarningsItem(WarningMessage warningsItem) {
        if (warnings == null) {
            warnings = new ArrayList<>();
        }

        warnings.add(warningsItem);
        return this;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TravelDocumentReply travelDocumentReply = (TravelDocumentReply) o;
        // A null error list and an empty one are not equal here, so a reply built with
        // addErrorsItem never called differs from one given an empty list.
        return Objects.equals(this.errors, travelDocumentReply.errors) && Objects.equals(this.warnings, travelDocumentReply.warnings) && Objects.equals(this.data, travelDocumentReply.data) && Objects.equals(this.dictionaries, travelDocumentReply.dictionaries);
    }

    @Override
    public int hashCode() {
        return Objects.hash(errors, warnings, data, dictionaries);
    }

    @Override
    public String toString() {
        // Lists and nested objects print through toIndentedString, so each of their lines sits
        // four spaces under this reply's field names.
        return "class TravelDocumentReply {\n    errors: " + toIndentedString(errors) + "\n    warnings: " + toIndentedString(warnings) + "\n    data: " + toIndentedString(data) + "\n    dictionaries: " + toIndentedString(dictionaries) + "\n}";
    }

    public TravelDocumentReply data(ReplyData data) {
        this.data = data;
        return this;
    }

    public TravelDocumentReply dictionaries(DictionaryCommon dictionaries) {
        this.dictionaries = dictionaries;
        return this;
    }

    public TravelDocumentReply errors(List<ErrorMessage> errors) {
        this.errors = errors;
        return this;
    }

    public ReplyData getData() {
        return data;
    }

    public DictionaryCommon getDictionaries() {
        return dictionaries;
    }

    /**
     * Returns the stored list, not a copy; adding to it changes this reply directly.
     */
    public List<ErrorMessage> getErrors() {
        return errors;
    }

    public List<WarningMessage> getWarnings() {
        return warnings;
    }

    public void setData(ReplyData data) {
        this.data = data;
    }

    public void setDictionaries(DictionaryCommon dictionaries) {
        this.dictionaries = dictionaries;
    }

    public void setErrors(List<ErrorMessage> errors) {
        this.errors = errors;
    }

    public void setWarnings(List<WarningMessage> warnings) {
        this.warnings = warnings;
    }

    public TravelDocumentReply warnings(List<WarningMessage> warnings) {
        this.warnings = warnings;
        return this;
    }
}
