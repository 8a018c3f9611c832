/*
 * Models a reply that carries a list of hotel exchange eligibility items, together with error and
 * warning message lists and a dictionary object. Gson binds each field to its JSON key. The three
 * lists start null and are filled either whole, through the chained methods and setters, or one
 * item at a time through the add methods, which create a list on first use. The dictionaries
 * object is only set or read whole. equals, hashCode and toString all cover the four fields in the
 * order errors, warnings, data, dictionaries.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HotelExchangeEligibilityItemsListReply implements Serializable {
    private static final long serialVersionUID = 1L;
    @com.google.gson.annotations.SerializedName("errors")
    private List<ErrorMessage> errors = null;

    @com.google.gson.annotations.SerializedName("warnings")
    private List<WarningMessage> warnings = null;

    /**
     * Null until set, so a reply built without data items returns null from getData, not an empty
     * list. Readers must check for null.
     */
    @com.google.gson.annotations.SerializedName("data")
    private List<HotelExchangeEligibilityItem> data = null;

    @com.google.gson.annotations.SerializedName("dictionaries")
    private HotelOrderDictionary dictionaries = null;


    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        } else {
            return o.toString().replace("\n", "\n    ");
        }
    }


    /**
     * Each add method follows the same pattern: create the list if null, then append. For example,
     * addErrorsItem(e1) then addErrorsItem(e2) on a new reply gives errors [e1, e2], while
     * warnings and data stay null.
     */
    public HotelExchangeEligibilityItemsListReply addDataItem(HotelExchangeEligibilityItem dataItem) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.add(dataItem);
        return this;
    }


    public HotelExchangeEligibilityItemsListReply addErrorsItem(ErrorMessage errorsItem) {
        if (this.errors == null) {
            this.errors = new ArrayList<>();
        }
        this.errors.add(errorsItem);
        return this;
    }


    public HotelExchangeEligibilityItemsListReply addWarningsItem(WarningMessage warningsItem) {
        if (this.warnings == null) {
            this.warnings = new ArrayList<>();
        }
        this.warnings.add(warningsItem);
        return this;
    }


    /**
     * Compares element by element. Replies with the same items in a different order are not equal,
     * and neither are a null list and an empty list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            HotelExchangeEligibilityItemsListReply that = (HotelExchangeEligibilityItemsListReply)o;
            return Objects.equals(this.errors, that.errors) && Objects.equals(this.warnings, that.warnings) && Objects.equals(this.data, that.data) && Objects.equals(this.dictionaries, that.dictionaries);
        } else {
            return false;
        }
    }


    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.errors, this.warnings, this.data, this.dictionaries});
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class HotelExchangeEligibilityItemsListReply {\n");
        sb.append("    errors: ").append(this.toIndentedString(this.errors)).append("\n");
        sb.append("    warnings: ").append(this.toIndentedString(this.warnings)).append("\n");
        sb.append("    data: ").append(this.toIndentedString(this.data)).append("\n");
        sb.append("    dictionaries: ").append(this.toIndentedString(this.dictionaries)).append("\n");
        sb.append("}");
        return sb.toString();
    }


    public HotelExchangeEligibilityItemsListReply data(List<HotelExchangeEligibilityItem> data) {
        this.data = data;
        return this;
    }


    public HotelExchangeEligibilityItemsListReply dictionaries(HotelOrderDictionary dictionaries) {
        this.dictionaries = dictionaries;
        return this;
    }


    public HotelExchangeEligibilityItemsListReply errors(List<ErrorMessage> errors) {
        this.errors = errors;
        return this;
    }


    /**
     * Returns the stored list itself, so appending to it changes this reply.
     */
    public List<HotelExchangeEligibilityItem> getData() {
        return this.data;
    }


    public HotelOrderDictionary getDictionaries() {
        return this.dictionaries;
    }


    public List<ErrorMessage> getErrors() {
        return this.errors;
    }


    public List<WarningMessage> getWarnings() {
        return this.warnings;
    }


    public void setData(List<HotelExchangeEligibilityItem> data) {
        this.data = data;
    }


    public void setDictionaries(HotelOrderDictionary dictionaries) {
        this.dictionaries = dictionaries;
    }


    public void setErrors(List<ErrorMessage> errors) {
        this.errors = errors;
    }


    public void setWarnings(List<WarningMessage> warnings) {
        this.warnings = warnings;
    }


    /**
     * Replaces the whole warnings list, so any items added earlier with addWarningsItem are
     * dropped.
     */
    public HotelExchangeEligibilityItemsListReply warnings(List<WarningMessage> warnings) {
        this.warnings = warnings;
        return this;
    }

}
