/*
 * Bundles errors, warnings, one data item, follow-up links and dictionaries, each mapped by Gson
 * to the JSON key in its annotation. Every field starts null. The three list fields can be filled
 * one element at a time through the add methods, which create an ArrayList only on the first call.
 * They can also be replaced wholesale through a setter or same-named fluent method, which keeps
 * the caller's list reference. equals, hashCode and toString each cover all five fields in the
 * same order.
 */
package api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OrderSeatReply implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Returns the error messages.
     */
     @com.google.gson.annotations.SerializedName("errors")
    private List<ErrorMessage> errors = null;

    /**
     * List of warnings returned to the caller.
     */
     @com.google.gson.annotations.SerializedName("warnings")
    private List<WarningMessage> warnings = null;

    /**
     * Contains response data.
     */
     @com.google.gson.annotations.SerializedName("data")
    private OrderSeatItem data = null;

    /**
     * Links to be followed to perform subsequent operations.
     */
     @com.google.gson.annotations.SerializedName("links")
    private List<PaymentLink> links = null;

    /**
     * Dictionaries referenced from the response data.
     */
     @com.google.gson.annotations.SerializedName("dictionaries")
    private DictionaryCommon dictionaries = null;

    /**
     * Shifts every line after the first four spaces right, so a nested object's multi-line text
     * sits one level inside this object's braces. A null field prints as null.
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }


    public OrderSeatReply addErrorsItem(ErrorMessage errorsItem) {
        if (this.errors == null) {
            this.errors = new ArrayList<ErrorMessage>();
        }
        this.errors.add(errorsItem);
        return this;
    }

    /**
     * Appends to the existing links list, which may be a list the caller passed to setLinks or
     * links, so the caller sees the added element too.
     */
    public OrderSeatReply addLinksItem(PaymentLink linksItem) {
        if (this.links == null) {
            this.links = new ArrayList<PaymentLink>();
        }
        this.links.add(linksItem);
        return this;
    }

    public OrderSeatReply addWarningsItem(WarningMessage warningsItem) {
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
        // Using getClass rather than instanceof means an instance of a subclass never equals an
        // instance of this class, even with equal fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OrderSeatReply orderSeatReply = (OrderSeatReply) o;
        // Lists compare by contents and order, but a null list is not equal to an empty one. For
        // example, a reply built with links(new ArrayList<>()) differs from one that never set
        // links.
        return Objects.equals(this.errors, orderSeatReply.errors) &&
               Objects.equals(this.warnings, orderSeatReply.warnings) &&
               Objects.equals(this.data, orderSeatReply.data) &&
               Objects.equals(this.links, orderSeatReply.links) &&
               Objects.equals(this.dictionaries, orderSeatReply.dictionaries);
    }


    public OrderSeatReply data(OrderSeatItem data) {
        this.data = data;
        return this;
    }

    public OrderSeatReply dictionaries(DictionaryCommon dictionaries) {
        this.dictionaries = dictionaries;
        return this;
    }

    public OrderSeatReply errors(List<ErrorMessage> errors) {
        this.errors = errors;
        return this;
    }

    public OrderSeatItem getData() {
        return data;
    }

    public DictionaryCommon getDictionaries() {
        return dictionaries;
    }

    public List<ErrorMessage> getErrors() {
        return errors;
    }

    public List<PaymentLink> getLinks() {
        return links;
    }

    public List<WarningMessage> getWarnings() {
        return warnings;
    }


    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares, so equal replies hash alike. Mutating
        // a field after the reply is placed in a hash-based collection changes its hash.
        return Objects.hash(errors, warnings, data, links, dictionaries);
    }

    public OrderSeatReply links(List<PaymentLink> links) {
        this.links = links;
        return this;
    }

    public void setData(OrderSeatItem data) {
        this.data = data;
    }

    public void setDictionaries(DictionaryCommon dictionaries) {
        this.dictionaries = dictionaries;
    }

    public void setErrors(List<ErrorMessage> errors) {
        this.errors = errors;
    }

    public void setLinks(List<PaymentLink> links) {
        this.links = links;
    }

    public void setWarnings(List<WarningMessage> warnings) {
        this.warnings = warnings;
    }

    @Override
    public String toString() {
        String sb = "class OrderSeatReply {\n"
                + "    errors: " + toIndentedString(errors) + "\n"
                + "    warnings: " + toIndentedString(warnings) + "\n"
                + "    data: " + toIndentedString(data) + "\n"
                + "    links: " + toIndentedString(links) + "\n"
                + "    dictionaries: " + toIndentedString(dictionaries) + "\n"
                + "}";
        return sb;
    }

    public OrderSeatReply warnings(List<WarningMessage> warnings) {
        this.warnings = warnings;
        return this;
    }


}
